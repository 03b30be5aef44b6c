package media.events;

import util.Releasable;

/** Holds a buffer reference that is released with its holder. */
public final class BufferHolder {
    public Releasable buffer;
}
