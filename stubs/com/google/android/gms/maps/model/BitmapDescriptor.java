/*
 * Stand-in for the Google Maps Android API, which no package registry serves here. An image for
 * a marker or an overlay: a marker hue or a drawable resource id.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    public final float hue;
    public final int resourceId;

    BitmapDescriptor(float hue, int resourceId) {
        this.hue = hue;
        this.resourceId = resourceId;
    }
}
