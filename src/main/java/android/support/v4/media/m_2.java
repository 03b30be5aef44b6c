package android.support.v4.media;

import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.manager.DeviceEventCallback;

import java.util.HashMap;

/**
 * The nearby-device popup model: a main-thread handler (a), the RCSP controller (b), the scanned
 * devices by MAC (c), the pending connects by MAC (d), the MACs blocked until a time (e) and the
 * callback that takes each popup to show (g, set by DeviceListFragment).
 */
public final class m_2 {
    public final Object a = new Handler(Looper.getMainLooper());
    public final Object b = RCSPController.getInstance();
    public final Object c = new HashMap();
    public final Object d = new HashMap();
    public final Object e = new HashMap();
    public Object g;

    public m_2() {
        RCSPController.getInstance().addBTRcspEventCallback(new DeviceEventCallback(2, this));
    }
}
