/*
 * Detects and reports main-thread blocks. startMonitor posts frameMonitor to the Choreographer and
 * schedules the BlockSampler task on the shared SamplerHandler handler. stopMonitor removes both
 * and drops the sampler, and the synchronized monitoring flag turns a repeated start or stop into
 * a no-op. reportBlock takes a block duration and a map of thread names to stack text, and waits
 * briefly for the remote strategy to sync. It then either prints a local report, gives up when
 * block reporting is off, or builds a CrashDetailBean that is backed up, reported and then saved
 * or uploaded.
 */
package app.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.view.Choreographer;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import app.device.AppUtil;
import app.device.CrashReportInfo;
import app.report.CrashReportManager;
import app.strategy.StrategyManager;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public final class BlockMonitor
{
	/**
	 * Built on the first start and set to null on stop, so every start after a stop gets a new
	 * sampler.
	 */
	public BlockSampler sampler;
	public final StackConfig stackConfig;
	public final Context context;
	public boolean enabled = true;
	/**
	 * Changed only inside the synchronized start and stop methods; it keeps the frame callback
	 * from being posted twice, or removed when it was never posted.
	 */
	public boolean monitoring = false;
	public final StrategyManager strategy;
	public final CrashReportInfo appState;
	public final CrashReportManager reporter;
	/**
	 * Static, so one value is shared by every BlockMonitor.
	 */
	public static long blockThresholdMillis = 3000L;
	// The one frame callback that start posts and stop removes.
	public final FrameRateMonitor frameMonitor = new FrameRateMonitor();
	
	public BlockMonitor(Context context, CrashReportManager reporter, StrategyManager strategy, CrashReportInfo appState, StackConfig stackConfig)
	{
		sampler = null;
		this.context = context;
		this.reporter = reporter;
		this.strategy = strategy;
		this.appState = appState;
		this.stackConfig = stackConfig;
	}
	
	/**
	 * Holding this lock while calling the synchronized start or stop is fine, because Java
	 * monitors are reentrant.
	 */
	public final synchronized void setMonitoring(boolean on)
	{
		if (on)startMonitor();
		else
            stopMonitor();
	}
	
	public final synchronized void startMonitor()
	{
		if (monitoring) return;
			Logger.log(0, "block monitor start");
		    monitoring = true;
		    Choreographer.getInstance().postFrameCallback(frameMonitor);
		    Logger.log(0, "threadstack dump thread is start");
		    if (sampler == null)
		    	sampler = new BlockSampler(this);
		    BlockSampler activeSampler = sampler;
		    // A running sampler already has its task queued, so nothing more is scheduled.
		    if (activeSampler.running.get())return;
		    activeSampler.running.set(true);
	        // Removing first keeps at most one pending copy of the task; the first run comes after
	        // intervalMillis.
	        SamplerHandler.instance.handler.removeCallbacks(activeSampler.task);
	        SamplerHandler.instance.handler.postDelayed(activeSampler.task, activeSampler.intervalMillis);
	}
	
	public final synchronized void stopMonitor()
	{
		if (!monitoring)return;
		Logger.log(0, "block monitor stop");
	    monitoring = false;
	    Choreographer.getInstance().removeFrameCallback(frameMonitor);
	    Logger.log(3, "threadstack dump thread is stop");
	    // By this point monitoring is cleared and the frame callback removed, even when there is
	    // no sampler to stop.
	    if (sampler == null)
	    {
	      Logger.log(3, "threadStackSampler is null, can't stop");
	      return;
	    }        
	    BlockSampler activeSampler = sampler;
	    if (activeSampler.running.get())
	    {
	      activeSampler.running.set(false);
	      SamplerHandler.instance.handler.removeCallbacks(activeSampler.task);
	    }
	    // Dropped even when it was not running, so the next start builds a fresh one.
	    sampler = null;
	}
	
	public final void reportBlock(long duration, Map threads)
	{
		// Polls every 500 ms for at most six sleeps, about 3 seconds in all; an interrupt is
		// printed and the wait goes on.
		if (!strategy.isSynced())
		{
			Logger.log(3, "waiting for remote sync");
			int i = 0;
			do
			{
				if (strategy.isSynced())
					break;
				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				i += 500;
			}
			while (i < 3000);
		}
		// reading the field makes sure AppUtil is initialised
		ActivityManager activityManager = AppUtil.activityManager;
		String processName;
		// A failed lookup leaves processName null, and it is passed on as is.
		try{processName = AppUtil.getProcessName(android.os.Process.myPid());
		}
		catch (Throwable e){
		e.printStackTrace();
		processName = null;
		}
		String mainStack = null;
		// Takes the stack whose key starts with "main("; with several matches the last one
		// iterated wins, and with no match or a null map mainStack stays null.
		if (threads != null)
			for (String key : ((Map<String, Object>) threads).keySet())
				if (key.startsWith("main("))
					mainStack = (String) threads.get(key);

		// Still unsynced after the wait: only the local report runs, with no detail bean and no
		// backup.
		if (!strategy.isSynced())
		{
			Logger.log(3, "crash report sync remote fail, will not upload to Bugly , print local for helpful!");
			CrashReportManager.report("Block", CrashUtil.getStackThreadName(), processName, null, "your app has occur a block exception. you can check the thread stack to slove your problem.", null);
		    return;
		}
		if (!strategy.getStrategy().blockReportEnabled)
		{
			Logger.log(2, "Block Report is closed!");
		    return;
		}
		Logger.log(0, "found visible block, start to upload!");
	    CrashDetailBean detail = new CrashDetailBean();
	    // Any Throwable stops the filling at that field and is logged; the bean, filled up to that
	    // point, still goes on to backup and report.
	    try
	    {
	      detail.B = app.util.SystemInfo.getFreeRam();
	      detail.C = app.util.SystemInfo.getFreeDataBytes();
	      detail.D = app.util.SystemInfo.getFreeExternalBytes();
	      detail.E = appState.getRamSize();
	      detail.F = appState.getRomSize();
	      detail.G = appState.getSdcardSize();      
	      detail.w = CrashUtil.getDeviceId(context);
	      detail.x = ThreadUtil.getThreadName();      
	      detail.b = 7;
	      detail.e = appState.getIdentity();
	      detail.f = appState.appVersion;
	      detail.g = appState.getCountry();
          appState.refresh();
	      detail.m = "unknown";
	      detail.n = "BLOCK_EXCEPTION";
	      detail.o = "your app has occur a block exception. you can check the thread stack to slove your problem.";
	      detail.q = mainStack;
	      detail.O = new HashMap();
	      detail.O.put("BUGLY_CR_01", detail.o);      
	      // The summary is the text before the first newline, e.g. "at A.run\nat B.call" gives "at
	      // A.run"; a stack with no newline, or one that starts with it, gives "GET_FAIL".
	      detail.p = (detail.q.indexOf("\n") > 0 ? detail.q.substring(0, detail.q.indexOf("\n")) : "GET_FAIL");
	      detail.r = duration;
	      // Hashes the stack's bytes in the platform default charset.
	      detail.u = CrashUtil.hashBytes(detail.q.getBytes());
	      detail.y = threads;
	      detail.z = appState.processName;
	      detail.A = "main(1)";      
	      detail.H = appState.getRomInfo();
	      // the values below are taken under the appState lock and are left unset
	      synchronized (appState) {}
	      detail.h = null;
	      synchronized (appState) {}
	      detail.i = null;
	      detail.L = appState.extraInfo;
	      detail.M = appState.createTime;
	      detail.N = appState.enabled;
	      synchronized (appState) {}
	      detail.P = -1;
	      synchronized (appState) {}
	      detail.Q = -1;
	      detail.R = appState.getCustomInfos();
	      detail.S = appState.getSdkInfos();
	    }
	    catch (Throwable error)
	    {
	      if (!Logger.logError(error)) {
	        error.printStackTrace();
	      }
	    }
	    CrashReportManager.backup(detail);
	    // a non-negative id means the backup was stored
	    if (detail.a >= 0L) {
	      Logger.log(0, "backup block record success!");
	    } else {
	      Logger.log(2, "backup block record fail!");
	    }
	    CrashReportManager.report("Block", CrashUtil.getStackThreadName(), processName, null, "your app has occur a block exception. you can check the thread stack to slove your problem.", detail);
	    // upload runs only when save returns false.
	    if (!reporter.save(detail)) {
	      reporter.upload(detail, true);
	    }
	}
}
