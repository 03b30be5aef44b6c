/*
 * Tests the nearby-headset popup on the home list, with auto popup switched on. A headset
 * advertising in range is offered in a dialog, and cancelling it stops that headset from being
 * offered again. A second headset gets its own popup, which closes by itself after 15 s unanswered
 * and is offered again later. Pressing connect then registers and connects it. Headsets in range
 * are the semicolon-separated entries of Headset.PROPERTY, so rewriting the property mid-test
 * brings a new one into range.
 */
package com.selviro.seke.ui;

import static com.selviro.seke.ui.DeviceScanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.seke.audio.R;
import com.selviro.lib.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.constant.PermissionConstants;
import app.devicescreen.DeviceListFragment;
import app.manager.DeviceManager;
import dialogs.DeviceDialogFragment;
import headset.Headset;

/** Job 6: a headset advertising nearby is offered; ignored it is not offered again; the popup closes itself after 15 s; connect adds it. */
@RunWith(RobolectricTestRunner.class)
public class DevicePopupTest {
    static final String EDR = "11:22:33:44:55:61";

    @Test
    public void nearbyHeadsetIsOfferedIgnoredAndClosedAfter15s() {
        System.setProperty(Headset.PROPERTY, "Pop One,11:22:33:44:55:60,AA:BB:CC:DD:EE:60,3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.NEW_PERMISSIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SpUtil.getInstance().putBoolean("is_agree_policy", true);
        // The popup is expected here only with this preference at 1.
        SpUtil.getInstance().putInt("auto_popup_state", 1);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        DeviceListFragment list = (DeviceListFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        // One fragment instance serves every offer, so its isAdded state shows whether any popup
        // is up.
        DeviceDialogFragment popup = list.devicePopupDialog;
        waitFor(popup::isAdded);
        popup.getDialog().findViewById(R.id.tv_cancel).performClick();
        // Idles 3 s of simulated time, well below the 15 s auto close, so the closed dialog shows
        // that cancel closed it and that Pop One was not offered again in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(popup.isAdded());

        // Pop One stays in range, so the next popup can only come from the new entry, Pop Two.
        System.setProperty(Headset.PROPERTY, "Pop One,11:22:33:44:55:60,AA:BB:CC:DD:EE:60,3;Pop Two," + EDR + ",AA:BB:CC:DD:EE:61,1");
        waitFor(popup::isAdded);
        // The title is compared with a fixed text, not with the advertised name Pop Two.
        assertEquals("Color", ((TextView) popup.getDialog().findViewById(R.id.tv_title)).getText().toString());
        // 15 s of simulated time with no answer is enough for the popup to close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(popup.isAdded());

        // Pop Two was never cancelled, so it is offered again after timing out.
        waitFor(popup::isAdded);
        popup.getDialog().findViewById(R.id.tv_connect).performClick();
        waitFor(() -> DeviceManager.getDevice(EDR) != null && DeviceManager.getDevice(EDR).isConnected());
    }
}
