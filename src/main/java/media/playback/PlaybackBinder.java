/*
 * A Binder that holds playback service state: the context, the current Player and the disk cache
 * settings. The constructor requires a non-null context. It starts with an empty cache directory,
 * the cache size from PlayerHolder and caching enabled. The other flags start false, and player
 * and cache start null.
 */
package media.playback;

import android.content.Context;
import android.os.Binder;

import app.storage.DiskCacheProvider;

import player.service.PlayerHolder;

import queue.PlaybackQueue;

import audio.Player;

import checks.ParamChecks;

public final class PlaybackBinder extends Binder {
    public final Context context;
    public boolean cacheEnabled;
    public boolean ready;
    public DiskCacheProvider cache;
    public long cacheSize;
    public Player player;
    public boolean released;
    public String cacheDir;
    public boolean detached;
    public boolean suspended;
    public PlaybackBinder(Context context) {
        ParamChecks.checkNotNullParameter(context, "context");
        this.context = context;
        new PlaybackQueue();
        this.cacheDir = "";
        this.cacheSize = PlayerHolder.cacheSize;
        this.cacheEnabled = true;
    }
}
