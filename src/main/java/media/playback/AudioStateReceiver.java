/*
 * A broadcast receiver for a music service. It pauses playback when audio becomes noisy, or when
 * the headset profile reports disconnected. The constructor keeps the service, the context and the
 * default Bluetooth adapter, and builds an IntentFilter for those two actions. onReceive first
 * samples whether the service's player is playing, then pauses only if it was.
 */
package media.playback;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.lzx.starrysky.service.MusicService;

import player.service.PlayerHolder;

import audio.Player;
import audio.PlayerImpl;

import checks.ParamChecks;

public final class AudioStateReceiver extends BroadcastReceiver {
    public final BluetoothAdapter adapter;
    public final Context context;
    public final IntentFilter filter;
    public final MusicService service;
    public boolean registered;

    public AudioStateReceiver(MusicService musicService, Context context) {
        ParamChecks.checkNotNullParameter(context, "context");
        this.service = musicService;
        this.context = context;
        // getDefaultAdapter returns null on hardware without Bluetooth, which is why onReceive
        // checks adapter before use.
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        this.filter = intentFilter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Boolean playing;
        Boolean isPlaying;
        // playing is false when there is no binder, no player, or isPlaying returns null, so in
        // those cases nothing is ever paused.
        PlaybackBinder playbackBinder = this.service.binder;
        if (playbackBinder != null) {
            Player player = playbackBinder.player;
            if (player != null) {
                isPlaying = ((PlayerImpl) player).isPlaying();
            } else {
                isPlaying = null;
            }
            playing = (isPlaying == null) ? Boolean.FALSE : isPlaying;
        } else {
            playing = Boolean.FALSE;
        }
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // The action is matched by hash code first and then confirmed with equals. An
            // unrelated action with a colliding hash returns without acting.
            int hashCode = action.hashCode();
            if (hashCode != -549244379) {
                if (hashCode != 545516589) {
                    return;
                }
                if (!action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                    return;
                }
                Application application = PlayerHolder.application;
                Log.i("StarrySky", "");
                BluetoothAdapter bluetoothAdapter = this.adapter;
                // The headset state is read from the adapter, not from the intent extras. Without
                // an adapter the state is null and nothing happens.
                Integer headsetState = bluetoothAdapter != null ? Integer.valueOf(bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) : null;
                // Pauses only when the headset profile is fully disconnected and playback was
                // running. Other states, such as connecting, leave playback alone.
                if (headsetState != null && headsetState.intValue() == BluetoothProfile.STATE_DISCONNECTED && playing.booleanValue()) {
                    PlaybackBinder playbackBinder2 = this.service.binder;
                    Player player2 = null;
                    if (playbackBinder2 != null) {
                        player2 = playbackBinder2.player;
                    }
                    if (player2 != null) {
                        ((PlayerImpl) player2).pause();
                        return;
                    }
                    return;
                }
                return;
            } else if (!action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                return;
            } else {
                // A noisy-audio broadcast falls through to the pause step after this if-chain.
                Application application2 = PlayerHolder.application;
                Log.i("StarrySky", "");
            }
        } else {
            return;
        }
        if (playing.booleanValue()) {
            // The binder is fetched again. If it has become null since the check at the top,
            // nothing is paused.
            PlaybackBinder playbackBinder3 = this.service.binder;
            Player player3 = null;
            if (playbackBinder3 != null) {
                player3 = playbackBinder3.player;
            }
            if (player3 != null) {
                ((PlayerImpl) player3).pause();
            }
        }
    }
}
