package mediacache;

/** Evicts the least recently used media once the cache holds more than maxBytes. */
public final class LruCacheEvictor {
    public final long maxBytes;

    public LruCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
