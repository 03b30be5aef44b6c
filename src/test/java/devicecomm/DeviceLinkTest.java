/*
 * Exercises the framed BLE protocol between ABDevice, the command repository and a simulated
 * headset. In the first test, a system property describes the headset. On connection the
 * repository asks for the MTU with request type -1. The answer sets the packet size and starts
 * authentication, and the auth result triggers the default info request. The test then checks the
 * reported battery levels and name, and sends a custom EQ that must be echoed back. The second
 * test feeds DeviceCommManager raw frames directly and expects a merge error.
 */
package devicecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.DeviceManagerApi;
import com.galvozo.devicemanager.cmd.payloadhandler.MtuPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DevicePower;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import headset.Headset;
import headset.HeadsetGattLink;

/** The framed BLE link: connect, MTU and authentication, read the device info, change the EQ. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {
    /**
     * An array, so the anonymous callback can store the auth result that the test asserts
     * afterwards.
     */
    private final boolean[] authenticated = new boolean[1];

    @Test
    public void readsBatteryAndChangesEqOverTheFramedLink() {
        // The last three fields of the headset description are the left, right and case battery
        // levels asserted below as 80, 70 and 60.
        System.setProperty(Headset.PROPERTY, "Link Buds,11:22:33:44:55:01,AA:BB:CC:DD:EE:01,1,V1.0.0,80,70,60");
        new DeviceManagerApi(RuntimeEnvironment.getApplication());
        Headset headset = Headset.find("AA:BB:CC:DD:EE:01");
        BluetoothDevice ble = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(headset.bleMac);
        ABDevice device = new ABDevice(ble, headset.edrMac);
        DeviceCommRepository comm = new DeviceCommRepository();
        device.setDataDelegate(new ABDevice.DataDelegate() {
            @Override
            public void onReceiveData(byte[] data) {
                comm.handleData(data);
            }

            @Override
            public void onWriteData(byte[] data) {
            }
        });
        device.setConnectionStateCallback(new ABDevice.ConnectionStateCallback() {
            @Override
            public void onConnected(BluetoothDevice bluetoothDevice) {
                comm.setCommDelegate(device);
                // The MTU answer arrives through the -1 callback. The callback unregisters itself
                // so it runs once, and sets the packet size before authentication starts.
                comm.registerDeviceInfoCallback((byte) -1, MtuPayloadHandler.class, size -> {
                    comm.unregisterDeviceInfoCallback((byte) -1);
                    comm.setMaxPacketSize((Integer) size);
                    device.startAuth();
                });
                comm.sendRequest(new DeviceInfoRequest((byte) -1));
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onReceiveAuthResult(ABDevice abDevice, boolean result) {
                authenticated[0] = result;
                comm.sendRequest(DeviceInfoRequest.defaultInfoRequest());
            }
        });
        device.connect();
        // attach takes the GATT connection opened by connect(), so it must come after it; it then
        // reports the connection, which leads to onConnected.
        HeadsetGattLink.attach(ble, headset);

        // Waiting for firstInfo covers the whole chain started in onConnected: MTU, authentication
        // and the default info request.
        waitFor(() -> comm.firstInfo.getValue() != null);
        assertTrue(authenticated[0]);
        DevicePower power = (DevicePower) comm.firstInfo.getValue();
        assertEquals(80, power.getLeftSidePower().getPowerLevel());
        assertEquals(70, power.getRightSidePower().getPowerLevel());
        assertEquals(60, power.getCasePower().getPowerLevel());
        assertEquals("Link Buds", comm.fourthInfo.getValue());

        // Ten gain bytes for custom EQ mode 6; the echo is expected to carry the mode at index 0,
        // so the last gain, 4, appears at index 10.
        byte[] gains = {3, 2, 1, 0, 0, 0, 1, 2, 3, 4};
        comm.sendRequest(EqRequest.CustomEqRequest((byte) 6, gains));
        waitFor(() -> ((byte[]) comm.thirdInfo.getValue())[0] == 6);
        assertEquals(6, headset.eqMode());
        assertEquals(4, ((byte[]) comm.thirdInfo.getValue())[10]);
    }

    /** A continuation frame of another command (same type and count) ends the merge with error 4. */
    @Test
    public void aContinuationOfAnotherCommandIsNotMerged() {
        DeviceCommManager comm = new DeviceCommManager();
        int[] error = {-1};
        comm.setResponseErrorHandler(code -> error[0] = code);
        comm.handleData(new byte[] {0, 5, 2, 0x10, 1, 9, 1, 6, 2, 0x11, 1, 9});
        waitFor(() -> error[0] == 4);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls for five seconds, idling the main looper and sleeping 10 ms each round; the
        // assertion fails on the first check past the deadline.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion error, so the helper needs no throws clause.
                throw new AssertionError(e);
            }
        }
    }
}
