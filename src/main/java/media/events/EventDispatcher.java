package media.events;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.emoji2.text.n_2;

import com.google.android.exoplayer2.util.Util;

/**
 * Sends load events to every registered listener, each posted on that listener's own handler. The
 * list is copy-on-write, so a listener added or removed during a notify loop does not disturb the
 * iteration already running.
 */
public final class EventDispatcher {
    public final CopyOnWriteArrayList listeners;
    public final MediaPeriodInfo mediaSource;
    public final long startPositionUs;
    public final int windowIndex;

    /**
     * Starts with an empty listener list, window index 0 and no period info.
     */
    public EventDispatcher() {
        this(new CopyOnWriteArrayList(), 0, null);
    }

    public EventDispatcher(CopyOnWriteArrayList copyOnWriteArrayList, int i, MediaPeriodInfo mediaPeriodInfo) {
        this.listeners = copyOnWriteArrayList;
        this.windowIndex = i;
        this.mediaSource = mediaPeriodInfo;
        // startPositionUs is always 0 in the constructors shown, so adjustPositionUs returns the
        // converted period time unchanged.
        this.startPositionUs = 0L;
    }

    public final long adjustPositionUs(long j) {
        long periodTimeUs = Util.usToMs(j);
        // -9223372036854775807L marks an unknown time and is passed through unchanged.
        return periodTimeUs != -9223372036854775807L ? this.startPositionUs + periodTimeUs : -9223372036854775807L;
    }

    public final void notifyLoadStarted(MediaSourceId mediaSourceId, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerAndHandler codecWrapper = (ListenerAndHandler) it.next();
            // Started, completed and canceled share LoadStatusEvent and differ only in the last
            // argument: 2, 1 and 0.
            Util.postOrRun(codecWrapper.handler, new LoadStatusEvent(this, codecWrapper.listener, mediaSourceId, mediaLoadData, 2));
        }
    }

    public final void notifyLoadCompleted(MediaSourceId mediaSourceId, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerAndHandler codecWrapper = (ListenerAndHandler) it.next();
            Util.postOrRun(codecWrapper.handler, new LoadStatusEvent(this, codecWrapper.listener, mediaSourceId, mediaLoadData, 1));
        }
    }

    public final void notifyLoadCanceled(MediaSourceId mediaSourceId, MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerAndHandler codecWrapper = (ListenerAndHandler) it.next();
            Util.postOrRun(codecWrapper.handler, new LoadStatusEvent(this, codecWrapper.listener, mediaSourceId, mediaLoadData, 0));
        }
    }

    public final void notifyLoadError(MediaSourceId mediaSourceId, MediaLoadData mediaLoadData, IOException iOException, boolean canceled) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerAndHandler codecWrapper = (ListenerAndHandler) it.next();
            // Errors carry the exception and the canceled flag through to the listener event.
            Util.postOrRun(codecWrapper.handler, new LoadErrorEvent(this, codecWrapper.listener, mediaSourceId, mediaLoadData, iOException, canceled));
        }
    }

    public final void notifyUpstreamDiscarded(MediaLoadData mediaLoadData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerAndHandler codecWrapper = (ListenerAndHandler) it.next();
            Util.postOrRun(codecWrapper.handler, new n_2(this, codecWrapper.listener, mediaLoadData, 7));
        }
    }
}
