/*
 * Exercises the RCSP controller against the simulated headset in three paths: a BLE scan reported
 * to a listener, a custom EQ saved by EqSaveTask and an OTA upgrade run by OtaController.
 * inRangeAndConnected puts the headset in range through the system property, connects the shared
 * controller, waits for the connection and returns the simulated headset so its state can be
 * asserted. The @After disconnects the same controller singleton so each test begins unconnected.
 * Waits go through waitFor, which advances the main looper's clock in 100 ms steps for up to five
 * seconds.
 */
package app.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.seke.data.BleAdvMsg;
import com.selviro.seke.database.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.eq.EqPreset;
import headset.Headset;

/** The RCSP path: scan, custom EQ (stored and sent), firmware upgrade, each seen on the headset. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetRcspTest {
    /**
     * The same address is written out again inside both property strings below.
     */
    private static final String EDR = "11:22:33:44:55:02";
    private final RCSPController rcsp = RCSPController.getInstance();

    private Headset inRangeAndConnected() {
        System.setProperty(Headset.PROPERTY, "Rcsp Buds,11:22:33:44:55:02,AA:BB:CC:DD:EE:02,1,V1.0.0");
        rcsp.connectDevice(RCSPController.deviceOf(EDR));
        waitFor(() -> rcsp.isDeviceConnected(RCSPController.deviceOf(EDR)));
        return Headset.find(EDR);
    }

    @After
    public void disconnect() {
        rcsp.disconnectDevice(RCSPController.deviceOf(EDR));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanReportsTheHeadsetInRange() {
        // The scan test only puts the headset in range and does not connect it.
        System.setProperty(Headset.PROPERTY, "Rcsp Buds,11:22:33:44:55:02,AA:BB:CC:DD:EE:02,1");
        BleAdvMsg[] seen = new BleAdvMsg[1];
        // Records the advertisement of whatever the scanner reports; the wait below ends on the
        // first one.
        BaseModel model = new BaseModel() {
            @Override
            public void onDiscover(BluetoothDevice device, BleAdvMsg advMsg) {
                seen[0] = advMsg;
            }
        };
        BleScanner scanner = new BleScanner();
        // listeners is static, so the model is removed once the scan is stopped to keep it out of
        // later scans.
        BleScanner.listeners.add(model);
        scanner.startScan();
        waitFor(() -> seen[0] != null);
        scanner.stopScan();
        BleScanner.listeners.remove(model);
        assertEquals(EDR, seen[0].getEdrMac());
        // The product id comes from the fourth field of the property string.
        assertEquals(1, seen[0].getPid());
    }

    @Test
    public void customEqIsStoredAndSentToTheHeadset() {
        Headset headset = inRangeAndConnected();
        // Ten bands including negatives; the headset holds them as signed bytes, so -1 stays -1
        // and 5 stays 5.
        float[] gains = {4, 3, 2, 1, 0, 0, -1, -2, 3, 5};
        new app.eq.EqSaveTask(EDR, EqPreset.CUSTOM1, Headset.EQ_FREQS, gains, 1).run();
        // Waits until the headset reports EQ mode 6, then compares the gains it holds.
        waitFor(() -> headset.eqMode() == 6);
        assertArrayEquals(new byte[] {4, 3, 2, 1, 0, 0, -1, -2, 3, 5}, headset.eqGains());
        // The database keeps the same gains as floats, so band index 9 reads back as 5.
        assertEquals(Float.valueOf(5), AppDatabase.getInstance().eqInfoDao().find(EDR, EqPreset.CUSTOM1.value).getGain().get(9));
    }

    @Test
    public void firmwareUpgradeInstallsTheNewVersion() throws Exception {
        inRangeAndConnected();
        File image = File.createTempFile("firmware", ".bin");
        byte[] body = new byte[10000];
        Arrays.fill(body, (byte) 7);
        // A first line "V1.0.1" followed by 10000 bytes of value 7; ISO-8859-1 maps each char to
        // one byte both ways, so the body round-trips unchanged.
        Files.write(image.toPath(), ("V1.0.1\n" + new String(body, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1));
        float[] progress = new float[1];
        boolean[] stopped = new boolean[1];
        OtaController ota = new OtaController();
        ota.setFilePath(image.getPath());
        ota.startOTA(new IUpgradeCallback() {
            public void onStartOTA() {
            }

            public void onNeedReconnect(String address, boolean needReconnect) {
            }

            public void onProgress(int type, float value) {
                progress[0] = value;
            }

            public void onStopOTA() {
                stopped[0] = true;
            }

            public void onCancelOTA() {
            }

            public void onError(BaseError error) {
                throw new AssertionError(error.toString());
            }
        });
        // The wait needs both the stop callback and the controller connected again before the
        // version is read.
        waitFor(() -> stopped[0] && rcsp.isDeviceConnected(RCSPController.deviceOf(EDR)));
        // The last progress value reported must be 100 within 0.01.
        assertEquals(100f, progress[0], 0.01f);
        assertEquals("V1.0.1", DeviceStatusManager.getInstance().getDeviceInfo(rcsp.getUsingDevice()).getVersionName());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
