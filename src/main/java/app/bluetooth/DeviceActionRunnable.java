/*
 * Runs one deferred call on a device: action 0 connects it, and every other value starts bonding
 * with it.
 */
package app.bluetooth;

import com.galvozo.devicemanager.models.ABDevice;

public final class DeviceActionRunnable  implements Runnable {
    public final int action;
    public final ABDevice device;

    public DeviceActionRunnable(ABDevice device, int action) {
        this.action = action;
        this.device=device;

    }

    @Override
    public void run() {
        switch (action){
            case 0:
                device.connect();
                break;
            default:
                device.createBond();
                break;
        }

    }
}
