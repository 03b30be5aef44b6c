// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), which stands
// for the phone's positioning hardware. Once started it delivers fixes on the main thread to every
// registered listener, once, or every scan span (LocationClientOption.setScanSpan >= 1000 ms).
// A fix comes from the system property "location.fix" = "lat,lng[,heading[,address]]" (read at
// each fix); without it each delivery reports the failure type 62 (no fix), as the SDK does.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    public static final String FIX_PROPERTY = "location.fix";

    private static boolean agreePrivacy;

    private final CopyOnWriteArrayList<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** As the SDK, fails until the privacy consent is given. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("privacy agreement not accepted: call LocationClient.setAgreePrivacy(true) first");
        }
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = readFix();
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(deliver, option.scanSpan);
        }
    }

    private BDLocation readFix() {
        BDLocation location = new BDLocation();
        location.setCoorType(option.coorType);
        String fix = System.getProperty(FIX_PROPERTY);
        String[] parts = fix == null ? new String[0] : fix.split(",", 4);
        try {
            if (parts.length >= 2) {
                location.setLatitude(Double.parseDouble(parts[0].trim()));
                location.setLongitude(Double.parseDouble(parts[1].trim()));
                if (parts.length >= 3 && option.needDeviceDirect) {
                    location.setDirection(Float.parseFloat(parts[2].trim()));
                }
                if (parts.length >= 4 && option.isNeedAddress) {
                    location.setAddrStr(parts[3].trim());
                }
                location.setLocType(option.openGnss ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
            }
        } catch (NumberFormatException e) {
            location.setLocType(BDLocation.TypeCriteriaException);
        }
        return location;
    }
}
