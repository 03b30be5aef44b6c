package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;

import codes.CodeTable;

import java.util.HashMap;

public final class DevicePopViewModel extends ViewModel {
    public final app.model.DevicePopModelImpl blockList = new app.model.DevicePopModelImpl();
    public MutableLiveData liveData;

    public static boolean shouldAutoPopup() {
        boolean z = false;
        int i = SpUtil.getInstance().getInt("auto_popup_state", 0);
        int[] values = CodeTable.valuesOf(2);
        int length = values.length;
        int i2 = 0;
        while (true) {
            int i3;
            if (i2 < length) {
                i3 = values[i2];
                if (CodeTable.toValue(i3) != i) {
                    i2++;
                    continue;
                }
            } else {
                i3 = 2;
            }
            return i3 == 2 ? true : z;
        }
    }

    public final void blockDevice(String str) {
        app.model.DevicePopModelImpl blockStore = this.blockList;
        blockStore.getClass();
        LogUtil.info("DevicePopModelImpl", "addDeviceToBlock " + str + " 15000");
        ((HashMap) blockStore.blockedUntil).put(str, Long.valueOf(System.currentTimeMillis() + 15000L));
    }
}
