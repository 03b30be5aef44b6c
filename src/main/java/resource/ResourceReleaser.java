package resource;

/** Releases the object handed to it. */
public interface ResourceReleaser {
    void releaseResource(Object resource);
}
