/*
 * Runs one step of ConnectionCallback on the main thread. Type 0 sends the default info request
 * after authentication succeeds, and 1 drops the pending connect callback after it fails. Any
 * other value, which is 2 once the link comes up, calls the manager's onConnected.
 */
package app.bluetooth;

import android.util.Log;

import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;

public final class DeviceTaskRunnable implements Runnable {
    public final int type;
    public final ConnectionCallback callback;

    public DeviceTaskRunnable(ConnectionCallback callback, int type) {
        this.type=type;
        this.callback=callback;
    }

    @Override
    public void run() {
        switch (type){
            case 0:
                callback.manager.deviceComm.sendRequest(DeviceInfoRequest.defaultInfoRequest());
                break;
            case 1:
                if(callback.manager.pendingResult != null){
                    Log.i("999888999","onConnectFailed: ");
                    callback.manager.pendingResult= null;
                }
                break;
            default:
                callback.manager.onConnected();
                break;
        }
    }
}
