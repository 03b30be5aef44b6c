/*
 * Carries one load's start, completion or cancellation to a listener as a Runnable. The kind set
 * at construction picks which callback runs. The dispatcher's window index and period info are
 * read when run executes.
 */
package media.events;

/** Tells a listener that a load started (kind 2), completed (1) or was canceled (0). */
public final class LoadStatusEvent implements Runnable {
    private final EventDispatcher dispatcher;
    private final Object listener;
    private final MediaSourceId mediaSourceId;
    private final MediaLoadData mediaLoadData;
    private final int kind;

    public LoadStatusEvent(EventDispatcher dispatcher, Object listener, MediaSourceId mediaSourceId, MediaLoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaSourceId = mediaSourceId;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        EventListener target = (EventListener) listener;
        // Only kinds 2 and 1 are checked, so any other value, not just 0, is reported as a
        // cancellation.
        if (kind == 2) {
            target.onLoadStarted(dispatcher.windowIndex, dispatcher.mediaPeriodInfo, mediaSourceId, mediaLoadData);
        } else if (kind == 1) {
            target.onLoadCompleted(dispatcher.windowIndex, dispatcher.mediaPeriodInfo, mediaSourceId, mediaLoadData);
        } else {
            target.onLoadCanceled(dispatcher.windowIndex, dispatcher.mediaPeriodInfo, mediaSourceId, mediaLoadData);
        }
    }
}
