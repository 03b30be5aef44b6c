/*
 * Callbacks for media load events. Each one receives the window index and period info of the
 * dispatcher that sent it. Started, completed and canceled share one signature, and error adds the
 * exception and a canceled flag.
 */
package media.events;

import java.io.IOException;

public interface EventListener {
    void onLoadStarted(int windowIndex, MediaPeriodInfo mediaPeriodInfo, MediaSourceId mediaSourceId, MediaLoadData mediaLoadData);

    void onLoadError(int windowIndex, MediaPeriodInfo mediaPeriodInfo, MediaSourceId mediaSourceId, MediaLoadData mediaLoadData, IOException error, boolean canceled);

    /**
     * The only callback without a MediaSourceId, matching notifyUpstreamDiscarded, which has none
     * to pass.
     */
    void onUpstreamDiscarded(int windowIndex, MediaPeriodInfo mediaPeriodInfo, MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaPeriodInfo mediaPeriodInfo, MediaSourceId mediaSourceId, MediaLoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, MediaPeriodInfo mediaPeriodInfo, MediaSourceId mediaSourceId, MediaLoadData mediaLoadData);
}
