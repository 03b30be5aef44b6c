package app.manager;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;

/** The app's firmware upgrade of the device in use, over the JieLi OTA manager. */
public final class OtaController extends BluetoothOTAManager {
}
