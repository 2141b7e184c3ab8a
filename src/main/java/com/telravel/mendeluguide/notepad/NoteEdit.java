/*
 * Lets the user create or edit one note, with a title, body and a place chosen from a spinner. The
 * note is written to the notes table through NotesDbAdapter whenever the activity pauses or saves
 * its instance state. The row id comes from saved state or from the launching intent. Without one,
 * the first save inserts a row and keeps its id, so later saves update that row. Picking spinner
 * position 18 opens ShowMap for a result, and onActivityResult keeps the returned or fallback
 * coordinates for the next save. Spinner positions 0 to 17 map to fixed coordinate strings and a
 * radius in saveState.
 */
package com.telravel.mendeluguide.notepad;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.telravel.mendeluguide.R;
import com.telravel.mendeluguide.ShowMap;

/**
 * Akvitita na editaci/vytvoreni poznamky
 * 
 */
public class NoteEdit extends Activity {
	
	/**
	 * Sent to ShowMap in its requestCode extra; VLASTNI_POZICE below is the startActivityForResult
	 * code that onActivityResult matches.
	 */
	private static final int GET_LOCATION = 1;
	private static final int VLASTNI_POZICE = 2;
	
	private EditText mTitleText;
	private EditText mBodyText;
	private Spinner mPlace;
	private EditText mLatitude;
	private EditText mLongitude;
	
	/**
	 * Validity flag read from the loaded row and written back unchanged on each save; for a new
	 * note it keeps Java's default 0.
	 */
	private int validity;

	/**
	 * Spinner position recorded once in onCreate, after populateFields; nothing updates it later.
	 */
	private int selectedPlace;

	private Button confirmButton;
	
	private Long mRowId;
	private NotesDbAdapter mDbHelper;

	/**
	 * Set by onActivityResult when the map screen returns; while true, the next save takes
	 * vlastniLat/vlastniLon instead of the latitude and longitude fields.
	 */
	private boolean volbaMista;
	
	private String vlastniLat;
	private String vlastniLon;
	
