package mediacache;

import com.google.android.exoplayer2.upstream.cache.Cache;

/** A media cache the player reads through and fills. */
public class MediaCache {
    public final Cache cache;

    public MediaCache(Cache cache) {
        this.cache = cache;
    }
}
