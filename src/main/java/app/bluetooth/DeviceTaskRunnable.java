package app.bluetooth;

import android.util.Log;

import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;

public final class DeviceTaskRunnable implements Runnable {
    public final int type;
    public final ConnectionCallback manager;

    public DeviceTaskRunnable(ConnectionCallback connectionCallback, int i) {
        type=i;
        this.manager=connectionCallback;
    }

    @Override
    public void run() {
        // These run on the main thread. 0 sends the default info request after a successful auth,
        // 1 drops the pending result after a failed auth, and any other value completes the
        // connection.
        switch (type){
            case 0:
                manager.manager.deviceComm.sendRequest(DeviceInfoRequest.defaultInfoRequest());
                break;
            case 1:
                if(manager.manager.pendingResult != null){
                    Log.i("999888999","onConnectFailed: ");
                    manager.manager.pendingResult= null;
                }
                break;
            default:
                manager.manager.onConnected();
                break;
        }
    }
}
