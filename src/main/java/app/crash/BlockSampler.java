package app.crash;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every intervalMillis, checks the last frame time: when the main thread has drawn no frame for
 * BlockMonitor.blockThresholdMillis, the stacks of all threads go to the monitor as a block, once
 * per block.
 */
public final class BlockSampler {
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final long intervalMillis = 1000L;
    private final BlockMonitor monitor;
    private long reportedFrame;
    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            long frame = FrameRateMonitor.frameTimeMillis;
            long duration = System.currentTimeMillis() - frame;
            if (frame != 0 && frame != reportedFrame && duration >= BlockMonitor.blockThresholdMillis) {
                reportedFrame = frame;
                monitor.reportBlock(duration, stacks());
            }
            if (running.get()) {
                SamplerHandler.instance.handler.postDelayed(this, intervalMillis);
            }
        }
    };

    public BlockSampler(BlockMonitor monitor) {
        this.monitor = monitor;
    }

    // Thread "name(id)" to its stack, one frame a line.
    private static Map<String, String> stacks() {
        Map<String, String> stacks = new HashMap<>();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            StringBuilder builder = new StringBuilder(thread == Looper.getMainLooper().getThread() ? "main" : thread.getName());
            for (StackTraceElement element : entry.getValue()) {
                builder.append("\n at ").append(element);
            }
            stacks.put(thread.getName() + "(" + thread.getId() + ")", builder.toString());
        }
        return stacks;
    }
}
