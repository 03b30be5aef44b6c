/*
 * Reacts to the music service binding. On connect it accepts only a PlaybackBinder, stores it in
 * PlayerHolder, clears its detached and suspended flags, copies the cache settings, builds a disk
 * cache and an AudioPlayer, then marks the holder connected. On disconnect it clears the flag and
 * rebinds through PlayerHolder.bindMusicService, with at most three tries between successful
 * connections.
 */
package player.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

import app.storage.DiskCacheProvider;
import media.playback.PlaybackBinder;
import audio.AudioPlayer;
import checks.ParamChecks;

public final class PlayerServiceConnection implements ServiceConnection {
    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // Binders of any other type are ignored and connected stays false.
            if (iBinder instanceof PlaybackBinder) {
                PlayerHolder.reconnectAttempts = 0;
                PlayerHolder.serviceBinder = (PlaybackBinder) iBinder;
                PlaybackBinder playbackBinder = PlayerHolder.serviceBinder;
                if (playbackBinder != null) {
                    playbackBinder.detached = false;
                }
                PlaybackBinder playbackBinder2 = PlayerHolder.serviceBinder;
                if (playbackBinder2 != null) {
                    Application application = PlayerHolder.application;
                    playbackBinder2.suspended = false;
                }
                PlaybackBinder playbackBinder3 = PlayerHolder.serviceBinder;
                if (playbackBinder3 != null) {
                    String cacheDir = PlayerHolder.cacheDir;
                    long size = PlayerHolder.cacheSize;
                    ParamChecks.checkNotNullParameter(cacheDir, "cacheDestFileDir");
                    // The cache is nulled before the settings are copied, so the null check below
                    // is always true and each connection builds a new DiskCacheProvider with the
                    // current directory and size.
                    playbackBinder3.cache = null;
                    playbackBinder3.cacheDir = cacheDir;
                    playbackBinder3.cacheSize = size;
                }
                PlaybackBinder playbackBinder4 = PlayerHolder.serviceBinder;
                if (playbackBinder4 != null) {
                    playbackBinder4.cacheEnabled = PlayerHolder.cacheEnabled;
                }
                PlaybackBinder playbackBinder5 = PlayerHolder.serviceBinder;
                if (playbackBinder5 != null) {
                    DiskCacheProvider cache = playbackBinder5.cache;
                    Context context = playbackBinder5.context;
                    if (cache == null) {
                        playbackBinder5.cache = new DiskCacheProvider(context, playbackBinder5.cacheDir, playbackBinder5.cacheSize);
                    }
                    // The player is built after the cache so it gets the provider just created and
                    // the cacheEnabled value copied above.
                    playbackBinder5.player = new AudioPlayer(context, playbackBinder5.cache, playbackBinder5.cacheEnabled);
                    new ArrayList();
                    new HashMap();
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    }
                    if (audioManager != null) {
                        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
                // Set last, so connected becomes true only when setup finished without an
                // exception; a failure leaves it false and lets a later bindMusicService try
                // again.
                PlayerHolder.connected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        Application application = PlayerHolder.application;
        PlayerHolder.connected = false;
        // Rebinds with attempts 0, 1 and 2 and raises the count to 3. A fourth disconnect with no
        // connection in between does not rebind.
        if (PlayerHolder.reconnectAttempts < 3) {
            PlayerHolder.reconnectAttempts++;
            PlayerHolder.bindMusicService();
        }
    }
}
