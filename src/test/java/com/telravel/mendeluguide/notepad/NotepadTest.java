/*
 * Tests the notes list, NoteEdit and the geofence path under Robolectric. @Before opens Notepad
 * from MainActivity's menu. Helpers play the list's own flows: newNote presses the insert item,
 * editNote fills and confirms NoteEdit and hands RESULT_OK back, and contextItem sends a context
 * item with real row info. The tests check stored coordinates and radii and the circles drawn on
 * ShowMap. The last test runs GeofenceMain, simulated locations, GeofenceReceiver notifications
 * and the stop-all item, in that order.
 */
package com.telravel.mendeluguide.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.telravel.mendeluguide.MainActivity;
import com.telravel.mendeluguide.R;
import com.telravel.mendeluguide.ShowMap;
import com.telravel.mendeluguide.geofence.GeofenceMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotepadTest {

    /**
     * Menu item ids as the notes list uses them; the tests send these raw values, so they must
     * match Notepad's own ids.
     */
    private static final int INSERT_NOTE = 1, STOP_ALL_GEOFENCES = 2, DELETE_NOTE = 3,
            SHOW_GEOFENCE_AT_MAP = 4, START_GEOFENCE = 5;

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ListView list;

    @Before
    public void openNotepad() {
        // The controller is kept so the geofence test can pause and resume MainActivity around
        // GeofenceMain.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadowOf(main).clickMenuItem(MainActivity.MENU_NOTEPAD);
        ShadowLooper.idleMainLooper();
        list = (ListView) main.findViewById(android.R.id.list);
    }

    /** Opens NoteEdit as the list starts it, lets the test fill it, confirms and hands the result back. */
    private void editNote(Intent started, String title, String body, int place) {
        ActivityController<NoteEdit> edit = Robolectric.buildActivity(NoteEdit.class, started).setup();
        if (title != null) {
            ((EditText) edit.get().findViewById(R.id.title)).setText(title);
            ((EditText) edit.get().findViewById(R.id.body)).setText(body);
            ((Spinner) edit.get().findViewById(R.id.geofence_place)).setSelection(place);
            ShadowLooper.idleMainLooper();
        }
        edit.get().findViewById(R.id.confirm).performClick();
        // NoteEdit is taken down fully before its result reaches the list, which then requeries.
        edit.pause().stop().destroy();
        // The list gets RESULT_OK with no data intent.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    private Intent newNote(String title, String body, int place) {
        shadowOf(main).clickMenuItem(INSERT_NOTE);
        Intent started = shadowOf(main).getNextStartedActivity();
        editNote(started, title, body, place);
        return started;
    }

    private View item(int position) {
        // A ListView creates child views only after measure and layout; 1000 by 4000 pixels leaves
        // room for the rows these tests use.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    private String row(int position, int field) {
        return ((TextView) item(position).findViewById(field)).getText().toString();
    }

    private Cursor note(long id) {
        return new NotesDbAdapter(main).open().fetchNote(id);
    }

    private void contextItem(int itemId, int position) {
        // The info carries the laid-out row view, its position and its row id, so the list can
        // tell which note was chosen.
        final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(item(position), position,
                list.getItemIdAtPosition(position));
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /** A location some time after the one before, as updates come at most every 10 s. */
    private Location at(double latitude, double longitude) {
        // Advancing the clock by 11 s clears the 10 s gap, so the next update is not dropped.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Wall time and elapsed time are both set so the simulated location counts as new.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void newNoteIsSavedWithPresetPlaceAndListed() {
        // Preset place 3 stores its own latitude and longitude and radius 40.0.
        newNote("Oběd", "Menza ve 12", 3);

        assertEquals(1, list.getCount());
        assertEquals("Oběd", row(0, R.id.nazev));
        assertEquals("Menza ve 12", row(0, R.id.text));
        assertEquals("Budova D", row(0, R.id.misto));
        // A new note is not active, so its validity shows "0".
        assertEquals("0", row(0, R.id.platnost));
        Cursor saved = note(list.getItemIdAtPosition(0));
        assertEquals("49.21042", saved.getString(saved.getColumnIndexOrThrow(NotesDbAdapter.KEY_LATITUDE)));
        assertEquals("16.61569", saved.getString(saved.getColumnIndexOrThrow(NotesDbAdapter.KEY_LONGITUDE)));
        assertEquals("40.0", saved.getString(saved.getColumnIndexOrThrow(NotesDbAdapter.KEY_RADIUS)));
        NotesDbAdapter notes = new NotesDbAdapter(main).open();
        assertEquals(Arrays.asList("Oběd"), notes.getAllTitles());
        assertEquals(1, notes.fetchAllNotes().getCount());
    }

    @Test
    public void tappedNoteOpensFilledAndSavesChanges() {
        newNote("Oběd", "Menza ve 12", 3);
        // A tap opens NoteEdit with the note's fields and its place, position 3, already filled
        // in.
        list.performItemClick(item(0), 0, list.getItemIdAtPosition(0));
        Intent started = shadowOf(main).getNextStartedActivity();

        ActivityController<NoteEdit> edit = Robolectric.buildActivity(NoteEdit.class, started).setup();
        assertEquals("Oběd", ((EditText) edit.get().findViewById(R.id.title)).getText().toString());
        assertEquals(3, ((Spinner) edit.get().findViewById(R.id.geofence_place)).getSelectedItemPosition());
        // The first NoteEdit is closed without confirming; editNote then reuses the same intent,
        // so the note is updated and the list still has one row.
        edit.pause().stop().destroy();
        editNote(started, "Večeře", "Pizza", 9);

        assertEquals(1, list.getCount());
        assertEquals("Večeře", row(0, R.id.nazev));
        assertEquals("KSB sport", row(0, R.id.misto));
    }

    /** A long press on the map gives the note its point with radius 100, kept when leaving by home. */
    @Test
    public void ownPositionIsPickedOnTheMap() {
        shadowOf(main).clickMenuItem(INSERT_NOTE);
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<NoteEdit> edit = Robolectric.buildActivity(NoteEdit.class, started).setup();
        ((EditText) edit.get().findViewById(R.id.title)).setText("Sraz");
        ((Spinner) edit.get().findViewById(R.id.geofence_place)).setSelection(18);
        ShadowLooper.idleMainLooper();

        Intent mapIntent = shadowOf(edit.get()).getNextStartedActivity();
        assertEquals(1, mapIntent.getIntExtra("requestCode", 0));
        ShowMap map = Robolectric.buildActivity(ShowMap.class, mapIntent).setup().get();
        // A long press picks the point and finishes the map screen with its result.
        map.getFragmentManager().findFragmentById(R.id.map).getView().performLongClick();
        assertTrue(map.isFinishing());
        // NoteEdit is paused before it gets the result, as it would be behind the map, and is then
        // left without confirming.
        edit.pause();
        shadowOf(edit.get()).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        edit.resume().pause().stop().saveInstanceState(new Bundle());

        Cursor saved = new NotesDbAdapter(main).open().fetchAllNotes();
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        assertEquals("49.20995", saved.getString(saved.getColumnIndexOrThrow(NotesDbAdapter.KEY_LATITUDE)));
        assertEquals("16.61613", saved.getString(saved.getColumnIndexOrThrow(NotesDbAdapter.KEY_LONGITUDE)));
        // The picked point is saved with 5 decimals and radius 100.0.
        assertEquals("100.0", saved.getString(saved.getColumnIndexOrThrow(NotesDbAdapter.KEY_RADIUS)));
    }

    /** Cancelling the map sets the provisional position. */
    @Test
    public void cancelledMapSetsProvisionalPosition() {
        shadowOf(main).clickMenuItem(INSERT_NOTE);
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<NoteEdit> edit = Robolectric.buildActivity(NoteEdit.class, started).setup();
        ((Spinner) edit.get().findViewById(R.id.geofence_place)).setSelection(18);
        ShadowLooper.idleMainLooper();
        Intent mapIntent = shadowOf(edit.get()).getNextStartedActivity();
        edit.pause();
        // A cancelled map result shows the toast and keeps a provisional position, saved here at
        // full precision.
        shadowOf(edit.get()).receiveResult(mapIntent, Activity.RESULT_CANCELED, null);
        edit.resume().pause();

        assertEquals("Nastavena provizorní pozice.", ShadowToast.getTextOfLatestToast());
        Cursor saved = new NotesDbAdapter(main).open().fetchAllNotes();
        saved.moveToFirst();
        assertEquals("49.209952595001205", saved.getString(saved.getColumnIndexOrThrow(NotesDbAdapter.KEY_LATITUDE)));
    }

    @Test
    public void deletedNoteIsGone() {
        newNote("První", "a", 0);
        newNote("Druhá", "b", 1);

        // Deleting position 0 removes the first note and leaves the second one.
        contextItem(DELETE_NOTE, 0);

        assertEquals(1, list.getCount());
        assertEquals("Druhá", row(0, R.id.nazev));
    }

    @Test
    public void noteAreaIsDrawnOnTheMap() {
        // Place 9 has radius 38, which becomes the circle drawn on ShowMap.
        newNote("Sport", "", 9);

        contextItem(SHOW_GEOFENCE_AT_MAP, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        ShowMap map = Robolectric.buildActivity(ShowMap.class, started).setup().get();
        GoogleMap googleMap = ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap();

        assertEquals(1, googleMap.circles.size());
        assertEquals(49.21071, googleMap.circles.get(0).getCenter().latitude, 1e-9);
        assertEquals(38.0, googleMap.circles.get(0).getRadius(), 0);
    }

    @Test
    public void geofenceNotifiesInsideItsCircleUntilStopped() {
        // The first note will be started; the second stays at validity 0, so it can never notify.
        newNote("Na Minci", "", 1);
        newNote("Jinde", "", 17);
        contextItem(START_GEOFENCE, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GeofenceMain.class.getName(), started.getComponent().getClassName());
        // MainActivity is paused while GeofenceMain runs, and GeofenceMain finishes at once from
        // onCreate.
        controller.pause();
        assertTrue(Robolectric.buildActivity(GeofenceMain.class, started).setup().get().isFinishing());
        // Resuming shows the updated validity: 1 for the started note, 0 for the other.
        controller.resume();
        assertEquals("1", row(0, R.id.platnost));
        assertEquals("0", row(1, R.id.platnost));

        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // A far location gives no notification.
        shadowOf(lm).simulateLocation(at(48.95600, 16.76237));
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(nm).size());
        // A location inside the started note's circle gives one notification titled with that
        // note.
        shadowOf(lm).simulateLocation(at(49.21080, 16.61770));
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(nm).size());
        assertEquals("Na Minci", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));

        // Stopping all notes sets their validity back to 0, shows the toast and removes the
        // location request.
        shadowOf(main).clickMenuItem(STOP_ALL_GEOFENCES);
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.notepad_menu_stop_all_geofences_clicked), ShadowToast.getTextOfLatestToast());
        assertEquals("0", row(0, R.id.platnost));
        assertTrue(shadowOf(lm).getLocationUpdatePendingIntents().isEmpty());
        // Earlier notifications are cleared, so the count below can only come from the new
        // location.
        nm.cancelAll();
        // A point inside the same circle now gives nothing, since no location request remains and
        // the note's validity is 0.
        shadowOf(lm).simulateLocation(at(49.21074, 16.61760));
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(nm).size());
    }
}
