package com.telravel.mendeluguide.geofence;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.telravel.mendeluguide.notepad.NotesDbAdapter;

/**
 * Started from the notes list with the note's extras: marks the note active, registers the
 * geofences and returns to the list.
 */
public class GeofenceMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NotesDbAdapter dbHelper = new NotesDbAdapter(this);
		dbHelper.open();
		dbHelper.updateValidity(getIntent().getLongExtra("pom", 0), 1);
		dbHelper.close();

		new GeofenceRequester(this).addGeofences();
		Toast.makeText(this, "Geofence spuštěn.", Toast.LENGTH_LONG).show();
		finish();
	}
}
