/*
 * Runs one GATT link to the headset and funnels every characteristic write through a single queue,
 * so only one write is in flight at a time. connect() opens the link, and each step then starts
 * from the callback of the one before: connection, then service discovery, then notifications on
 * the data characteristic, then on the auth characteristic, and only then state 2 is posted.
 * Frames and the challenge both go through enqueue(), and onCharacteristicWrite releases the next
 * queued entry. Auth notifications are checked here against authAnswer(); every other notification
 * is handed to the main thread. release() closes the link and resets the queue and auth state
 * under the same lock.
 */
package com.galvozo.devicemanager.models;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvozo.devicemanager.DeviceManagerApi;
import com.galvozo.devicemanager.MessageHandlerCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.UUID;

/**
 * A headset reached over BLE (its BLE device) with the classic MAC it advertised.
 * GATT link: frames go out on the data characteristic and come back as its notifications.
 * Authentication writes a random challenge to the auth characteristic; the device answers with the
 * first 16 bytes of SHA-256(challenge, its BLE address), notified on the same characteristic. Link
 * events and data reach the callbacks through the main-thread handler (MessageHandlerCallback):
 * what 1 state (arg1 2 connected, 0 disconnected), 2 received, 3 sent.
 */
public class ABDevice {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ab00-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA_UUID = UUID.fromString("0000ab01-0000-1000-8000-00805f9b34fb");
    public static final UUID AUTH_UUID = UUID.fromString("0000ab02-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor, written in enableNotification()
     * to switch notifications on.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * isAuthenticated() accepts NONE and PASSED; PENDING is entered by startAuth(), and only the
     * auth notification moves it on.
     */
    private static final int AUTH_NONE = 0, AUTH_PENDING = 1, AUTH_PASSED = 2, AUTH_FAILED = 3;

    public final BluetoothDevice device;
    public final String edrMac;
    public ConnectionStateCallback connectionStateCallback;
    public DataDelegate dataDelegate;
    private final Handler handler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(6, this));
    /**
     * Pending writes as {characteristic UUID, bytes} pairs in FIFO order, guarded by this object's
     * lock; until gatt is set they wait here.
     */
    private final ArrayDeque<Object[]> writes = new ArrayDeque<>();
    private BluetoothGatt gatt;
    /**
     * True while one writeCharacteristic is outstanding; cleared in onCharacteristicWrite, or at
     * once when the write cannot be started.
     */
    private boolean writing;
    /**
     * The challenge last sent; each startAuth() replaces it, so an answer to an older challenge no
     * longer matches.
     */
    private byte[] challenge;
    /**
     * Volatile because the caller's thread writes it and the GATT callback thread reads it without
     * holding the lock.
     */
    private volatile int authState = AUTH_NONE;

    public interface ConnectionStateCallback {
        void onConnected(BluetoothDevice device);

        void onDisconnected();

        void onReceiveAuthResult(ABDevice device, boolean result);
    }

    public interface DataDelegate {
        void onReceiveData(byte[] data);

        void onWriteData(byte[] data);
    }

    public ABDevice(BluetoothDevice device, String edrMac) {
        this.device = device;
        this.edrMac = edrMac;
    }

    public void setConnectionStateCallback(ConnectionStateCallback callback) {
        connectionStateCallback = callback;
    }

    public void setDataDelegate(DataDelegate delegate) {
        dataDelegate = delegate;
    }

    /** Data is taken in before authentication starts and after it passed, not while it is pending or after it failed. */
    public boolean isAuthenticated() {
        return authState == AUTH_NONE || authState == AUTH_PASSED;
    }

    public void connect() {
        gatt = device.connectGatt(DeviceManagerApi.context, false, gattCallback);
    }

    public void createBond() {
        device.createBond();
    }

