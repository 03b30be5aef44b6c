package util;

/** A reference that can be released. */
public interface Releasable {
    void release();
}
