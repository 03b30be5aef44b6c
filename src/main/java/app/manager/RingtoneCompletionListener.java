/*
 * Cleans up after playback completes. It restores the saved music volume, stops and releases the
 * player, and gives up audio focus. It then dispatches each queued event through EventUtils.
 */
package app.manager;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.selviro.lib.util.LogUtil;

import events.EventUtils;

import java.util.Iterator;

public final class RingtoneCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MediaPlayManager mediaPlayManager;

    public RingtoneCompletionListener(MediaPlayManager mediaPlayManager) {
        this.mediaPlayManager = mediaPlayManager;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        MediaPlayManager manager = this.mediaPlayManager;
        LogUtil.info("MediaPlayManager", "stop ringing");
        try {
            if (manager.player != null) {
                int savedVolume = manager.savedVolume;
                // Volume is restored only when one was saved (not -1) and playback was marked as
                // playing; savedVolume 5 with playing true sets the music stream back to 5 with no
                // UI flags.
                if (savedVolume != -1 && manager.playing) {
                    manager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                }
                manager.playing = false;
                if (manager.player.isPlaying()) {
                    manager.player.stop();
                }
                manager.player.release();
                // Nulling the field makes a second completion skip the player block.
                manager.player = null;
            }
            // Focus is abandoned even when the player was already gone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioManager audioManager = manager.focusAudioManager;
                if (audioManager != null) {
                    AudioFocusRequest audioFocusRequest = manager.focusRequest;
                    if (audioFocusRequest != null) {
                        AudioFocusHelper.abandonFocus(audioManager, audioFocusRequest);
                    }
                }
            }
            Iterator it = manager.queue.iterator();
            while (it.hasNext()) {
                EventUtils.dispatch(it.next());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
