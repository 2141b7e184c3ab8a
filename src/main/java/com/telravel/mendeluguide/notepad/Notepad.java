/*
 * Shows every stored note in a list fragment and routes user actions to the database and to other
 * screens. fillData rebuilds the cursor adapter on creation, on resume, after a delete, after
 * stopping geofences and whenever a launched NoteEdit returns. Tapping a row opens NoteEdit with
 * its row id, and the options menu creates a note or stops all geofences. The long-press menu
 * deletes a note, shows its area in ShowMap, or passes its coordinates, radius and expiration to
 * GeofenceMain. mDbHelper is opened in onCreateView, and every later action relies on it.
 */
package com.telravel.mendeluguide.notepad;

import android.app.ListFragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.telravel.mendeluguide.R;
import com.telravel.mendeluguide.ShowMap;
import com.telravel.mendeluguide.geofence.GeofenceMain;
import com.telravel.mendeluguide.geofence.GeofenceRemover;
import com.telravel.mendeluguide.geofence.GeofenceRequester;
import com.telravel.mendeluguide.geofence.GeofenceUtils;

/**
 * Akvitita vyfasi list existujici poznamky z db
 * 
 */
public class Notepad extends ListFragment {

	/**
	 * Request codes for NoteEdit; onActivityResult ignores them and refreshes the list for either.
	 */
	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_EDIT = 1;
	
	private static final int INSERT_NOTE = Menu.FIRST; //=1
	private static final int STOP_ALL_GEOFENCES = Menu.FIRST + 1; //=2
	private static final int DELETE_NOTE = Menu.FIRST + 2; //=3 
	private static final int SHOW_GEOFENCE_AT_MAP = Menu.FIRST + 3; //=4
	private static final int START_GEOFENCE = Menu.FIRST + 4; //=5

	private NotesDbAdapter mDbHelper;

	/**
	 * Geofence helpers created in onCreateView; unregisterAllGeofences uses the remover with the
	 * requester's pending intent.
	 */
	private GeofenceRemover mGeofenceRemover;
	private GeofenceUtils.REMOVE_TYPE mRemoveType;
	private GeofenceRequester mGeofenceRequester;

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		// Needed for the long-press menu built in onCreateContextMenu to appear on list rows; this
		// runs after onCreateView, so the list view exists.
		registerForContextMenu(getListView());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		// Opened here because fillData, called next, queries it.
		mDbHelper = new NotesDbAdapter(this.getActivity());
		mDbHelper.open();
		fillData();
		
