package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seke.audio.R;
import com.selviro.lib.util.ToastUtil;

import java.util.Locale;

public final class MapUtils {
    /**
     * Opens the navigation app with that package on a route to lat/lng (Baidu coordinates, as the
     * device's location is kept); a toast tells when the app is not installed.
     */
    public static void openMapApp(Context context, String packageName, double lat, double lng) {
        String uri;
        switch (packageName) {
            case "com.autonavi.minimap":
                uri = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dev=0&t=0";
                break;
            case "com.baidu.BaiduMap":
                uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "&coord_type=bd09ll&mode=driving";
                break;
            default:
                uri = "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng;
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, context.getString(R.string.map_app_not_installed));
        }
    }

    /** A distance in metres as the find screen shows it: whole metres below 1 km, else km with one decimal. */
    public static String formatDistance(double metres) {
        return metres < 1000 ? Math.round(metres) + " m" : String.format(Locale.ENGLISH, "%.1f km", metres / 1000);
    }
}
