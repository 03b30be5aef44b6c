// Stand-in for Play services maps' tile overlay settings (com.google.android.gms.maps.model.TileOverlayOptions;
// play-services-maps is not on Maven Central): holds the overlay's tile provider.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
