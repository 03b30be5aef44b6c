package app.device.callback;

/** One window or period of a media timeline. */
public interface Timeline {
    long positionInWindowUs();

    int adGroupIndexAfter(long positionUs);
}
