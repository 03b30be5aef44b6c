/*
 * Decides from a stored int preference whether the popup appears automatically. Also records MAC
 * addresses whose popup is blocked, storing an expiry time 15000 ms ahead in the block list's map.
 */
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

    /**
     * Compares the int saved under auto_popup_state (default 0) with CodeTable.toValue of each
     * code from CodeTable.valuesOf(2). Returns true when the first matching code is 2. Also
     * returns true when no code matches, because the search then falls back to 2. Any other
     * matching code gives false.
     */
    public static boolean shouldAutoPopup() {
        boolean result = false;
        int savedValue = SpUtil.getInstance().getInt("auto_popup_state", 0);
        int[] values = CodeTable.valuesOf(2);
        int length = values.length;
        int index = 0;
        while (true) {
            int state;
            if (index < length) {
                state = values[index];
                if (CodeTable.toValue(state) != savedValue) {
                    index++;
                    continue;
                }
            } else {
                state = 2;
            }
            return state == 2 ? true : result;
        }
    }

    public final void blockDevice(String mac) {
        app.model.DevicePopModelImpl blockStore = this.blockList;
        blockStore.getClass();
        // The expiry is absolute wall-clock time. A call at 1,000,000 ms stores 1,015,000. A
        // repeat call for the same MAC overwrites the earlier expiry in the HashMap.
        LogUtil.info("DevicePopModelImpl", "addDeviceToBlock " + mac + " 15000");
        ((HashMap) blockStore.blockedUntil).put(mac, Long.valueOf(System.currentTimeMillis() + 15000L));
    }
}
