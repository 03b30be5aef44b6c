package resource;

/** A resource that can be cleared, reset or destroyed. */
public interface ResourceHolder {
    void clear();

    void reset();

    void destroy();
}
