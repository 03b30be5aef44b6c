package app.crash;

/**
 * A holder of three views; case 25 is the binding of view_map_marker: first = the root, second =
 * the device image, third = the marker pin.
 */
public final class ObjectHolder {
    public final Object first;
    public final Object second;
    public final Object third;

    public ObjectHolder(Object first, Object second, Object third, int type, int flags) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
