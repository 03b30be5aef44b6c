// Stand-in for the Baidu map SDK's marker on the map (com.baidu.mapapi.map.Marker).
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    final boolean clickable;
    public final BitmapDescriptor icon;

    Marker(LatLng position, boolean clickable, Bundle extraInfo, BitmapDescriptor icon) {
        this.position = position;
        this.clickable = clickable;
        this.extraInfo = extraInfo;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
