package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.map.TextureMapView;

public final class MapScreenBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final TextureMapView mapView;
    public final ImageView locateButton;
    public final ImageView zoomInButton;
    public final ImageView zoomOutButton;
    public final ImageView compassButton;
    public final Switch trafficSwitch;
    public final TextView titleText;
    public final TextView addressText;
    public final TextView distanceText;
    public final TextView timeText;
    public final View divider;
    /**
     * Arguments map one to one in declared order. Image views go locate, zoom in, zoom out,
     * compass; text views go title, address, distance, time; the last View is the divider.
     */
    public MapScreenBinding(ConstraintLayout constraintLayout, TextureMapView textureMapView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, Switch switchView, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view) {
        this.rootLayout = constraintLayout;
        this.mapView = textureMapView;
        this.locateButton = imageView;
        this.zoomInButton = imageView2;
        this.zoomOutButton = imageView3;
        this.compassButton = imageView4;
        this.trafficSwitch = switchView;
        this.titleText = textView;
        this.addressText = textView2;
        this.distanceText = textView3;
        this.timeText = textView4;
        this.divider = view;
    }
    /**
     * Returns the root layout, not the map view.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
