/*
 * Tests the find-device screen with a simulated RCSP headset and a fake phone location. connect()
 * agrees to the location privacy terms, sets the phone's fix, configures the headset, makes every
 * media source playable, registers a DeviceInfo with stored coordinates as the connected device
 * and waits for the RCSP connection. The tests open DeviceFindActivity with the EDR address in the
 * "type" extra, or without it, and check the marker, distance, ringing with volume save and
 * restore, the map-app intent and what the map shows after a disconnect. The @After disconnects
 * the shared controller so each test's connect starts over.
 */
package app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.lib.util.ImageUtil;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.DeviceFindActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.manager.DeviceManager;
import app.manager.MediaPlayManagerHolder;
import headset.Headset;

/** Job 15: the headset's marker at its stored location, the phone's fix, the distance, ringing and the hand-off to a map app. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFindTest {
    /**
     * The property string in connect hard-codes this same address instead of using the constant,
     * so both must change together.
     */
    static final String EDR = "11:22:33:44:55:15";

    @After
    public void disconnect() {
        RCSPController.getInstance().disconnectDevice(RCSPController.deviceOf(EDR));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DeviceInfo connect() {
        // Set before any activity creates a location client.
        com.baidu.location.LocationClient.setAgreePrivacy(true);
        // Phone fix at latitude 39.901 against the stored 39.9 on the same longitude: 0.001
        // degrees of latitude is about 111 m, the distance text the first test waits for.
        System.setProperty("location.fix", "39.901,116.4,90");
        System.setProperty(Headset.PROPERTY, "Buds,11:22:33:44:55:15,AA:BB:CC:DD:EE:15,1");
        // Every source reports a 1000 ms duration with no preparation delay, so the ringtone can
        // prepare and play without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DeviceInfo info = new DeviceInfo();
        info.setMac(EDR);
        info.setProductId(1);
        info.setDeviceName("Buds");
        // Stored coordinates are strings; the marker position and the map-app URI are expected to
        // carry exactly these values.
        info.setLatitude("39.9");
        info.setLongitude("116.4");
        DeviceManager.instance.addDevice(info);
        // Marked as the connected device before RCSP connects.
        DeviceManager.instance.setConnectedMac(EDR);
        RCSPController.getInstance().connectDevice(RCSPController.deviceOf(EDR));
        waitFor(() -> RCSPController.getInstance().isDeviceConnected(RCSPController.deviceOf(EDR)));
        return info;
    }

    @Test
    public void showsDistanceRingsAndHandsOffToAMapApp() {
        DeviceInfo info = connect();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at 3 so the test can see ringing raise it to maximum and stopping
        // restore it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);

        DeviceFindActivity activity = Robolectric.buildActivity(DeviceFindActivity.class, new Intent().putExtra("type", EDR)).setup().get();
        // The first overlay is expected to be the headset's marker, tagged with its address under
        // "mac".
        Marker marker = (Marker) activity.binding.mapView.getMap().overlays.get(0);
        assertEquals(EDR, marker.getExtraInfo().getString("mac"));
        assertEquals(39.9, marker.getPosition().latitude, 1e-9);
        assertEquals(116.4, marker.getPosition().longitude, 1e-9);
        // The marker icon should be the view_map_marker layout drawn to a bitmap; only the sizes
        // are compared.
        Bitmap drawn = ImageUtil.view2Bitmap(activity.getLayoutInflater().inflate(R.layout.view_map_marker, null, false));
        assertEquals(drawn.getWidth(), marker.icon.getBitmap().getWidth());
        assertEquals(drawn.getHeight(), marker.icon.getBitmap().getHeight());
        activity.binding.backArrow.performClick();
        waitFor(() -> "111 m".equals(activity.binding.distanceText.getText().toString()));
        assertEquals("Buds", activity.binding.deviceNameText.getText().toString());

        // Checking the switch starts playback, raises music to maximum volume and shows the
        // find_play text.
        activity.binding.nearSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaPlayManagerHolder.instance.player.isPlaying());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(activity.getString(R.string.find_play), activity.binding.findText.getText().toString());
        // Unchecking drops the player reference to null, puts volume back to the saved 3 and shows
        // find_stop.
        activity.binding.nearSwitch.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, MediaPlayManagerHolder.instance.player);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(activity.getString(R.string.find_stop), activity.binding.findText.getText().toString());

        // The location button opens the map chooser; the tv_amap entry targets the
        // com.autonavi.minimap package with the stored coordinates as dlat and dlon.
        activity.binding.locationButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.mapChooserDialog.getDialog().findViewById(R.id.tv_amap)).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", sent.getPackage());
        assertTrue(sent.getDataString(), sent.getDataString().contains("dlat=" + info.getLatitude() + "&dlon=" + info.getLongitude()));
    }

    @Test
    public void openedWithoutTheExtraShowsWhereTheHeadsetWasLeft() {
        DeviceInfo info = connect();
        // No extra here; the screen is expected to follow the connection status and, on
        // disconnect, show the stored location text, or "" when none is stored, and centre on the
        // stored latitude.
        DeviceFindActivity activity = Robolectric.buildActivity(DeviceFindActivity.class).setup().get();
        RCSPController.getInstance().disconnectDevice(RCSPController.deviceOf(EDR));
        waitFor(() -> Boolean.FALSE.equals(activity.connectionViewModel.getStatus().getValue()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(info.getLocation() == null ? "" : info.getLocation(), activity.binding.locationText.getText().toString());
        assertEquals(Double.parseDouble(info.getLatitude()), activity.binding.mapView.getMap().getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void aHeadsetLeftWithNoKnownLocationKeepsTheMapWhereItIs() {
        DeviceInfo info = connect();
        // With no phone fix and no stored coordinates, a disconnect must not replace the map
        // status.
        System.clearProperty("location.fix");
        info.setLatitude(null);
        info.setLongitude(null);
        DeviceFindActivity activity = Robolectric.buildActivity(DeviceFindActivity.class).setup().get();
        MapStatus shown = activity.binding.mapView.getMap().getMapStatus();
        RCSPController.getInstance().disconnectDevice(RCSPController.deviceOf(EDR));
        waitFor(() -> Boolean.FALSE.equals(activity.connectionViewModel.getStatus().getValue()));
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame checks identity: the map still holds the very status object read before the
        // disconnect.
        assertSame(shown, activity.binding.mapView.getMap().getMapStatus());
    }

    @Test
    public void queuedPlaybackEventsRunWhenRingingStartsAndStops() {
        connect();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        DeviceFindActivity activity = Robolectric.buildActivity(DeviceFindActivity.class, new Intent().putExtra("type", EDR)).setup().get();
        int[] runs = new int[1];
        // The holder's queue is shared state, so two counting tasks are added to it and cleared in
        // finally.
        MediaPlayManagerHolder.instance.queue.add((Runnable) () -> runs[0]++);
        MediaPlayManagerHolder.instance.queue.add((Runnable) () -> runs[0]++);
        try {
            activity.binding.nearSwitch.setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            // Starting runs each queued task once, 2 in all.
            assertEquals(2, runs[0]);
            assertTrue(MediaPlayManagerHolder.instance.playing);
            assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            // Stopping tears playback down (the completion listener's pass), then the view model's own pass.
            activity.binding.nearSwitch.setChecked(false);
            shadowOf(Looper.getMainLooper()).idle();
            // Both stop passes run both tasks again, so the queue keeps its entries after a pass:
            // 2 + 2 + 2 = 6.
            assertEquals(6, runs[0]);
            assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        } finally {
            // Cleared even when an assertion fails, so the counting tasks never run in later
            // tests.
            MediaPlayManagerHolder.instance.queue.clear();
        }
    }

    static void waitFor(BooleanSupplier condition) {
        // A five-second deadline; idleFor advances the looper clock by 50 ms, so delayed posts run
        // too.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
