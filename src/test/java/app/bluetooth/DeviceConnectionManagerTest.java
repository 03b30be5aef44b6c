/*
 * Drives a simulated headset through the framed connection path: DeviceManager is registered, a
 * scan runs until the headset's EDR address appears, the scanned device is marked bonded and
 * DeviceConnectionManager connects it. The GATT link is attached only after the connect's
 * main-thread work has run, and then the test waits for the first info value and the EQ screen's
 * live data to fill. It then saves a custom EQ row in the database, loads that preset through
 * EqModelImpl and checks both the screen's gains and the gains the headset received. All waiting
 * is done by waitFor, which advances the main looper's clock.
 */
package app.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.models.DevicePower;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.data.EqInfo;
import com.selviro.seke.database.AppDatabase;
import com.selviro.seke.database.entity.EqInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.eq.EqPreset;
import app.manager.BleScanner;
import app.manager.DeviceManager;
import app.model.DeviceScanModelImpl;
import app.model.EqCallbackImpl;
import app.model.EqModelImpl;
import app.viewmodel.EqViewModel;
import headset.Headset;
import headset.HeadsetGattLink;

/** The framed link: the connection manager connects a scanned headset, reads its state and sends it a stored custom EQ. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionManagerTest {
    /**
     * The same address appears inside the headset property, the scan map key and the database row,
     * so all of them must agree.
     */
    private static final String EDR = "11:22:33:44:55:61";

    @Test
    public void connectsReadsStateAndSendsTheStoredEq() {
        // Trailing fields configure the simulated headset; the first of the three numbers comes
        // back as the left-side power level asserted below.
        System.setProperty(Headset.PROPERTY, "Frame Buds," + EDR + ",AA:BB:CC:DD:EE:61,1,V1.0.0,90,80,70");
        Headset headset = Headset.find(EDR);
        DeviceManager.INSTANCE.register();
        DeviceScanModelImpl scan = new DeviceScanModelImpl();
        BleScanner.listeners.add(scan);
        scan.scanner.startScan();
        waitFor(() -> scan.devices.containsKey(EDR));
        scan.scanner.stop();
        DeviceInfo info = scan.devices.get(EDR);
        // The Robolectric shadow reports the scanned device as bonded before connect is called.
        shadowOf(info.abDevice.device).setBondState(BluetoothDevice.BOND_BONDED);
        EqViewModel eqScreen = new EqViewModel();
        MutableLiveData eq = eqScreen.getEqLiveData();

        DeviceConnectionManager manager = DeviceConnectionManager.getInstance();
        manager.connect(info, null);
        // Runs what connect posted to the main looper before the headset's GATT side is attached.
        shadowOf(Looper.getMainLooper()).idle();
        // Only after this can the headset answer the reads that fill firstInfo and the EQ data.
        HeadsetGattLink.attach(info.abDevice.device, headset);
        waitFor(() -> manager.deviceComm.firstInfo.getValue() != null && eq.getValue() != null);
        assertTrue(info.isConnected());
        assertEquals(EDR, DeviceManager.INSTANCE.connectedMac);
        // 90 is the first trailing number of the headset property at the top of the test.
        assertEquals(90, ((DevicePower) manager.deviceComm.firstInfo.getValue()).getLeftSidePower().getPowerLevel());
        assertEquals((byte) 0, manager.deviceComm.secondInfo.getValue());
        assertEquals(EqPreset.NATURE, ((EqInfo) eq.getValue()).getEqPreset());

        // Ten gains stored as floats for CUSTOM1; the headset later holds the same values as
        // bytes, e.g. 4f becomes byte 4 in the last band.
        AppDatabase.getInstance().eqInfoDao().save(new EqInfoEntity(EDR, EqPreset.CUSTOM1.value, Arrays.asList(3f, 2f, 1f, 0f, 0f, 0f, 1f, 2f, 3f, 4f)));
        EqModelImpl.loadPresetFromDevice(EqPreset.CUSTOM1, new EqCallbackImpl(eqScreen.model, EqPreset.CUSTOM1, 1));
        // Waits until the screen's EQ switches from the NATURE it read earlier to CUSTOM1.
        waitFor(() -> ((EqInfo) eq.getValue()).getEqPreset() == EqPreset.CUSTOM1);
        assertEquals(4f, ((EqInfo) eq.getValue()).getGain()[9], 0f);
        assertArrayEquals(new byte[] {3, 2, 1, 0, 0, 0, 1, 2, 3, 4}, headset.eqGains());
    }

    private static void waitFor(BooleanSupplier condition) {
        // An eight-second deadline, checked before each 100 ms advance of the looper clock, so a
        // stuck condition fails with "timed out".
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
