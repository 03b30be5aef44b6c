package media.events;

/** Identifies a media period: its source, window, ad group and period index (-1 when none). */
public final class MediaPeriodInfo {
    public final Object sourceId;
    public final int windowIndex;
    public final int adGroupIndex;
    public final int periodIndex;

    public MediaPeriodInfo(Object sourceId, int windowIndex, int adGroupIndex, int periodIndex) {
        this.sourceId = sourceId;
        this.windowIndex = windowIndex;
        this.adGroupIndex = adGroupIndex;
        this.periodIndex = periodIndex;
    }
}
