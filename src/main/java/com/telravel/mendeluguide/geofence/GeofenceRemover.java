package com.telravel.mendeluguide.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.location.LocationManager;

/**
 * Removes geofence registrations.
 */
public class GeofenceRemover {

	private final Context mContext;

	public GeofenceRemover(Context context) {
		mContext = context;
	}

	/**
	 * Stops the location updates sent to the given PendingIntent, which ends every geofence
	 * registered through it.
	 */
	public void removeGeofencesByIntent(PendingIntent requestIntent) {
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(requestIntent);
	}
}
