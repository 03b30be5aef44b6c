package app.device.callback;

/** The periods of the media being played. */
public interface MediaTimeline {
    boolean isEmpty();

    Object periodUid(int periodIndex);

    Timeline period(int periodIndex, Timeline period);

    int indexOf(Object periodUid);
}
