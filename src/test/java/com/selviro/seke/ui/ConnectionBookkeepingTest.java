/*
 * Runs the app's launch path to a connection and the saved record of it: the splash with
 * permissions granted, Bluetooth on and the policy agreed, then home from the splash's next
 * intent, then the scan screen with type 4. Tapping the single scanned headset connects it and
 * saves a database row holding the phone's fix; moving the fix and disconnecting must mark the
 * device disconnected and rewrite the row's latitude. waitFor comes from DeviceScanTest.
 */
package com.selviro.seke.ui;

import static com.selviro.seke.ui.DeviceScanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.database.AppDatabase;
import com.selviro.seke.database.entity.DeviceInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.constant.PermissionConstants;
import app.manager.DeviceManager;
import headset.Headset;

/** Job 7: a headset connected from the scan screen is saved with the phone's location; disconnect updates its state and location. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionBookkeepingTest {
    /**
     * The property string repeats this address through the constant, so the saved row can be found
     * by it.
     */
    static final String EDR = "11:22:33:44:55:71";

    @Test
    public void connectedHeadsetIsSavedWithThePhonesLocation() {
        System.setProperty(Headset.PROPERTY, "Book Buds," + EDR + ",AA:BB:CC:DD:EE:71,1");
        System.setProperty("location.fix", "31.25,121.5");
        // Permissions, Bluetooth and policy consent are set before the splash is built, since the
        // home screen is built from the splash's next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.NEW_PERMISSIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SpUtil.getInstance().putBoolean("is_agree_policy", true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class, new Intent().putExtra("type", 4)).setup().get();
        RecyclerView found = scan.findViewById(R.id.rv_scan_device_list);
        waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        // Matching latitude 31.25 from the fix ends the wait only once the location has been
        // stored, not just the row.
        waitFor(() -> saved() != null && "31.25".equals(saved().getLatitude()));
        assertEquals("121.5", saved().getLongitude());

        RecyclerView list = home.findViewById(R.id.rv_device_list);
        waitFor(() -> list.getChildCount() == 1);
        // The fix is moved before the disconnect, so latitude 31.3 shows the disconnect rewrote
        // the location.
        System.setProperty("location.fix", "31.3,121.6");
        RCSPController.getInstance().disconnectDevice(RCSPController.deviceOf(EDR));
        waitFor(() -> !DeviceManager.getDevice(EDR).isConnected() && "31.3".equals(saved().getLatitude()));
    }

    private static DeviceInfoEntity saved() {
        // Walks every saved row and returns the one for this address, or null; the wait lambdas
        // call it on each poll.
        for (DeviceInfoEntity entity : AppDatabase.getInstance().deviceInfoDao().getAll()) {
            if (entity.getMac().equals(EDR)) return entity;
        }
        return null;
    }
}
