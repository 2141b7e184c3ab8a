/*
 * Reads the location from each broadcast, walks every stored note and posts a notification for
 * each note with validity 1 that lies within its radius of that location. The database is opened
 * and closed within one onReceive call, so no state carries over between broadcasts. GeofenceMain
 * sets a note's validity to 1, and a note added later is checked on the next broadcast with no new
 * registration.
 */
package com.telravel.mendeluguide.geofence;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;

import com.telravel.mendeluguide.notepad.NotesDbAdapter;

/**
 * Gets the locations that GeofenceRequester asks for. Every note with validity 1 whose circle
 * holds the location gets a notification with its title, under the note's row id.
 */
public class GeofenceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
		// A broadcast with no location under KEY_LOCATION_CHANGED ends here, before the database
		// is opened.
		if (location == null) {
			return;
		}
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotesDbAdapter dbHelper = new NotesDbAdapter(context);
		dbHelper.open();
		Cursor notes = dbHelper.fetchAllNotes();
		while (notes.moveToNext()) {
			// Only validity 1 counts; a newly saved note has 0 and is skipped.
			if (notes.getInt(notes.getColumnIndexOrThrow(NotesDbAdapter.KEY_VALIDITY)) != 1) {
				continue;
			}
			// distanceBetween writes the distance in metres into element 0 of this array.
			float[] distance = new float[1];
			Location.distanceBetween(location.getLatitude(), location.getLongitude(),
					notes.getDouble(notes.getColumnIndexOrThrow(NotesDbAdapter.KEY_LATITUDE)),
					notes.getDouble(notes.getColumnIndexOrThrow(NotesDbAdapter.KEY_LONGITUDE)), distance);
			// The check is inclusive: a note with radius 40 matches at exactly 40 m, but not at
			// 40.5 m.
			if (distance[0] <= notes.getDouble(notes.getColumnIndexOrThrow(NotesDbAdapter.KEY_RADIUS))) {
				long id = notes.getLong(notes.getColumnIndexOrThrow(NotesDbAdapter.KEY_ROWID));
				Notification notification = new Notification.Builder(context)
						.setSmallIcon(android.R.drawable.ic_dialog_map)
						.setContentTitle(dbHelper.fetchTitle(id))
						.setContentText("Jste v oblasti poznámky.")
						.setAutoCancel(true)
						.build();
				// The row id is the notification id, so a repeated hit on the same note replaces
				// its notification and does not add a second one.
				notificationManager.notify((int) id, notification);
			}
		}
		// The cursor is closed before the adapter that produced it.
		notes.close();
		dbHelper.close();
	}
}
