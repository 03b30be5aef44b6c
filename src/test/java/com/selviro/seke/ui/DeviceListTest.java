/*
 * Tests the saved-device list on the home screen. A headset is written both to the Room-backed
 * database and to the simulated headset property, and it appears in the list after the
 * splash-to-home launch. A tap connects it. A long press, the popup's delete icon and the confirm
 * dialog remove it from the list, the database and the device registry. startWithSavedHeadset is
 * also used by DevicePageTest, and waitFor comes from DeviceScanTest.
 */
package com.selviro.seke.ui;

import static com.selviro.seke.ui.DeviceScanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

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
import app.devicescreen.DeviceListFragment;
import app.manager.DeviceManager;
import headset.Headset;

/** Job 4: a headset saved on an earlier run is listed at start; a tap connects it; long press deletes it after confirm. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    /**
     * Must match the second field of the headset string passed in, because the registry is later
     * looked up by this address.
     */
    static final String EDR = "11:22:33:44:55:41";

    /** Saves a headset (NAME,EDR,BLE,PID[,...] as in Headset.PROPERTY) as an earlier run would, puts it in range and starts the app; the list shows it. */
    static HomeActivity startWithSavedHeadset(String headset) {
        // Fields are taken by position: 0 name, 1 classic address, 2 BLE address, 3 product id.
        // Extra fields are ignored here but stay in the system property. Fewer than four fields
        // throws ArrayIndexOutOfBoundsException, and a non-numeric id throws
        // NumberFormatException.
        String[] f = headset.split(",");
        System.setProperty(Headset.PROPERTY, headset);
        // Permissions, an enabled adapter and the consent flag are all in place before any
        // activity is built, so the splash screen starts with them already set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.NEW_PERMISSIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SpUtil.getInstance().putBoolean("is_agree_policy", true);
        DeviceInfoEntity saved = new DeviceInfoEntity();
        saved.setMac(f[1]);
        saved.setBleMac(f[2]);
        saved.setProductId(Integer.parseInt(f[3]));
        saved.setDeviceName(f[0]);
        AppDatabase.getInstance().deviceInfoDao().save(saved);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Home is built from the intent the splash screen started, so whatever the splash puts on
        // it reaches home as in a real launch.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        // Exactly one row is expected because the database was given this one headset; waitFor
        // fails after 8 s otherwise.
        waitFor(() -> list.getChildCount() == 1);
        return home;
    }

    @Test
    public void savedHeadsetIsListedConnectedAndDeleted() {
        HomeActivity home = startWithSavedHeadset("List Buds," + EDR + ",AA:BB:CC:DD:EE:41,2");
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        list.getChildAt(0).performClick();
        waitFor(() -> DeviceManager.getDevice(EDR).isConnected());

        list.getChildAt(0).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.image1).performClick();
        // f0 is the tag ViewPager2's FragmentStateAdapter gives the fragment at position 0 with
        // default item ids.
        DeviceListFragment fragment = (DeviceListFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        waitFor(() -> fragment.confirmDialog.getDialog() != null);
        fragment.confirmDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // Deleting the only saved headset must both hide the list and empty the database before
        // the registry check.
        waitFor(() -> list.getVisibility() == View.GONE && AppDatabase.getInstance().deviceInfoDao().getAll().isEmpty());
        assertEquals(null, DeviceManager.getDevice(EDR));
    }
}
