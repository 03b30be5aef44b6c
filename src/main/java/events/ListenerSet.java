package events;

import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.MessageHandlerCallback;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listeners that get queued events in order. After the events of a flush, each listener that got
 * any is handed their flags once (handler message 0); message 1 sends one last event and releases
 * the set.
 */
public final class ListenerSet {
    public interface IterationFinishedEvent {
        void invoke(Object listener, EventFlags flags);
    }

    public static final class HandlerWrapper {
        public final Handler handler;

        HandlerWrapper(Handler handler) {
            this.handler = handler;
        }
    }

    public final CopyOnWriteArraySet<PendingEntry> entries = new CopyOnWriteArraySet<>();
    public final IterationFinishedEvent onIterationFinished;
    public final HandlerWrapper handlerWrapper;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public ListenerSet(Looper looper, IterationFinishedEvent onIterationFinished) {
        this.onIterationFinished = onIterationFinished;
        this.handlerWrapper = new HandlerWrapper(new Handler(looper, new MessageHandlerCallback(1, this)));
    }

    public void dispatchEvent(int eventFlag, EventSink event) {
        for (PendingEntry entry : entries) {
            queue.add(() -> entry.invoke(eventFlag, event));
        }
    }

    public void flush() {
        if (queue.isEmpty()) return;
        if (!handlerWrapper.handler.hasMessages(0)) handlerWrapper.handler.sendEmptyMessage(0);
        while (!queue.isEmpty()) queue.poll().run();
    }

    public void release() {
        for (PendingEntry entry : entries) entry.released = true;
        entries.clear();
    }
}
