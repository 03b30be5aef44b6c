/*
 * Drives OtaUpgradeActivity against a local AccountServer that offers firmware and a simulated
 * RCSP headset. The @Before starts the server and points "api.base.url" at it; the @After
 * disconnects the headset whose address connect stored in edr and stops whichever server is
 * current. connect builds the addresses from a two-digit id, sets the headset property with the
 * given firmware version, registers a DeviceInfo as the connected device and waits for the RCSP
 * link. The tests cover a full upgrade with a guarded back press, the button disabled on the
 * latest version, two failure paths and version display for product id 9. waitFor polls with 10 ms
 * clock steps for up to ten seconds.
 */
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
        // Defaults the product id to 1.
        return connect(id, version, 1);
    }

    Headset connect(String id, String version, int productId) {
        // The id becomes the last address byte, e.g. "16" gives "11:22:33:44:55:16", and the same
        // id is used for the BLE address.
        edr = "11:22:33:44:55:" + id;
        System.setProperty(Headset.PROPERTY, "Buds," + edr + ",AA:BB:CC:DD:EE:" + id + "," + productId + "," + version);
        DeviceInfo info = new DeviceInfo();
        info.setMac(edr);
        info.setBleMac("AA:BB:CC:DD:EE:" + id);
        info.setProductId(productId);
        info.setDeviceName("Buds");
        // Registered before the device is added and marked connected, all before RCSP connects.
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
        // Firmware V1.0.0 is older than the offer, so the screen shows has_new_version_to_update
        // and the upgrade ends on V1.0.1.
        Headset headset = connect("16", "V1.0.0");
        OtaUpgradeActivity activity = Robolectric.buildActivity(OtaUpgradeActivity.class).setup().get();
        waitFor(() -> activity.getString(R.string.has_new_version_to_update).equals(activity.binding.textview3.getText().toString()));
        // The update button opens the exit dialog, whose tv_ok confirms the upgrade.
        activity.binding.updateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.exitDialog.getDialog().findViewById(R.id.tv_ok)).performClick();
        waitFor(() -> activity.viewModel.upgrading);
        // A back press while upgrading must leave the activity open; cancelling the dialog lets
        // the upgrade run on to upgrade_success.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        ((TextView) activity.exitDialog.getDialog().findViewById(R.id.tv_cancel)).performClick();
        waitFor(() -> activity.getString(R.string.upgrade_success).equals(activity.binding.updateButton.getText().toString()));
        assertEquals("V1.0.1", headset.version());
    }

    @Test
    public void latestFirmwareDisablesTheButton() {
        connect("17", "V1.0.1");
        OtaUpgradeActivity activity = Robolectric.buildActivity(OtaUpgradeActivity.class).setup().get();
        // Firmware V1.0.1 already matches the offer, so the text reads latest_version.
        waitFor(() -> activity.getString(R.string.latest_version).equals(activity.binding.textview3.getText().toString()));
        assertFalse(activity.binding.updateButton.isEnabled());
    }

    @Test
    public void failedDownloadShowsTheError() {
        Headset headset = connect("18", "V1.0.0");
        OtaUpgradeActivity activity = openWithOffer();
        // The offer is fetched before the server stops, so only the download fails.
        server.stop();
        upgradeFails(activity, headset);
    }

    @Test
    public void missingFirmwareFileShowsTheError() throws Exception {
        // The restarted server's data dir holds only firmware.txt copied from the stubs, so the
        // upgrade can start but the firmware file it downloads is absent.
        server.stop();
        Path data = Files.createTempDirectory("server");
        Files.copy(Paths.get("stubs/server/firmware.txt"), data.resolve("firmware.txt"));
        System.setProperty("stub.data.dir", data.toString());
        server = AccountServer.start(0);
        System.clearProperty("stub.data.dir");
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        Headset headset = connect("19", "V1.0.0");
        upgradeFails(openWithOffer(), headset);
    }

    private static OtaUpgradeActivity openWithOffer() {
        OtaUpgradeActivity activity = Robolectric.buildActivity(OtaUpgradeActivity.class).setup().get();
        // Returns only once the button is enabled and the offer is stored, so callers can click
        // straight away.
        waitFor(() -> activity.binding.updateButton.isEnabled() && activity.viewModel.holder.otaInfo != null);
        return activity;
    }

    /** Confirms the upgrade and expects the failure shown, the headset left on V1.0.0. */
    private static void upgradeFails(OtaUpgradeActivity activity, Headset headset) {
        activity.binding.updateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.exitDialog.getDialog().findViewById(R.id.tv_ok)).performClick();
        waitFor(() -> activity.getString(R.string.upgrade_failed).equals(activity.binding.updateButton.getText().toString()));
        // A failed upgrade must leave the headset's firmware untouched.
        assertEquals("V1.0.0", headset.version());
    }

    @Test
    public void aProductWithNoKnownTypeStillShowsItsVersion() {
        connect("20", "V1.0.0", 9);
        OtaUpgradeActivity activity = Robolectric.buildActivity(OtaUpgradeActivity.class).setup().get();
        // The version line is the "version" string plus the version without its leading V, e.g.
        // V1.0.0 shows as 1.0.0.
        assertEquals(activity.getString(R.string.version) + "1.0.0", activity.binding.textview2.getText().toString());
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
