/*
 * Holds a place name and its map position as a LatLng, in public fields also exposed through
 * getters.
 */
package com.telravel.mendeluguide;

import com.google.android.gms.maps.model.LatLng;

public class StoreLocation {

	public String name;
	public LatLng position;
	
	public StoreLocation(String nam, LatLng pos) {
		this.name = nam;
		this.position = pos;
	}
	
	public LatLng getPosition() {
		return position;
	}
	
	public String getName() {
		return name;
	}
	
}
