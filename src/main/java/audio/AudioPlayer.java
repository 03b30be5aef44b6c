package audio;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import app.storage.DiskCacheProvider;

/** The music service's player: with cacheEnabled, media is read through the disk cache. */
public final class AudioPlayer extends PlayerImpl {
    public AudioPlayer(Context context, DiskCacheProvider cache, boolean cacheEnabled) {
        super(context, cacheEnabled
                ? new CacheDataSource.Factory().setCache(cache.getCache().cache).setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context))
                : new DefaultDataSource.Factory(context));
    }
}
