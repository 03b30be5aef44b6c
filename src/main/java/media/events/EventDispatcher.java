/*
 * Fans media load events out to registered listeners, each paired with the Handler whose thread
 * should receive it. Every notify method iterates the copy-on-write listener list and wraps the
 * event in a task that Util.postOrRun runs inline when already on the handler's thread, or posts
 * otherwise. The dispatcher carries a window index, period info and a start offset that the posted
 * tasks can read when they call EventListener.
 */
package media.events;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callback.DeliveryTask;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

public final class EventDispatcher {
    /**
     * Copy-on-write, so a notify loop iterates a snapshot and is not disturbed by listeners added
     * or removed mid-dispatch.
     */
    public final CopyOnWriteArrayList listeners;
    public final MediaPeriodInfo mediaPeriodInfo;
    public final long startPositionUs;
    public final int windowIndex;

    public EventDispatcher() {
        // A dispatcher with no listeners, window 0 and no period info; each notify call then does
        // nothing.
        this(new CopyOnWriteArrayList(), 0, null);
    }

    public EventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodInfo mediaPeriodInfo) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodInfo = mediaPeriodInfo;
        // Fixed at 0 for every instance, so adjustPositionUs only converts units.
        this.startPositionUs = 0L;
    }

    /**
     * Converts microseconds to milliseconds and adds the start offset. For example, 2,500,000 us
     * gives 2500 ms, plus 0 gives 2500.
     */
    public final long adjustPositionUs(long timeUs) {
        long periodTimeUs = Util.usToMs(timeUs);
        // C.TIME_UNSET marks an unknown time and is passed through unchanged.
        return periodTimeUs != C.TIME_UNSET ? this.startPositionUs + periodTimeUs : C.TIME_UNSET;
    }

    public final void notifyLoadStarted(MediaSourceId mediaSourceId, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerAndHandler listenerAndHandler = (ListenerAndHandler) it.next();
            // Started, completed and canceled share LoadStatusEvent and differ only in the last
            // argument: 2, 1 and 0.
            Util.postOrRun(listenerAndHandler.handler, new LoadStatusEvent(this, listenerAndHandler.listener, mediaSourceId, mediaLoadData, 2));
        }
    }

    public final void notifyLoadCompleted(MediaSourceId mediaSourceId, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerAndHandler listenerAndHandler = (ListenerAndHandler) it.next();
            Util.postOrRun(listenerAndHandler.handler, new LoadStatusEvent(this, listenerAndHandler.listener, mediaSourceId, mediaLoadData, 1));
        }
    }

    public final void notifyLoadCanceled(MediaSourceId mediaSourceId, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerAndHandler listenerAndHandler = (ListenerAndHandler) it.next();
            Util.postOrRun(listenerAndHandler.handler, new LoadStatusEvent(this, listenerAndHandler.listener, mediaSourceId, mediaLoadData, 0));
        }
    }

    /**
     * Listeners receive the IOException and the canceled flag unchanged, one task per listener.
     */
    public final void notifyLoadError(MediaSourceId mediaSourceId, MediaLoadData mediaLoadData, IOException error, boolean canceled) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerAndHandler listenerAndHandler = (ListenerAndHandler) it.next();
            Util.postOrRun(listenerAndHandler.handler, new LoadErrorEvent(this, listenerAndHandler.listener, mediaSourceId, mediaLoadData, error, canceled));
        }
    }

    /**
     * No MediaSourceId is involved; the task carries only the load data and kind 7.
     */
    public final void notifyUpstreamDiscarded(MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerAndHandler listenerAndHandler = (ListenerAndHandler) it.next();
            Util.postOrRun(listenerAndHandler.handler, new DeliveryTask(this, listenerAndHandler.listener, mediaLoadData, 7));
        }
    }
}
