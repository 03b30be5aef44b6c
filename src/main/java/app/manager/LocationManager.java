/*
 * Owns one lazily created location client and orientation helper, shared by every LocationCallback
 * registered through addListener. Adding a listener starts both if they are not running. Each fix
 * of an accepted type goes to all listeners, which may remove themselves during that pass.
 * stopLocation halts both and cancels the pending timeout task, but keeps the client for the next
 * addListener.
 */
package app.manager;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.OrientationUtil;

import app.callback.IntCallback;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LocationManager extends BDAbstractLocationListener {
    public LocationClient client;

    public OrientationUtil orientationUtil;
    /**
     * Copy-on-write, so a listener can remove itself from inside onLocationReceived while
     * onReceiveLocation iterates; the loop walks a snapshot and sees no
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Posted with a delay after a location request; removed again in stopLocation. */
    public final ManagerTask timeoutTask = new ManagerTask(20, this);

    public final IntCallback orientationListener = new IntCallback(12, this);

    public final void addListener(LocationCallback callback) {
        if (callback == null) {
            return;
        }
        // Adding a listener that is already present changes nothing, but the start logic below
        // still runs.
        if (!this.listeners.contains(callback)) {
            this.listeners.add(callback);
        }
        LogUtil.info("LocationManager", "startLocation");
        // If the client constructor throws, client stays null and nothing is started, while the
        // listener stays in the set.
        if (this.client == null) {
            try {
                LocationClient locationClient = new LocationClient(ContextUtil.getAppContext());
                this.client = locationClient;
                LocationClientOption option = new LocationClientOption();
                option.setIsNeedAddress(true);
                option.setNeedNewVersionRgc(true);
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                option.setOpenGnss(true);
                option.setCoorType("bd09ll");
                // Requests a fix every 2000 ms rather than once, so listeners keep receiving until
                // they remove themselves.
                option.setScanSpan(2000);
                option.setNeedDeviceDirect(true);
                locationClient.setLocOption(option);
                this.client.registerLocationListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error("LocationManager", "startLocation exception！");
            }
        }
        if (this.client != null) {
            if (this.orientationUtil == null) {
                OrientationUtil orientationUtil = new OrientationUtil(ContextUtil.getAppContext());
                this.orientationUtil = orientationUtil;
                orientationUtil.setOnOrientationListener(this.orientationListener);
            }
            // Starting only when not already started lets several callers add listeners without
            // restarting the client.
            if (!this.client.isStarted()) {
                LogUtil.info("LocationManager", "start location");
                this.client.start();
                this.orientationUtil.start();
            }
        }
    }

    public final void stopLocation() {
        LogUtil.info("LocationManager", "stopLocation");
        if (this.client != null) {
            // Removes every pending post of the timeout task, including several posts from
            // repeated requestLocation calls.
            this.handler.removeCallbacks(this.timeoutTask);
            this.client.stop();
        }
        OrientationUtil orientationUtil = this.orientationUtil;
        if (orientationUtil != null) {
            orientationUtil.stop();
        }
    }

    @Override
    public final void onConnectHotSpotMessage(String message, int state) {
        super.onConnectHotSpotMessage(message, state);
        LogUtil.info("LocationManager", "onConnectHotSpotMessage s = " + message + " i =" + state);
    }

    @Override
    public final void onLocDiagnosticMessage(int locType, int code, String message) {
        LogUtil.error("LocationManager", "onLocDiagnostic Message  locType=" + locType + "code=" + code + message);
    }

    @Override
    public final void onReceiveLocString(String message) {
        super.onReceiveLocString(message);
        LogUtil.info("LocationManager", "onReceiveLocString = " + message);
    }

    @Override
    public final void onReceiveVdrLocation(BDLocation location) {
        super.onReceiveVdrLocation(location);
        LogUtil.info("LocationManager", "onReceiveVdrLocation = " + location);
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        LogUtil.info("LocationManager", "onReceiveLocation = " + location);
        if (location == null) {
            return;
        }
        int locType = location.getLocType();
        // Only GPS, network and type 66 results reach listeners; every other type is dropped.
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == 66) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((LocationCallback) it.next()).onLocationReceived(location);
            }
        }
    }
}
