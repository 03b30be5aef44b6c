// Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.TextureMapView): the SDK renders
// map tiles natively; this ordinary view draws no tiles, only the markers and the own position
// around the camera target (Web Mercator scale at the camera zoom), and reports taps on markers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true;
    private boolean resumed;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The flag is only stored and nothing reads it, so this stub never draws zoom buttons, while
     * the SDK's map view shows its zoom controls until this is called with false.
     */
    public void showZoomControls(boolean show) {
        this.zoomControlsShown = show;
    }

    /**
     * This and onPause only set a flag that nothing reads, so drawing goes on either way, while
     * the SDK's map view resumes and pauses its map rendering through these calls.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        map.overlays.clear();
    }

    /** Screen position of a point: x, y in pixels, or null while the camera has no target. */
    public float[] toScreen(LatLng point) {
        MapStatus status = map.getMapStatus();
        if (status.target == null) {
            return null;
        }
        double worldSize = 256 * Math.pow(2, status.zoom);
        double dx = (point.longitude - status.target.longitude) / 360 * worldSize;
        double dy = (mercatorY(status.target.latitude) - mercatorY(point.latitude)) / (2 * Math.PI) * worldSize;
        return new float[]{(float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + dy)};
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(236, 234, 228));
        for (Overlay overlay : map.overlays) {
            Marker marker = (Marker) overlay;
            float[] p = toScreen(marker.getPosition());
            Bitmap bitmap = marker.icon.getBitmap();
            if (p != null) {
                canvas.drawBitmap(bitmap, p[0] - bitmap.getWidth() / 2f, p[1] - bitmap.getHeight(), null);
            }
        }
        MyLocationData data = map.getLocationData();
        if (map.isMyLocationEnabled() && data != null) {
            float[] p = toScreen(new LatLng(data.latitude, data.longitude));
            if (p != null) {
                paint.setColor(Color.rgb(40, 120, 240));
                canvas.drawCircle(p[0], p[1], 12, paint);
                MyLocationConfiguration configuration = map.getLocationConfiguration();
                if (configuration != null && configuration.enableDirection) {
                    double a = Math.toRadians(data.direction);
                    paint.setStrokeWidth(4);
                    canvas.drawLine(p[0], p[1], (float) (p[0] + 30 * Math.sin(a)), (float) (p[1] - 30 * Math.cos(a)), paint);
                }
            }
        }
    }

    /** A tap on a marker's image goes to the map's marker listener, topmost marker first. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        for (int i = map.overlays.size() - 1; i >= 0; i--) {
            Marker marker = (Marker) map.overlays.get(i);
            float[] p = toScreen(marker.getPosition());
            Bitmap bitmap = marker.icon.getBitmap();
            if (marker.clickable && p != null && Math.abs(event.getX() - p[0]) <= bitmap.getWidth() / 2f
                    && event.getY() <= p[1] && event.getY() >= p[1] - bitmap.getHeight()) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
                return true;
            }
        }
        return performClick();
    }
}
