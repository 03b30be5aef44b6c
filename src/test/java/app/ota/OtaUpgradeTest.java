package app.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.OtaUpgradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.manager.DeviceManager;
import headset.Headset;
import server.AccountServer;

/** Job 16: a headset on older firmware is upgraded to the server's offer; on the latest one the button is off. */
@RunWith(RobolectricTestRunner.class)
public class OtaUpgradeTest {
    private String edr;
    private AccountServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stop() {
        RCSPController.getInstance().disconnectDevice(RCSPController.deviceOf(edr));
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Each test its own headset: a simulated headset keeps its firmware for the whole run. */
    Headset connect(String id, String version) {
        edr = "11:22:33:44:55:" + id;
        System.setProperty(Headset.PROPERTY, "Buds," + edr + ",AA:BB:CC:DD:EE:" + id + ",1," + version);
        DeviceInfo info = new DeviceInfo();
        info.setMac(edr);
        info.setBleMac("AA:BB:CC:DD:EE:" + id);
        info.setProductId(1);
        info.setDeviceName("Buds");
        DeviceManager.instance.register();
        DeviceManager.instance.addDevice(info);
        DeviceManager.instance.setConnectedMac(edr);
        RCSPController rcsp = RCSPController.getInstance();
        rcsp.connectDevice(RCSPController.deviceOf(edr));
        waitFor(() -> rcsp.isDeviceConnected(RCSPController.deviceOf(edr)));
        return Headset.find(edr);
    }

    @Test
    public void olderFirmwareIsUpgradedToTheOffer() {
        Headset headset = connect("16", "V1.0.0");
        OtaUpgradeActivity activity = Robolectric.buildActivity(OtaUpgradeActivity.class).setup().get();
        waitFor(() -> activity.getString(R.string.has_new_version_to_update).equals(activity.presenter.textview3.getText().toString()));
        activity.presenter.updateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.exitDialog.getDialog().findViewById(R.id.tv_ok)).performClick();
        waitFor(() -> activity.viewModel.upgrading);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        ((TextView) activity.exitDialog.getDialog().findViewById(R.id.tv_cancel)).performClick();
        waitFor(() -> activity.getString(R.string.upgrade_success).equals(activity.presenter.updateButton.getText().toString()));
        assertEquals("V1.0.1", headset.version());
    }

    @Test
    public void latestFirmwareDisablesTheButton() {
        connect("17", "V1.0.1");
        OtaUpgradeActivity activity = Robolectric.buildActivity(OtaUpgradeActivity.class).setup().get();
        waitFor(() -> activity.getString(R.string.latest_version).equals(activity.presenter.textview3.getText().toString()));
        assertFalse(activity.presenter.updateButton.isEnabled());
    }

    @Test
    public void failedDownloadShowsTheError() {
        Headset headset = connect("18", "V1.0.0");
        OtaUpgradeActivity activity = Robolectric.buildActivity(OtaUpgradeActivity.class).setup().get();
        waitFor(() -> activity.presenter.updateButton.isEnabled() && activity.viewModel.holder.otaInfo != null);
        server.stop();
        activity.presenter.updateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.exitDialog.getDialog().findViewById(R.id.tv_ok)).performClick();
        waitFor(() -> activity.getString(R.string.upgrade_failed).equals(activity.presenter.updateButton.getText().toString()));
        assertEquals("V1.0.0", headset.version());
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
