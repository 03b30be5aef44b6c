/*
 * Holds the details of one load failure as a Runnable. When the Runnable runs, it passes them to
 * the listener together with the dispatcher's window index and period info, which are read at that
 * moment rather than when the event was built.
 */
package media.events;

import java.io.IOException;

/** Tells a listener that a load failed. */
public final class LoadErrorEvent implements Runnable {
    private final EventDispatcher dispatcher;
    private final Object listener;
    private final MediaSourceId mediaSourceId;
    private final MediaLoadData mediaLoadData;
    private final IOException error;
    private final boolean canceled;

    public LoadErrorEvent(EventDispatcher dispatcher, Object listener, MediaSourceId mediaSourceId, MediaLoadData mediaLoadData, IOException error, boolean canceled) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaSourceId = mediaSourceId;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.canceled = canceled;
    }

    /**
     * The listener is stored as Object and cast here, so a wrong type fails only when the event
     * runs.
     */
    @Override
    public void run() {
        ((EventListener) listener).onLoadError(dispatcher.windowIndex, dispatcher.mediaPeriodInfo, mediaSourceId, mediaLoadData, error, canceled);
    }
}
