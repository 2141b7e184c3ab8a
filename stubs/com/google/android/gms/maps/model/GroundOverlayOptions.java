/*
 * Stand-in for the Google Maps Android API, which no package registry serves here. An image laid
 * on the map; nothing is drawn, so only the image is kept.
 */
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {

    private BitmapDescriptor image;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions position(LatLng location, float width) {
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }
}
