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

/**
 * Watches for main-thread blocks with a frame callback and a periodic stack sampler. A detected
 * block becomes a crash record, which is backed up, printed, and then saved or uploaded.
 */
public final class BlockMonitor
{
	public BlockSampler sampler;
	public final StackConfig stackConfig;
	public final Context context;
	public boolean enabled = true;
	public boolean monitoring = false;
	public final StrategyManager strategy;
	public final CrashReportInfo appState;
	public final CrashReportManager reporter;
	public static long syncTimeout = 3000L;
	// The one frame callback that start posts and stop removes.
	public final FrameRateMonitor frameMonitor = new FrameRateMonitor();
	
	public BlockMonitor(Context paramContext, CrashReportManager paramCrashReportManager, StrategyManager paramStrategyManager, CrashReportInfo paramAppState, StackConfig paramStackConfig)
	{
		sampler = null;
		context = paramContext;
		reporter = paramCrashReportManager;
		strategy = paramStrategyManager;
		appState = paramAppState;
		stackConfig = paramStackConfig;
	}
	
	/**
	 * Synchronized like start and stop, so concurrent toggles cannot interleave the monitoring
	 * check with sampler setup.
	 */
	public final synchronized void setMonitoring(boolean paramBoolean)
	{
		if (paramBoolean)startMonitor();
		else
            stopMonitor();
	}
	
	public final synchronized void startMonitor()
	{
		// Repeated starts are ignored, so only one frame callback is posted per start.
		if (monitoring) return;
			Logger.log(0, "block monitor start");
		    monitoring = true;
		    Choreographer.getInstance().postFrameCallback(frameMonitor);
		    Logger.log(0, "threadstack dump thread is start");
		    // The sampler is created lazily and cleared on stop, so each start after a stop gets a
		    // new one.
		    if (sampler == null)
		    	sampler = new BlockSampler(this);
		    BlockSampler localThreadStackSampler = sampler;
		    // Prevents rescheduling a sampler whose task is already posted.
		    if (localThreadStackSampler.running.get())return;
		    // Removing before posting keeps at most one pending task on the sampler handler. The
		    // first sample runs intervalMillis after start.
		    localThreadStackSampler.running.set(true);
	        SamplerHandler.instance.handler.removeCallbacks(localThreadStackSampler.task);
	        SamplerHandler.instance.handler.postDelayed(localThreadStackSampler.task, localThreadStackSampler.intervalMillis);
	}
	
	public final synchronized void stopMonitor()
	{
		if (!monitoring)return;
		Logger.log(0, "block monitor stop");
	    monitoring = false;
	    Choreographer.getInstance().removeFrameCallback(frameMonitor);
	    Logger.log(3, "threadstack dump thread is stop");
	    if (sampler == null)
	    {
	      Logger.log(3, "threadStackSampler is null, can't stop");
	      return;
	    }        
	    BlockSampler localThreadStackSampler = sampler;
	    // The task is removed only if the sampler reports running, but the reference is cleared
	    // either way.
	    if (localThreadStackSampler.running.get())
	    {
	      localThreadStackSampler.running.set(false);
	      SamplerHandler.instance.handler.removeCallbacks(localThreadStackSampler.task);
	    }
	    sampler = null;
	}
	