	/**
	 * Metoda vykonana pri startu aktivity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.note_edit);
		setTitle(R.string.editnote_title);
		
		//db adapter
		mDbHelper = new NotesDbAdapter(this);
		// The adapter stays open for the activity's lifetime and is closed in onDestroy;
		// populateFields and saveState both need it open.
		mDbHelper.open();

		//nacteni elementu display
		mTitleText = (EditText) findViewById(R.id.title);
		mBodyText = (EditText) findViewById(R.id.body);
		mPlace = (Spinner) findViewById(R.id.geofence_place);
		mLatitude = (EditText) findViewById(R.id.latitude);
		mLongitude = (EditText) findViewById(R.id.longitude);
		
		confirmButton = (Button) findViewById(R.id.confirm);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.geofence_places, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mPlace.setAdapter(adapter);	
		
		// Saved state wins, so a recreated activity keeps the row that an earlier save inserted;
		// otherwise the id comes from the launching intent. Notepad's createNote sends no extras,
		// so a new note starts with null.
		mRowId = (savedInstanceState == null) ? null :(Long) savedInstanceState.getSerializable(NotesDbAdapter.KEY_ROWID);
		if (mRowId == null) {
			Bundle extras = getIntent().getExtras();
			mRowId = extras != null ? extras.getLong(NotesDbAdapter.KEY_ROWID) : null;
		}
		
		// Runs after the spinner adapter is set, so setSelection can restore the stored position.
		populateFields();
		
		//OnClickListener potvrzeni
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing is written here; finish() leads to onPause, whose saveState stores the
				// note.
				setResult(RESULT_OK);
                finish();
			}
		});
		
		//pri zmene spinneru
		selectedPlace = mPlace.getSelectedItemPosition();		
		mPlace.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id) {
				//position 18 -> volba mapa pozice
				if(position==18&&selectedPlace!=18){
					Intent targetIntent = new Intent(NoteEdit.this, ShowMap.class);
					targetIntent.putExtra("requestCode", GET_LOCATION);
					// The chosen position comes back to onActivityResult under VLASTNI_POZICE.
					startActivityForResult(targetIntent, VLASTNI_POZICE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
				
			}
		});
	}
	
	/**
	 * prirazeni hodnot z db do EditText
	 */
	private void populateFields() {
        if (mRowId != null) {
            Cursor note = mDbHelper.fetchNote(mRowId);
            // Lets the activity manage the cursor's lifecycle instead of closing it here.
            startManagingCursor(note);
            mTitleText.setText(note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_TITLE)));
            mBodyText.setText(note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_BODY)));
            // The stored placeid is the spinner position, so it selects the same entry again.
            mPlace.setSelection(note.getInt(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_PLACE_ID)));
            mLatitude.setText(note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_LATITUDE)));
            mLongitude.setText(note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_LONGITUDE)));
            validity = note.getInt(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_VALIDITY));
        }
	}
	
	/**
	 * metoda vykonana po neaktivite z hlediska aplikace
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving first means a new note already has its inserted id in mRowId when it goes into
		// outState, so recreation updates that row instead of inserting another.
		saveState();
        outState.putSerializable(NotesDbAdapter.KEY_ROWID, mRowId);
	}
	
	/**
	 * metoda vykonana pri pauze aktivity
	 */
	@Override
	protected void onPause() {
		super.onPause();
		saveState();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDbHelper.close();
	}

	/**
	 * metoda vykonana pri navratu do aktivity
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// onPause has already saved the fields, so reloading here shows the stored row; with no
		// row id nothing is loaded.
		populateFields();
	}
	
	/**
	 * ulozeni polozky do db
	 */
	private void saveState() {
		String title = mTitleText.getText().toString();
		String body = mBodyText.getText().toString();
	
		String latitude;
		String longitude;
		String radius="";
		String expiration="";
		int expirationid=0;
		// Both the entry label and its position are stored: the list shows the label, and
		// populateFields restores the spinner by position.
		String place = mPlace.getSelectedItem().toString();
		int placeid = mPlace.getSelectedItemPosition();
		
		//podle vybraneho mista se nastavi souradnice a polomer 
		switch (placeid)
		{
			// Positions 0 to 17 give fixed coordinates and a radius; any position other than 0 to
			// 18 falls to default, which sets coordinates but leaves radius at its initial value.
			case 0:
				latitude = "49.21003";
				longitude = "16.61604";
				radius = "80.0";
				break;
			case 1: //na minci
				latitude = "49.21074";
				longitude = "16.61760";
				radius = "70.0";
				break;
			case 2: //sok
				latitude = "49.21117";
				longitude = "16.61663";
				radius = "62.0";
				break;
			case 3: //deka
				latitude = "49.21042";
				longitude = "16.61569";
				radius = "40.0";
				break;
			case 4: //vhe
				latitude = "49.21065";
				longitude = "16.61880";
				radius = "43.0";
				break;
			case 5: //it sidliste
				latitude = "49.21072";
				longitude = "16.61620";
				radius = "43.0";
				break;
			case 6: //KFY
				latitude = "49.21147";
				longitude = "16.61714";
				radius = "25.0";
				break;
			case 7: //P1
				latitude = "49.21027";
				longitude = "16.61389";
				radius = "63.0";
				break;
			case 8: //P2
				latitude = "49.21028";
				longitude = "16.61288";
				radius = "42.0";
				break;
			case 9: //KSB sport
				latitude = "49.21071";
				longitude = "16.61521";
				radius = "38.0";
				break;
			case 10: //BUT sachta
				latitude = "49.21086";
				longitude = "16.61444";
				radius = "39.0";
				break;
			case 11: //jih
				latitude = "49.20952";
				longitude = "16.61440";
				radius = "81.0";
				break;
			case 12: //it vrata
				latitude = "49.21104";
				longitude = "16.61491";
				radius = "40.0";
				break;
			case 13: //it psc
				latitude = "49.21206";
				longitude = "16.61680";
				radius = "40.0";
				break;
			case 14: //FAST
				latitude = "49.21073";
				longitude = "16.61425";
				radius = "28.0";
				break;
			case 15: //FCH
				latitude = "49.21034";
				longitude = "16.61481";
				radius = "52.0";
				break;
			case 16: //VUT - stomatologie
				latitude = "49.21788";
				longitude = "16.61495";
				radius = "110.0";
				break;
			case  17://Lipovec
				latitude = "48.95600";
				longitude = "16.76237";
				radius = "40.0";
				break;
			case 18://vlastni pozice Mapy
				// Example: right after the map returns, volbaMista is true and the returned
				// coordinates are saved with radius 100.0; on later saves it is false and the
				// fields, already filled with those coordinates, are used.
				if(volbaMista){
					latitude = vlastniLat;
					longitude = vlastniLon;
					radius = "100.0";
					break;
				}else{
					latitude = mLatitude.getText().toString();
					longitude = mLongitude.getText().toString();
					radius = "100.0";
					break;
				}
			default:
				latitude = "49.2104";
				longitude = "16.6151";
				break;
		}

		//uprava nebo vytvoreni polozky
		if (mRowId == null) {
			long id = mDbHelper.createNote(title, body, latitude, longitude, place,
					placeid,radius,expiration, expirationid,validity);
			
			// A failed insert returns -1, which leaves mRowId null, so the next save tries to
			// insert again.
			if (id > 0) {
				mRowId = id;
			} 
		} else {
			mDbHelper.updateNote(mRowId, title, body, latitude,longitude,place,placeid,radius,expiration,expirationid,validity);
		}
		
		// Reset after one save; the fields take the map coordinates, so later saves keep them.
		if(volbaMista){
			mLatitude.setText(vlastniLat);
			mLongitude.setText(vlastniLon);
			volbaMista = false;
		}
	}
	
	@Override
	protected void onActivityResult(int aRequestCode,int aResultCode,Intent aData)
	{
		/* process activity result */
		switch( aRequestCode )
		{
			case VLASTNI_POZICE:
				// Only RESULT_OK and RESULT_CANCELED change state; any other result code leaves
				// the previous choice untouched.
				if(  aResultCode == RESULT_OK )
				{	
					Bundle extras = aData.getExtras();
					volbaMista = true;
					//volba pozice
					vlastniLat = Double.toString(extras.getDouble("LAT"));
					vlastniLon = Double.toString(extras.getDouble("LON"));
				}
				//pri zruseni volby se nastavi provizorni pozice
				if(aResultCode == RESULT_CANCELED)
				{	
					// Cancelling still sets volbaMista, so the next save stores these fallback
					// coordinates.
					volbaMista=true;
					Toast.makeText(this,"Nastavena provizorní pozice.",Toast.LENGTH_LONG).show();
					vlastniLat = "49.209952595001205";
					vlastniLon = "16.61613129079342";
				}
				break;
		}
	}
	
}