    /**
     * Shares the lock with enqueue() and writeNext(), so the queue and gatt never change in the
     * middle of a write. Resetting to AUTH_NONE makes isAuthenticated() true again.
     */
    public synchronized void release() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        writes.clear();
        writing = false;
        authState = AUTH_NONE;
    }

    public void startAuth() {
        challenge = new byte[16];
        new SecureRandom().nextBytes(challenge);
        // Set before the challenge is queued, so the answer is always judged while the state is
        // PENDING.
        authState = AUTH_PENDING;
        enqueue(AUTH_UUID, challenge);
    }

    /** Sends one frame on the data characteristic. */
    public void write(byte[] data) {
        enqueue(DATA_UUID, data);
        // Reported as sent (what 3) when the frame is queued, not when its write completes.
        handler.obtainMessage(3, data).sendToTarget();
    }

    private synchronized void enqueue(UUID uuid, byte[] data) {
        writes.add(new Object[] {uuid, data});
        writeNext();
    }

    /**
     * If writeCharacteristic refuses, that entry is dropped and the next one is tried at once. For
     * example, three queued entries that all refuse leave the queue empty and writing false.
     */
    private synchronized void writeNext() {
        if (writing || gatt == null || writes.isEmpty()) return;
        Object[] next = writes.poll();
        BluetoothGattCharacteristic characteristic = gatt.getService(SERVICE_UUID).getCharacteristic((UUID) next[0]);
        characteristic.setValue((byte[]) next[1]);
        writing = true;
        if (!gatt.writeCharacteristic(characteristic)) {
            writing = false;
            writeNext();
        }
    }

    /**
     * Hashes the challenge, then the address upper-cased as ASCII, so "aa:bb" and "AA:BB" give the
     * same answer; the 32-byte digest is cut to its first 16 bytes.
     */
    public static byte[] authAnswer(byte[] challenge, String bleAddress) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(challenge);
            digest.update(bleAddress.toUpperCase().getBytes(StandardCharsets.US_ASCII));
            return Arrays.copyOf(digest.digest(), 16);
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is required on every Java platform, so the checked exception is only
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private void enableNotification(BluetoothGatt gatt, UUID uuid) {
        BluetoothGattCharacteristic characteristic = gatt.getService(SERVICE_UUID).getCharacteristic(uuid);
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // The auth characteristic is switched on from onDescriptorWrite, not here, because only
        // one GATT operation may be outstanding at a time.
        gatt.writeDescriptor(descriptor);
    }

    private void sendState(int state) {
        Message msg = handler.obtainMessage(1);
        msg.arg1 = state;
        handler.sendMessage(msg);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // State 2 is not posted here; it waits until both notifications are enabled.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Only the connected and disconnected states are acted on; connecting and
                // disconnecting are ignored.
                sendState(0);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            // A failed discovery or a missing service ends the link instead of going on to enable
            // notifications.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                gatt.disconnect();
                return;
            }
            enableNotification(gatt, DATA_UUID);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Notifications are switched on one characteristic after the other; the link is up after the second.
            if (descriptor.getCharacteristic().getUuid().equals(DATA_UUID)) {
                enableNotification(gatt, AUTH_UUID);
            } else {
                sendState(2);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Locks the outer object because enqueue(), writeNext() and release() synchronise on
            // it; the write status is not looked at.
            synchronized (ABDevice.this) {
                writing = false;
                writeNext();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (characteristic.getUuid().equals(AUTH_UUID)) {
                // Passes only while PENDING and when the value matches. A second answer after
                // passing finds PASSED, not PENDING, and so turns the state to FAILED.
                boolean passed = authState == AUTH_PENDING && Arrays.equals(value, authAnswer(challenge, device.getAddress()));
                authState = passed ? AUTH_PASSED : AUTH_FAILED;
                // Called directly on the GATT callback thread, not through the handler.
                if (connectionStateCallback != null) connectionStateCallback.onReceiveAuthResult(ABDevice.this, passed);
                return;
            }
            // Posted to the main thread as what 2.
            handler.obtainMessage(2, value).sendToTarget();
        }
    };
}
