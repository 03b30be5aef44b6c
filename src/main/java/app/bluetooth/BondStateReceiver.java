/*
 * Listens for two system Bluetooth broadcasts on behalf of DeviceConnectionManager, which
 * registers one instance of each type in its constructor. With type 0 it follows bond state
 * changes of the device whose BLE address matches the manager's current device. A failed bond
 * drops the pending connect callback, and a finished bond calls connect again with the same device
 * and callback. With any other type it follows headset connection changes and tears down the
 * manager's connection when the matching classic address drops. Both paths read and change the
 * manager's shared deviceInfo and pendingResult fields.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

public final class BondStateReceiver extends BroadcastReceiver {
    public final DeviceConnectionManager manager;
    /**
     * 0 selects bond-state handling and every other value selects headset-state handling, matching
     * the intent filter each instance is registered with.
     */
    public final int type;

    public BondStateReceiver(DeviceConnectionManager deviceConnectionManager, int type) {
        this.type=type;
        this.manager=deviceConnectionManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (type){
            case 0:
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);


                    // Bond events for other devices are ignored. The match here is on the BLE
                    // address, while the headset branch matches getMac.
                    if(device!=null && manager.deviceInfo!=null && manager.deviceInfo.getBleMac().equals(device.getAddress())){
                        int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
                        int newBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);

                        LogUtils.d("Device Bond Status",device.getAddress(),previousBondState,newBondState);

                        if(previousBondState == BluetoothDevice.BOND_NONE && newBondState == BluetoothDevice.BOND_BONDING){

                        }else if(previousBondState == BluetoothDevice.BOND_BONDING && newBondState == BluetoothDevice.BOND_NONE){
                            // BONDING to NONE means the bond attempt ended without a bond, so the
                            // callback waiting for this connection is discarded.
                            if(manager.pendingResult != null){
                                Log.i("999888999","onConnectFailed: ");
                                manager.pendingResult= null;
                            }
                        }else if(previousBondState == BluetoothDevice.BOND_BONDED && newBondState == BluetoothDevice.BOND_BONDING){

                        }else if(previousBondState == BluetoothDevice.BOND_BONDING && newBondState == BluetoothDevice.BOND_BONDED){

                            // Passing the manager's own deviceInfo and pendingResult leaves both
                            // unchanged. Unless that device is already marked connected, connect
                            // then posts a fresh connect task with no delay.
                            manager.connect(manager.deviceInfo,manager.pendingResult);
                        }
                    }
                }
                break;
            default:
                if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);


                    if(device!=null ){
                        int previousState = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, BluetoothHeadset.STATE_DISCONNECTED);
                        int newState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);

                        LogUtils.d("Headset connection Status",device.getAddress(),previousState,newState);

                        if (previousState == BluetoothHeadset.STATE_CONNECTING &&
                                newState == BluetoothHeadset.STATE_CONNECTED) {
                            if(manager.deviceInfo!=null && !manager.deviceInfo.isConnected() && manager.deviceInfo.getMac().equals(device.getAddress())){

                            }

                        } else if ((previousState == BluetoothHeadset.STATE_DISCONNECTING ||
                                previousState == BluetoothHeadset.STATE_CONNECTED) && newState == BluetoothHeadset.STATE_DISCONNECTED) {
                            // Only a drop from connected or disconnecting of the tracked,
                            // currently connected device triggers disconnect. An unrelated headset
                            // or a record already marked disconnected is left alone.
                            if(manager.deviceInfo!=null && manager.deviceInfo.isConnected() &&  manager.deviceInfo.getMac().equals(device.getAddress())){
                                manager.disconnect();
                            }
                        }
                    }
                }
                break;
        }
    }
}
