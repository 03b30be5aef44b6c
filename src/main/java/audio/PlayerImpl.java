/*
 * Wraps one ExoPlayer built at construction. play swaps in a progressive media source for the URL
 * and reads it through the given data-source factory, which for AudioPlayer may be the disk cache.
 * It then prepares and starts playback, replacing whatever was loaded before.
 */
package audio;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/** Plays one media URL at a time through ExoPlayer, read from the given data source. */
public class PlayerImpl implements Player {
    public final ExoPlayer exoPlayer;
    public final DataSource.Factory dataSourceFactory;

    public PlayerImpl(Context context, DataSource.Factory dataSourceFactory) {
        this.exoPlayer = new ExoPlayer.Builder(context).build();
        this.dataSourceFactory = dataSourceFactory;
    }

    public final boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    public final void pause() {
        exoPlayer.pause();
    }

    /**
     * Each call replaces the current media. prepare has to follow setMediaSource, so the new
     * source is loaded before play asks for playback.
     */
    public final void play(String url) {
        exoPlayer.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url)));
        exoPlayer.prepare();
        exoPlayer.play();
    }
}
