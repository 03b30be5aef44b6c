/*
 * Extends the BLE scanner with classic Bluetooth state. On creation it asks the default adapter
 * for A2DP and headset profile proxies, which arrive later through onServiceConnected, and it
 * registers an app-context receiver for profile connection and bond changes. Each broadcast goes
 * to every subscriber in the shared listener set: bond changes to onConnectStateChange, and
 * profile changes to onDeviceConnectionChange.
 */
package app.manager;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selviro.lib.util.ContextUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The scanner plus the classic-link state: holds the A2DP and headset profile proxies and tells
 * the subscribers of profile connection changes (2 connected, 0 disconnected) and of bond changes
 * (12 bonded, 10 none).
 */
public final class ConnectionState extends BleScanner implements BluetoothProfile.ServiceListener {
    /**
     * Both names point at the scanner's listener set, so one subscription gets adverts and link
     * changes alike.
     */
    public static final HashSet observers = listeners, connectedStates = listeners;
    public BluetoothA2dp a2dpProfile;
    public BluetoothHeadset headsetProfile;

    public ConnectionState() {
        Context context = ContextUtil.getAppContext();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the proxies stay null, but the receiver is still registered.
        if (adapter != null) {
            adapter.getProfileProxy(context, this, BluetoothProfile.A2DP);
            adapter.getProfileProxy(context, this, BluetoothProfile.HEADSET);
        }
        IntentFilter filter = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Broadcasts without a device extra are ignored.
                if (device == null) {
                    return;
                }
                boolean bond = BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction());
                // -1 is passed on when the extra is absent.
                int state = intent.getIntExtra(bond ? BluetoothDevice.EXTRA_BOND_STATE : BluetoothProfile.EXTRA_STATE, -1);
                // Copied so subscribers may change the set during dispatch.
                for (Object observer : new ArrayList(observers)) {
                    if (bond) {
                        ((BaseModel) observer).onConnectStateChange(device, state);
                    } else {
                        ((BaseModel) observer).onDeviceConnectionChange(device, state);
                    }
                }
            }
        }, filter);
    }

    /** A running scan would slow the connect that follows. */
    public final void prepareConnect() {
        stopScan();
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile == BluetoothProfile.A2DP) {
            // Proxies stay null until the system binds them, so readers must check before use.
            this.a2dpProfile = (BluetoothA2dp) proxy;
        } else if (profile == BluetoothProfile.HEADSET) {
            this.headsetProfile = (BluetoothHeadset) proxy;
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
    }
}