		//geofence additional
		mGeofenceRemover = new GeofenceRemover(this.getActivity());
		mGeofenceRequester = new GeofenceRequester(this.getActivity());
		// Using ListFragment's default view keeps getListView and setListAdapter working.
		return super.onCreateView(inflater, container, savedInstanceState); 
	} 
	
    @Override
	public void onResume() {
		super.onResume();
		fillData();
	}

	private void fillData() {
		// fetchAllNotes includes the _id column, which SimpleCursorAdapter requires and which
		// becomes the id passed to onListItemClick and the context menu.
		Cursor notesCursor = mDbHelper.fetchAllNotes();
	    getActivity().startManagingCursor(notesCursor);

	    //mapovani sloupcu
	    String[] from = new String[] { NotesDbAdapter.KEY_TITLE, NotesDbAdapter.KEY_BODY,NotesDbAdapter.KEY_PLACE,NotesDbAdapter.KEY_VALIDITY };
	    
	    //globalni prirazeni elementum defaultniho rozlozeni
	    int[] to = new int[] { R.id.nazev, R.id.text, R.id.misto, R.id.platnost };
	    
	    //naplneni adapteru daty
	    SimpleCursorAdapter notes = new SimpleCursorAdapter( getActivity(), R.layout.notes_row, notesCursor, from, to ,0);
	    // from and to pair by index, so title fills R.id.nazev and validity fills R.id.platnost;
	    // each call installs a new adapter over a fresh cursor.
	    setListAdapter(notes);
	}
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
        menu.add(Menu.NONE, INSERT_NOTE, 0, R.string.notepad_menu_insert);
        menu.add(Menu.NONE, STOP_ALL_GEOFENCES, 1, R.string.notepad_menu_stop_all_geofence);
        return;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case INSERT_NOTE:
            createNote();
            // Returning false leaves the item unconsumed; STOP_ALL_GEOFENCES also ends with false,
            // since its case falls through to the final return.
            return false;
        case STOP_ALL_GEOFENCES:
        	unregisterAllGeofences();
        	fillData();
        }
        return false;
    }
	
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
	    super.onCreateContextMenu(menu, v, menuInfo);
	    menu.add(Menu.NONE, DELETE_NOTE, 0, R.string.notepad_context_delete);
	    menu.add(Menu.NONE, SHOW_GEOFENCE_AT_MAP, 0, R.string.notepad_context_show_geofence_at_map);
	    menu.add(Menu.NONE, START_GEOFENCE, 0, R.string.notepad_context_start_geofence);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.id is the row's _id from the cursor, used directly as the note's row id.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();   
	    Cursor note;
	    Intent source,target;
	    switch(item.getItemId()) {
	        case DELETE_NOTE:
	            mDbHelper.deleteNote(info.id);
	            fillData();
	            return true;
	        case SHOW_GEOFENCE_AT_MAP:
	        	note = mDbHelper.fetchNote(info.id);
	        	getActivity().startManagingCursor(note);
	        	target = new Intent(getActivity(), ShowMap.class);
	        	// Sends requestCode 0 rather than NoteEdit's GET_LOCATION value, and starts
	        	// ShowMap without waiting for a result.
	        	target.putExtra("requestCode", 0);
	        	target.putExtra("lat", note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_LATITUDE)));
	        	target.putExtra("lon", note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_LONGITUDE)));
	        	target.putExtra("rad", note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_RADIUS)));
	        	startActivity(target);
	        	return true;
	        case START_GEOFENCE:
	        	note = mDbHelper.fetchNote(info.id);
	        	getActivity().startManagingCursor(note);
	        	source = new Intent(getActivity(), GeofenceMain.class);
	        	// The row id goes out twice, as a long under pom and as a string under _id;
	        	// coordinates, expiration and radius are passed as the strings stored in the row.
	        	source.putExtra("pom", info.id);
	        	source.putExtra("_id", note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_ROWID)));
	        	source.putExtra("latitude", note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_LATITUDE)));
	        	source.putExtra("longitude", note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_LONGITUDE)));
	        	source.putExtra("expiration", note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_EXPIRATION)));
	        	source.putExtra("radius", note.getString(note.getColumnIndexOrThrow(NotesDbAdapter.KEY_RADIUS)));
	        	startActivity(source);
	        	return true;
	    }

	    // Items not added in onCreateContextMenu go to the default handling.
	    return super.onContextItemSelected(item);
	}
	
	private void createNote() {
	    Intent i = new Intent(getActivity(), NoteEdit.class);
	    // No row id extra is sent, so NoteEdit starts with a null id and inserts on its first
	    // save.
	    startActivityForResult(i, ACTIVITY_CREATE);
	}
	
	@Override
	/**
	 * metoda spustena pro kliku na polozky poznamkoveho bloku
	 */
	public void onListItemClick(ListView l, View v, int position, long id) {
	    super.onListItemClick(l, v, position, id);
	    Intent i = new Intent(getActivity(), NoteEdit.class);
	    // id is the cursor's _id, which NoteEdit reads back as its row id.
	    i.putExtra(NotesDbAdapter.KEY_ROWID, id);
	    startActivityForResult(i, ACTIVITY_EDIT);
	}

	@Override
	/**
	 * po navratu z podrizene aktivity se obnovi seznam poznamek
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    super.onActivityResult(requestCode, resultCode, intent);
	    // Refreshes regardless of request or result code, since NoteEdit saves on pause even when
	    // the user does not confirm.
	    fillData();
	}
	
	public void unregisterAllGeofences(){
		// Validity flags are cleared in the database first, so the refreshed list shows 0 even if
		// the removal request below is rejected.
		mDbHelper.cancelValidityAll();
		
		Toast.makeText(this.getActivity(),
                R.string.notepad_menu_stop_all_geofences_clicked, Toast.LENGTH_LONG)
                .show();
		//taky se odregistruji vsechny geofence registrovane pres PendingIntent
        mRemoveType = GeofenceUtils.REMOVE_TYPE.INTENT;
        try {
             // The requester's pending intent identifies the geofences registered through it.
             mGeofenceRemover.removeGeofencesByIntent(mGeofenceRequester.getRequestPendingIntent());
        } catch (UnsupportedOperationException e) {
            // Notify user that previous request hasn't finished.
            Toast.makeText(this.getActivity(), R.string.remove_geofences_already_requested_error,
                        Toast.LENGTH_LONG).show();
        }
	}
}
