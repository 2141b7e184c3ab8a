/*
 * Stand-in for the Google Maps Android API, which no package registry serves here. A camera
 * position that GoogleMap.moveCamera takes on.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
