/*
 * Receives connection events for one device and drives the handshake after a link comes up. It
 * wires the device into the manager's shared DeviceCommRepository, posts the manager's onConnected
 * to the main thread, and asks for the device info whose reply sets the packet size and starts
 * authentication. The authentication result then either requests the default device info or
 * releases the device and drops the pending callback.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.cmd.payloadhandler.MtuPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.utils.ThreadUtils;
import com.selviro.seke.data.DeviceInfo;

import devicecomm.DeviceCommRepository;
import errorhandling.ResponseErrorReporter;

public final class ConnectionCallback  implements ABDevice.ConnectionStateCallback {
    public final DeviceConnectionManager manager;
    public final DeviceInfo deviceInfo;
    public final String address;

    public ConnectionCallback(DeviceConnectionManager deviceConnectionManager, DeviceInfo deviceInfo, String address) {
        this.manager=deviceConnectionManager;
        this.deviceInfo=deviceInfo;
        this.address=address;
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        DeviceCommRepository deviceComm = manager.deviceComm;
        deviceComm.setCommDelegate(deviceInfo.abDevice);
        deviceComm.setResponseErrorHandler(new ResponseErrorReporter());
        ThreadUtils.postOnMainThread(new DeviceTaskRunnable(this,2));
        DeviceInfoRequest infoRequest = new DeviceInfoRequest((byte) -1);
        // The reply callback is registered before the request is sent, so an early reply still
        // finds it.
        deviceComm.registerDeviceInfoCallback((byte) -1, MtuPayloadHandler.class, new DeviceInfoReceiver(0,manager));
        deviceComm.sendRequest(infoRequest);
    }

    @Override
    public void onDisconnected() {
        manager.onDisconnected(address);
    }

    @Override
    public void onReceiveAuthResult(ABDevice device, boolean result) {
        if (result) {
            ThreadUtils.postOnMainThread(new DeviceTaskRunnable(this,0));
        } else {
            device.release();
            ThreadUtils.postOnMainThread(new DeviceTaskRunnable(this,1));
        }
    }

}
