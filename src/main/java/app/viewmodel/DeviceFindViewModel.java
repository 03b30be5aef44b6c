/*
 * Supports locating a device. It holds live data for ring state, the user's location, compass
 * direction and the selected device. It turns stored device coordinate strings into a numeric pair
 * and drives the shared ringtone player when the ring state changes. Location fixes come in
 * through the DeviceFindCallback built in the constructor, and they are kept only after
 * getMyLocation() has created the live data. Clearing the model unregisters that callback from the
 * shared LocationManager and stops location updates.
 */
package app.viewmodel;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.manager.LocationManager;
import app.manager.LocationManagerHolder;
import app.manager.MediaPlayManager;
import app.manager.MediaPlayManagerHolder;
import app.manager.RingtoneCompletionListener;

import app.media.extractor.MultiCallback;

import events.EventUtils;

import types.EarSide;
import app.state.RingState;

import com.selviro.lib.util.StringUtil;
import com.selviro.seke.data.DeviceFindInfo;
import com.selviro.seke.data.DeviceInfo;

import java.util.Iterator;

public final class DeviceFindViewModel extends ViewModel {
    /**
     * The same instance is removed in onCleared, so replacing it would leave the registered one
     * behind.
     */
    public final DeviceFindCallback callback;
    public MutableLiveData ringState;
    public MutableLiveData locationLiveData;
    public MutableLiveData direction;
    public final MultiCallback ringStateRelay = new MultiCallback(12);
    public final MutableLiveData selectedDevice = new MutableLiveData();

    public DeviceFindViewModel() {
        this.callback = new DeviceFindCallback(this);
    }

    /**
     * Returns Pair(latitude, longitude) as Doubles. It returns null when the info is null or when
     * StringUtil.isNullOrEmpty reports either coordinate string. Example: latitude "22.5" with
     * longitude "113.9" gives Pair(22.5, 113.9). A non-numeric string makes Double.parseDouble
     * throw NumberFormatException, which is not caught here.
     */
    public static Pair parseLocation(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        String latitude = deviceInfo.getLatitude();
        if (!StringUtil.isNullOrEmpty(deviceInfo.getLongitude()) && !StringUtil.isNullOrEmpty(latitude)) {
            double parsedLatitude = Double.parseDouble(latitude);
            double parsedLongitude = Double.parseDouble(deviceInfo.getLongitude());
            return new Pair(Double.valueOf(parsedLatitude), Double.valueOf(parsedLongitude));
        }
        return null;
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        LocationManager locationManager = LocationManagerHolder.instance;
        // The manager is a shared holder instance. Without this removal its listener list would
        // keep the callback, and through it this cleared model.
        locationManager.listeners.remove(this.callback);
        locationManager.stopLocation();
    }

    /**
     * The first call creates the live data and later calls return the same instance. Until this
     * runs, DeviceFindCallback drops location fixes.
     */
    public final MutableLiveData getMyLocation() {
        if (this.locationLiveData == null) {
            this.locationLiveData = new MutableLiveData();
        }
        return this.locationLiveData;
    }

    /**
     * First forwards a DeviceFindInfo built from the state to ringStateRelay. RINGING then starts
     * the ringtone at maximum music volume. Any other state ends playback.
     */
    public final void setRingState(RingState state) {
        EarSide earSide = EarSide.LEFT;
        this.ringStateRelay.e(new DeviceFindInfo(state, state));
        if (state == RingState.RINGING) {
            Log.i("", "setDeviceFindRing: ");
            MediaPlayManager mediaPlayManager = MediaPlayManagerHolder.instance;
            mediaPlayManager.getClass();
            try {
                // If player is still null after startPlaying(), start() and the queued dispatch
                // are skipped, but the volume change and the playing flag below still take effect.
                mediaPlayManager.startPlaying();
                MediaPlayer mediaPlayer = mediaPlayManager.player;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    // After start, each entry in the manager's queue is dispatched through
                    // EventUtils; the queue itself is left in place.
                    Iterator it = mediaPlayManager.queue.iterator();
                    while (it.hasNext()) {
                        EventUtils.dispatch(it.next());
                    }
                }
                int streamMaxVolume = mediaPlayManager.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // savedVolume keeps the level in use before the forced maximum. With a maximum of
                // 15 and a current level of 6, savedVolume becomes 6 and the stream is set to 15.
                // Flag 0 asks for no volume UI.
                mediaPlayManager.savedVolume = mediaPlayManager.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaPlayManager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume, 0);
                mediaPlayManager.playing = true;
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // For non-ringing states, a RingtoneCompletionListener's onCompletion is run directly on
        // the current player, as if playback had finished, and then the queued entries are
        // dispatched. With no player, nothing happens.
        MediaPlayManager mediaPlayManager2 = MediaPlayManagerHolder.instance;
        MediaPlayer mediaPlayer2 = mediaPlayManager2.player;
        if (mediaPlayer2 != null) {
            new RingtoneCompletionListener(mediaPlayManager2).onCompletion(mediaPlayer2);
            Iterator it2 = mediaPlayManager2.queue.iterator();
            while (it2.hasNext()) {
                EventUtils.dispatch(it2.next());
            }
        }
    }
}
