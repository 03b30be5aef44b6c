package app.crash;

import android.view.Choreographer;

import java.util.concurrent.TimeUnit;

import logging.Logger;

public final class FrameRateMonitor implements Choreographer.FrameCallback {
	
	public static long frameTimeNanos;
	/**
	 * Wall-clock time of the latest frame callback.
	 */
	public static long frameTimeMillis;
	
	public static long lastFrameTimeNanos;
	
	public FrameRateMonitor() {}
	
	@Override public void doFrame(long currentFrameTimeNanos) {
		frameTimeMillis = System.currentTimeMillis();
		
		// The first callback only records a baseline and re-registers, because there is no earlier
		// frame to measure against.
		if (lastFrameTimeNanos == 0) {
			lastFrameTimeNanos = currentFrameTimeNanos;
			Choreographer.getInstance().postFrameCallback(this);
			return;
		}
		
		frameTimeNanos = currentFrameTimeNanos;
		
		// 16.6 ms is one frame at 60 Hz
		final long elapsedMillis = TimeUnit.MILLISECONDS.convert(frameTimeNanos - lastFrameTimeNanos, TimeUnit.NANOSECONDS);
		// Math.round(16.6F) is 17, so a frame counts as dropped only after 17 ms. A 50 ms gap
		// gives 50 / 17 = 2 skipped frames.
		final boolean wasDroppedFrame = elapsedMillis > Math.round(16.6F);
		final int skippedFrames = (wasDroppedFrame)
				? (int) (elapsedMillis / Math.round(16.6F))
				: 0;
		
		// Log frames that took at least the configured threshold.
		if ((currentFrameTimeNanos - lastFrameTimeNanos) / 1_000_000L >= BlockMonitor.blockThresholdMillis) {
			Logger.log(0, "currentFrameTimeNanos - lastFrameTimeNanos = " + ((currentFrameTimeNanos - lastFrameTimeNanos) / 1_000_000L));
			Logger.log(0, "Skipped " + skippedFrames + " frames! ");
		}
		
		// Remember this frame for the next callback.
		lastFrameTimeNanos = frameTimeNanos;
		// Re-posting on every frame keeps monitoring going; one missed post stops it.
		Choreographer.getInstance().postFrameCallback(this);
	}
}
