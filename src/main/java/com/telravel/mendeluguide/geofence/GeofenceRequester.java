package com.telravel.mendeluguide.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.LocationManager;

/**
 * Registers the geofences of active notes: location updates from the best provider go to
 * GeofenceReceiver, which checks them against every note with validity 1.
 */
public class GeofenceRequester {

	/**
	 * Updates come at most every 10 s or 10 m.
	 */
	private static final long MIN_TIME = 10000;
	private static final float MIN_DISTANCE = 10;

	private final Context mContext;

	public GeofenceRequester(Context context) {
		mContext = context;
	}

	/**
	 * Request code 0 and the same explicit intent give every caller the one shared PendingIntent,
	 * so a later registration replaces the earlier one.
	 */
	public PendingIntent getRequestPendingIntent() {
		Intent intent = new Intent(mContext, GeofenceReceiver.class);
		return PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public void addGeofences() {
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		String provider = locationManager.getBestProvider(new Criteria(), false);
		locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, getRequestPendingIntent());
	}
}
