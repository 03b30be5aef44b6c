// Stand-in for Play services maps' tile source (com.google.android.gms.maps.model.TileProvider).
package com.google.android.gms.maps.model;

public interface TileProvider {
}
