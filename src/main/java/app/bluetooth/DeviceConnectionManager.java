/*
 * Owns the single connection to one device and the state that the Bluetooth callbacks share: the
 * current deviceInfo, the pending callback of a connect request, the scanning flag and the
 * packet-size LiveData. connect stops any scan, tears down a different connected device, then
 * posts the connect task on the main handler. Receivers and callbacks later call back into
 * onConnected, onDisconnected or disconnect. onConnected saves the device and closes the scan
 * screen held by pendingResult, while onDisconnected marks the record disconnected and schedules
 * work if a request is still pending; both then notify DeviceManager.
 */
package app.bluetooth;

import crash.DeviceRequestCallback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.galvozo.devicemanager.DeviceManagerApi;
import com.selviro.lib.util.ContextUtil;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.DeviceScanActivity;

import app.listeners.DeviceScanActivityHolder;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import devicecomm.DeviceCommRepository;
import app.manager.DeviceManager;
import app.manager.DeviceManagerHolder;

 public final class DeviceConnectionManager {

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by getInstance. Building another instance directly registers another pair of broadcast
     * receivers on the application context.
     */
    public static DeviceConnectionManager instance;
    public final MutableLiveData packetSize;
    public final ScanCallbackAdapter scanCallback;
    /**
     * connect stops a scan only when this is set. connect and onScanFailed both clear it.
     */
    public boolean scanning;
    public final DeviceCommRepository deviceComm;
    public DeviceInfo deviceInfo;
    /**
     * Callback of the connect request in progress. It is cleared when onConnected succeeds, or
     * when bonding or authentication fails.
     */
    public DeviceRequestCallback pendingResult;

    public DeviceConnectionManager() {
        BondStateReceiver bondReceiver = new BondStateReceiver(this,0);
        BondStateReceiver headsetReceiver = new BondStateReceiver(this,1);
        this.packetSize = new MutableLiveData(0);
        scanCallback = new ScanCallbackAdapter(this);
        new DeviceManagerApi(ContextUtil.getAppContext());
        this.deviceComm = new DeviceCommRepository();
        ContextUtil.getAppContext().registerReceiver(bondReceiver,new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        ContextUtil.getAppContext().registerReceiver(headsetReceiver,new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and register the
     * receivers once.
     */
    public synchronized static DeviceConnectionManager getInstance() {
        if (instance == null) {
            instance = new DeviceConnectionManager();
        }
        return instance;
    }

    public final void connect(DeviceInfo deviceInfo, DeviceRequestCallback result) {
        pendingResult = result;
        if (scanning) {
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            scanner.stopScan(scanCallback);
        }
        scanning = false;
        boolean restart = false;


        // If the same MAC is already connected, success is reported at once without reconnecting.
        // A different connected device is disconnected first.
        if( this.deviceInfo!=null && this.deviceInfo.isConnected() && this.deviceInfo.getMac().equals(deviceInfo.getMac()) ){
            onConnected();
            return;
        }else if(this.deviceInfo!=null && this.deviceInfo.isConnected()){
            disconnect();
            restart=true;
        }
        this.deviceInfo = deviceInfo;
        // The delay is 300 ms when another connected device was just torn down, and 0 otherwise.
        // Either way the task runs later on the main looper, after connect returns.
        handler.postDelayed(new BleConnectTask(this,23, deviceInfo), restart?300:0);

    }


    /**
     * Callbacks are detached before release so the old device sends no late events. Then every
     * cached info value and the packet size are cleared, and disconnection is announced.
     */
    public final void disconnect() {
        if (deviceInfo!=null) {
            deviceInfo.setConnected(false);
            if(deviceInfo.abDevice!=null){
                deviceInfo.abDevice.setConnectionStateCallback(null);
                deviceInfo.abDevice.setDataDelegate(null);
                deviceInfo.abDevice.release();
                // Clearing the reference makes onDisconnected below skip its own callback detach.
                deviceInfo.abDevice=null;
            }
            DeviceCommRepository comm = deviceComm;
            comm.setCommDelegate(null);
            comm.setResponseErrorHandler(null);
            comm.reset();
            comm.firstInfo.setValue(null);
            comm.secondInfo.setValue(null);
            comm.thirdInfo.setValue(null);
            comm.fourthInfo.setValue(null);
            comm.fifthInfo.setValue(null);
            comm.sixthInfo.setValue(null);
            comm.seventhInfo.setValue(null);
            comm.eighthInfo.setValue(null);
            comm.ninthInfo.setValue(null);
            comm.tenthInfo.setValue(null);
            comm.eleventhInfo.setValue(null);
            comm.twelfthInfo.setValue(null);
            comm.thirteenthInfo.setValue(null);
            comm.fourteenthInfo.setValue(null);
            comm.fifteenthInfo.setValue(null);
            comm.sixteenthInfo.setValue(null);
            comm.seventeenthInfo.setValue(null);
            comm.eighteenthInfo.setValue(null);
            comm.nineteenthInfo.setValue(null);
            comm.twentiethInfo.setValue(null);
            comm.twentyFirstInfo.setValue(null);
            comm.twentySecondInfo.setValue(null);
            comm.twentyThirdInfo.setValue(null);
            comm.twentyFourthInfo.setValue(null);
            packetSize.setValue(null);
            // deviceInfo is kept, so the MAC matches and onDisconnected marks it disconnected,
            // refreshes it and schedules the pending-request task if one is set.
            onDisconnected(deviceInfo.getMac());
        }
    }

    public final void onConnected() {
        LogUtils.a("onConnected",deviceInfo);
        try {

            if(deviceInfo!=null){
                deviceInfo.setConnected(true);
                DeviceManager deviceStore = DeviceManagerHolder.INSTANCE;
                // A stored record with the same BLE MAC supplies its icon, so the saved device
                // keeps the stored icon.
                DeviceInfo saved = DeviceManager.findByBleMac(deviceInfo.getBleMac());
                if(saved!=null){
                    deviceInfo.setIconResId(saved.getIconResId());
                }
                DeviceManager.saveDevice(deviceInfo);
                deviceStore.setConnectedMac(deviceInfo.getMac());
                deviceStore.refreshDevice(deviceInfo.getMac());
            }

            DeviceRequestCallback pendingResult = this.pendingResult;
            if (pendingResult != null) {
                ((DeviceInfo) pendingResult.deviceInfo).setConnected(true);
                DeviceManager deviceStore = DeviceManagerHolder.INSTANCE;
                deviceStore.addDevice((DeviceInfo) pendingResult.deviceInfo);
                DeviceManager.saveDevice((DeviceInfo) pendingResult.deviceInfo);
                DeviceScanActivityHolder holder = (DeviceScanActivityHolder) pendingResult.holder;
                DeviceScanActivity  deviceScanActivity=holder.activity;
                if(!deviceScanActivity.isDestroyed()){
                    deviceScanActivity.loadingDialog.dismiss();
                }
                deviceScanActivity.finish();
                this.pendingResult = null;

            }
            DeviceManager.notifyConnectionChange(2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public final void onDisconnected(String address) {
        // address must be non-null. Events for any device other than the current one only trigger
        // the notification with 0.
        if (deviceInfo != null && address.equals(deviceInfo.getMac())) {
            deviceInfo.setConnected(false);
            DeviceManagerHolder.INSTANCE.refreshDevice(deviceInfo.getMac());
            if(pendingResult != null){
                handler.post(new app.manager.ManagerTask(21,this));
            }
            if(deviceInfo.abDevice!=null){
                deviceInfo.abDevice.setConnectionStateCallback(null);
            }

        }
        DeviceManager.notifyConnectionChange(0);
    }
}
