/*
 * Holds per-connection frame parsing state: the handler that receives results and errors, and the
 * next expected 4-bit sequence number. It also holds a merge buffer sharing that handler, and a
 * handler bound to a worker thread it starts itself.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.HandlerThread;

public final class FrameHandler {

    public final Handler handler;
    public final Handler workerHandler;

    public static final int DEFAULT_FLAG = 0;
    public byte seqNumber = 0;
    public final MergeBuffer merger;

    public FrameHandler(Handler resultHandler) {
        merger = new MergeBuffer(resultHandler);
        handler = resultHandler;
        HandlerThread handlerThread = new HandlerThread("THREAD_NAME_HANDLE_FRAME");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
    }
}
