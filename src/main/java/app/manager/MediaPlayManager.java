/*
 * Prepares looping playback of the bundled opening sound and, on Android 8.0 and later, requests
 * transient audio focus for it. RingtoneCompletionListener later restores the volume, releases the
 * player and the focus, and dispatches the queued events. The playing flag and savedVolume, where
 * -1 means no saved volume, are read on completion.
 */
package app.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.seke.audio.R;
import com.selviro.lib.util.ContextUtil;

import java.util.ArrayList;

public final class MediaPlayManager {
    public MediaPlayer player;
    public AudioManager audioManager;

    public boolean playing;
    public AudioManager focusAudioManager;
    public AudioFocusRequest focusRequest;
    public int savedVolume = -1;
    public final ArrayList queue = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final AudioFocusListener focusChangeListener = new AudioFocusListener();

    public final void startPlaying() {
        this.audioManager = (AudioManager) ContextUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        MediaPlayer player = MediaPlayer.create(ContextUtil.getAppContext(), R.raw.opening);
        this.player = player;
        player.setLooping(true);
        // The focus manager is fetched once and kept, so the abandon call on completion uses the
        // same one.
        if (this.focusAudioManager == null) {
            this.focusAudioManager = (AudioManager) ContextUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The chain sets media usage and music content, pauses instead of ducking, and allows
            // a delayed grant.
            AudioFocusRequest.Builder builder = AudioFocusHelper.acceptDelayedFocusGain(AudioFocusHelper.willPauseWhenDucked(AudioFocusHelper.createFocusBuilder().setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())));
            // Focus changes are delivered on the main-thread handler.
            AudioFocusRequest request = builder.setOnAudioFocusChangeListener(this.focusChangeListener, this.handler).build();
            this.focusRequest = request;
            AudioFocusHelper.requestFocus(this.focusAudioManager, request);
        }
        this.player.setOnCompletionListener(new RingtoneCompletionListener(this));
    }
}
