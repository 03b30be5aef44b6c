package cachedb;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

/** The database that indexes the media cache. */
public final class CacheDatabaseProvider extends StandaloneDatabaseProvider {
    public CacheDatabaseProvider(Context context) {
        super(context);
    }
}
