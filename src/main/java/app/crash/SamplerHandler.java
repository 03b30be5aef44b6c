package app.crash;

import android.os.Handler;
import android.os.HandlerThread;

/** The shared background handler on which the stack sampler runs. */
public final class SamplerHandler {
    public static final SamplerHandler instance = new SamplerHandler();
    public final Handler handler;

    private SamplerHandler() {
        HandlerThread thread = new HandlerThread("BUGLY_THREAD");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
