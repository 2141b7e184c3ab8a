package com.telravel.mendeluguide.geofence;

/**
 * Constants shared by the geofence classes.
 */
public final class GeofenceUtils {

	/**
	 * How geofences are removed: INTENT removes every one registered through the shared
	 * PendingIntent.
	 */
	public enum REMOVE_TYPE {
		INTENT
	}

	private GeofenceUtils() {
	}
}