	/**
	 * May block the calling thread for about 3 seconds while waiting for strategy sync. The main
	 * stack is the value whose key starts with "main(".
	 */
	public final void reportBlock(long duration, Map threads)
	{
		if (!strategy.isSynced())
		{
			Logger.log(3, "waiting for remote sync");
			// Polls every 500 ms, checking at 0 through 2500 ms, so the wait is bounded near 3000
			// ms. An interrupt does not end the wait, because the counter still advances.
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
		ActivityManager localActivityManager = AppUtil.activityManager;
		String processName;
		try{processName = AppUtil.getProcessName(android.os.Process.myPid());
		}
		catch (Throwable e){
		e.printStackTrace();
		processName = null;
		}
		String mainStack = null;
		// If several keys start with "main(", the last one iterated wins. A null map leaves
		// mainStack null.
		if (threads != null)
			for (String key : ((Map<String, Object>) threads).keySet())
				if (key.startsWith("main("))
					mainStack = (String) threads.get(key);

		// Without a synced strategy, the block is reported locally only, and no detail record is
		// passed.
		if (!strategy.isSynced())
		{
			Logger.log(3, "crash report sync remote fail, will not upload to Bugly , print local for helpful!");
			CrashReportManager.report("Block", CrashUtil.getStackThreadName(), processName, null, "your app has occur a block exception. you can check the thread stack to slove your problem.", null);
		    return;
		}
		// The remote strategy can turn block reporting off, in which case nothing is backed up or
		// sent.
		if (!strategy.getStrategy().blockReportEnabled)
		{
			Logger.log(2, "Block Report is closed!");
		    return;
		}
		Logger.log(0, "found visible block, start to upload!");
	    CrashDetailBean localCrashDetailBean = new CrashDetailBean();
	    try
	    {
	      localCrashDetailBean.B = app.util.SystemInfo.getFreeRam();
	      localCrashDetailBean.C = app.util.SystemInfo.getFreeDataBytes();
	      localCrashDetailBean.D = app.util.SystemInfo.getFreeExternalBytes();
	      localCrashDetailBean.E = appState.getRamSize();
	      localCrashDetailBean.F = appState.getRomSize();
	      localCrashDetailBean.G = appState.getSdcardSize();      
	      localCrashDetailBean.w = CrashUtil.getDeviceId(context);
	      localCrashDetailBean.x = ThreadUtil.getThreadName();      
	      localCrashDetailBean.b = 7;
	      localCrashDetailBean.e = appState.getIdentity();
	      localCrashDetailBean.f = appState.appVersion;
	      localCrashDetailBean.g = appState.getCountry();
          appState.refresh();
	      localCrashDetailBean.m = "unknown";
	      localCrashDetailBean.n = "BLOCK_EXCEPTION";
	      localCrashDetailBean.o = "your app has occur a block exception. you can check the thread stack to slove your problem.";
	      localCrashDetailBean.q = mainStack;
	      localCrashDetailBean.O = new HashMap();
	      localCrashDetailBean.O.put("BUGLY_CR_01", localCrashDetailBean.o);      
	      // The first line of the main stack becomes p, so "main\n at a.b()" gives "main". A stack
	      // with no newline, or one starting with a newline, gives "GET_FAIL".
	      localCrashDetailBean.p = (localCrashDetailBean.q.indexOf("\n") > 0 ? localCrashDetailBean.q.substring(0, localCrashDetailBean.q.indexOf("\n")) : "GET_FAIL");
	      localCrashDetailBean.r = duration;
	      localCrashDetailBean.u = CrashUtil.hashBytes(localCrashDetailBean.q.getBytes());
	      localCrashDetailBean.y = threads;
	      localCrashDetailBean.z = appState.processName;
	      localCrashDetailBean.A = "main(1)";      
	      localCrashDetailBean.H = appState.getRomInfo();
	      // the values below are taken under the appState lock and are left unset
	      synchronized (appState) {}
	      localCrashDetailBean.h = null;
	      synchronized (appState) {}
	      localCrashDetailBean.i = null;
	      localCrashDetailBean.L = appState.extraInfo;
	      localCrashDetailBean.M = appState.createTime;
	      localCrashDetailBean.N = appState.enabled;
	      synchronized (appState) {}
	      localCrashDetailBean.P = -1;
	      synchronized (appState) {}
	      localCrashDetailBean.Q = -1;
	      localCrashDetailBean.R = appState.getCustomInfos();
	      localCrashDetailBean.S = appState.getSdkInfos();
	    }
	    catch (Throwable localThrowable)
	    {
	      // Any failure while filling the record is swallowed, and the partly filled record still
	      // goes on to backup and report.
	      if (!Logger.logError(localThrowable)) {
	        localThrowable.printStackTrace();
	      }
	    }
	    CrashReportManager.backup(localCrashDetailBean);
	    // a non-negative id means the backup was stored
	    if (localCrashDetailBean.a >= 0L) {
	      Logger.log(0, "backup block record success!");
	    } else {
	      Logger.log(2, "backup block record fail!");
	    }
	    CrashReportManager.report("Block", CrashUtil.getStackThreadName(), processName, null, "your app has occur a block exception. you can check the thread stack to slove your problem.", localCrashDetailBean);
	    // A direct upload is attempted only when save returns false.
	    if (!reporter.save(localCrashDetailBean)) {
	      reporter.upload(localCrashDetailBean, true);
	    }
	}
}
