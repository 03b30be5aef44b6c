/*
 * Tests adding a headset through the device type screen and the scan screen. Choosing the OWS type
 * starts the scan with type 4. The one simulated headset in range shows as the only row, and
 * tapping it connects the headset and finishes the scan screen. Also holds waitFor, the polling
 * helper the other device tests import.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.seke.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.constant.PermissionConstants;
import app.manager.DeviceManager;
import headset.Headset;

/** Job 5: the device type screen opens the scan, which lists the headset in range and connects it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {
    static final String EDR = "11:22:33:44:55:51";

    @Test
    public void typeThenScanConnectsTheHeadsetAndCloses() {
        System.setProperty(Headset.PROPERTY, "Scan Buds," + EDR + ",AA:BB:CC:DD:EE:51,1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.NEW_PERMISSIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Location is turned on before the scan screen is created, so any check it makes at start
        // sees it enabled.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).setLocationEnabled(true);

        DeviceTypeActivity type = Robolectric.buildActivity(DeviceTypeActivity.class).setup().get();
        type.findViewById(R.id.OWS).performClick();
        Intent next = shadowOf(type).getNextStartedActivity();
        // A default of 0 makes this check fail if the extra is missing.
        assertEquals(4, next.getIntExtra("type", 0));

        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class, next).setup().get();
        RecyclerView list = scan.findViewById(R.id.rv_scan_device_list);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        waitFor(scan::isFinishing);
        assertTrue(DeviceManager.getDevice(EDR).isConnected());
    }

    /**
     * Checks the condition first and returns at once if it already holds. Otherwise it advances
     * the main looper's simulated clock 100 ms per try and fails with "timed out" after 8 s of
     * wall-clock time. Since the deadline is real time, a condition needing far more than 8 s of
     * simulated delay can still pass when each idle is quick.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
