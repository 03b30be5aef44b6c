/*
 * Wraps the app's GATT callback so that a simulated headset answers the app's writes. attach takes
 * the latest GATT Robolectric opened for the device and gives it a service with data and auth
 * characteristics. It then swaps in this wrapper and reports the connection. From then on,
 * connection, discovery and descriptor events pass straight to the app. Each characteristic write
 * goes to the headset, and the headset's replies come back as notifications.
 */
package headset;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.galvozo.devicemanager.models.ABDevice;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.List;
import java.util.UUID;

/** Puts a simulated headset behind the GATT connection Robolectric made for its BLE device. */
public final class HeadsetGattLink extends BluetoothGattCallback {
    /**
     * The app's original callback, to which every event handled here is forwarded.
     */
    private final BluetoothGattCallback app;
    private final Headset headset;

    private HeadsetGattLink(BluetoothGattCallback app, Headset headset) {
        this.app = app;
        this.headset = headset;
    }

    public static void attach(BluetoothDevice ble, Headset headset) {
        List<BluetoothGatt> gatts = shadowOf(ble).getBluetoothGatts();
        // The last GATT in the list belongs to the most recent connection, so attach must follow
        // the app's connect call.
        ShadowBluetoothGatt gatt = shadowOf(gatts.get(gatts.size() - 1));
        BluetoothGattService service = new BluetoothGattService(ABDevice.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : new UUID[] {ABDevice.DATA_UUID, ABDevice.AUTH_UUID}) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
            c.addDescriptor(new BluetoothGattDescriptor(ABDevice.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(c);
            gatt.allowCharacteristicNotification(c);
        }
        gatt.addDiscoverableService(service);
        // The wrapper is installed before notifyConnection, so the connection event and every
        // later event pass through it.
        gatt.setGattCallback(new HeadsetGattLink(gatt.getGattCallback(), headset));
        headset.link(true);
        gatt.notifyConnection(ble.getAddress());
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        app.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        app.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(gatt, descriptor, status);
    }

    /** What the app wrote reaches the headset; its answers come back as notifications of the same characteristic. */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        // Copied because setValue below replaces the characteristic's value with each answer.
        byte[] written = c.getValue().clone();
        boolean auth = c.getUuid().equals(ABDevice.AUTH_UUID);
        // An auth write gets a single answer; a data write gets the list of frames the headset
        // produces.
        List<byte[]> answers = auth ? List.of(headset.answerAuth(written)) : headset.receiveFrames(written);
        // The write completion reaches the app before any answer is delivered.
        app.onCharacteristicWrite(gatt, c, status);
        for (byte[] answer : answers) {
            // Reusing the written characteristic makes each answer arrive as a notification under
            // the same UUID.
            c.setValue(answer);
            app.onCharacteristicChanged(gatt, c);
        }
    }
}
