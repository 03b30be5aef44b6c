package mediacache;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import cachedb.CacheDatabaseProvider;

/** The media cache kept as files in one directory, its index in the given database. */
public final class FileCache extends MediaCache {
    public FileCache(File dir, LruCacheEvictor evictor, CacheDatabaseProvider databaseProvider) {
        super(new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(evictor.maxBytes), databaseProvider));
    }
}
