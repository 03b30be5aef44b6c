package app.bluetooth;

import com.galvozo.devicemanager.DeviceCommManager;

import devicecomm.DeviceCommRepository;

import java.util.Map;

public final class DeviceInfoReceiver  implements DeviceCommManager.DeviceInfoCallback {
    public final int type ;
    public final Object owner;

    public DeviceInfoReceiver(int i, Object that) {
        this.type = i;
        owner=that;
    }

    @Override
    public void onReceiveInfo(Object payload) {
        int i =type;

        // Type 0 expects an Integer packet length and an owner of type DeviceConnectionManager.
        // Any other type expects a Map and an owner of type DeviceCommRepository, and a mismatch
        // throws ClassCastException.
        switch (i){
            case 0:
                DeviceConnectionManager that= (DeviceConnectionManager)owner;
                Integer packetLength = (Integer) payload;
                if (packetLength != null) {
                    // The callback for key -1 is removed first. The length is then stored and
                    // applied as the maximum packet size before authentication starts.
                    that.deviceComm.unregisterDeviceInfoCallback((byte) -1);
                    that.store.postValue((short) packetLength.intValue());
                    that.deviceComm.setMaxPacketSize(packetLength.intValue());
                    if(that.deviceInfo!=null && that.deviceInfo.abDevice!=null){
                        that.deviceInfo.abDevice.startAuth();
                    }

                }
                break;
            default:
                DeviceCommRepository d = (DeviceCommRepository)owner;
                d.onSettingsReceived((Map) payload);
                break;
        }
    }

}
