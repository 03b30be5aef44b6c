/*
 * Holds the views of a map screen, with the map itself, several image views, a switch, status
 * texts and a divider under one ConstraintLayout root that getRoot returns. Each field is set once
 * from the constructor argument in the matching position.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.map.TextureMapView;

public final class MapScreenBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    /**
     * The map is a TextureMapView from the map SDK, kept exactly as passed in.
     */
    public final TextureMapView mapView;
    public final ImageView backArrow;
    public final ImageView findStatusImage;
    public final ImageView locationButton;
    public final ImageView positioningButton;
    /**
     * Typed as the platform Switch widget rather than a compat switch.
     */
    public final Switch nearSwitch;
    public final TextView findText;
    public final TextView deviceNameText;
    public final TextView distanceText;
    public final TextView locationText;
    public final View divider;
    /**
     * Arguments map one to one in declared order. Image views go back arrow, find status,
     * location, positioning; text views go find text, device name, distance, location; the
     * last View is the divider.
     */
    public MapScreenBinding(ConstraintLayout constraintLayout, TextureMapView textureMapView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, Switch switchView, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view) {
        this.rootLayout = constraintLayout;
        this.mapView = textureMapView;
        this.backArrow = imageView;
        this.findStatusImage = imageView2;
        this.locationButton = imageView3;
        this.positioningButton = imageView4;
        this.nearSwitch = switchView;
        this.findText = textView;
        this.deviceNameText = textView2;
        this.distanceText = textView3;
        this.locationText = textView4;
        this.divider = view;
    }
    @Override
    public final View getRoot() {
        // Returns the root layout, not the map view.
        return this.rootLayout;
    }
}
