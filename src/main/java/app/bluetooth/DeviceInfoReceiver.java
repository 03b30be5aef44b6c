/*
 * Delivers a device-info reply to one of two owners, chosen by type. With 0 the owner is the
 * DeviceConnectionManager and the payload is a packet length. With any other value the owner is a
 * DeviceCommRepository and the payload is a settings map.
 */
package app.bluetooth;

import com.galvozo.devicemanager.DeviceCommManager;

import devicecomm.DeviceCommRepository;

import java.util.Map;

public final class DeviceInfoReceiver  implements DeviceCommManager.DeviceInfoCallback {
    public final int type ;
    public final Object owner;

    public DeviceInfoReceiver(int type, Object owner) {
        this.type = type;
        this.owner=owner;
    }

    @Override
    public void onReceiveInfo(Object payload) {
        switch (type){
            case 0:
                DeviceConnectionManager manager= (DeviceConnectionManager)owner;
                Integer packetLength = (Integer) payload;
                // A null length leaves the callback registered. Otherwise it unregisters itself,
                // publishes the length (for example 247) as a short, sets the max packet size and
                // starts authentication.
                if (packetLength != null) {
                    manager.deviceComm.unregisterDeviceInfoCallback((byte) -1);
                    manager.packetSize.postValue((short) packetLength.intValue());
                    manager.deviceComm.setMaxPacketSize(packetLength.intValue());
                    if(manager.deviceInfo!=null && manager.deviceInfo.abDevice!=null){
                        manager.deviceInfo.abDevice.startAuth();
                    }

                }
                break;
            default:
                DeviceCommRepository repository = (DeviceCommRepository)owner;
                repository.onSettingsReceived((Map) payload);
                break;
        }
    }

}
