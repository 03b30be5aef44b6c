package app.device.callback;

/** A media format reported with a format change. */
public final class TrackFormat {
}
