/*
 * Starts MainActivity under Robolectric and inspects the first screen, which is MapaFragment: its
 * nested MapFragment, the place-type spinner in the action bar and the seeded place database.
 * Shadow location and connectivity settings decide whether the first run shows a toast or a
 * dialog. Each test reads the map's recorded markers, ground overlays and camera directly.
 */
package com.telravel.mendeluguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Valid only while the content frame holds MapaFragment, because of the cast; the map itself
     * sits in that fragment's child manager under R.id.map.
     */
    static GoogleMap mapOf(MainActivity activity) {
        MapaFragment mapa = (MapaFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        return ((MapFragment) mapa.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /** Also the README's start command, which prints what the first screen holds. */
    @Test
    public void startShowsSeededCampusMap() {
        // setupActivity runs create, start and resume, so the first fragment transaction has
        // already committed.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GoogleMap map = mapOf(activity);
        // MapaFragment places the spinner in the action bar's custom view, which MainActivity.show
        // turns off whenever it switches screens.
        Spinner types = (Spinner) activity.getActionBar().getCustomView().findViewById(R.id.menu_spinner);
        PlacesDbAdapter places = new PlacesDbAdapter(activity).open();

        System.out.println("Mendelu Guide, first screen: " + activity.getTitle()
                + "\n  action bar spinner: " + types.getCount() + " place types, showing '" + types.getSelectedItem() + "'"
                + "\n  map camera: " + map.getCameraPosition().target.latitude + ", "
                + map.getCameraPosition().target.longitude + " zoom " + map.getCameraPosition().zoom
                + "\n  markers: " + map.markers.size() + ", campus overlays: " + map.groundOverlays.size()
                + "\n  toast: " + ShadowToast.getTextOfLatestToast()
                + "\n  places in the database: " + places.fetchAllPlaces().getCount());

        // Seeding on the first run is expected to yield 53 place rows.
        assertEquals(53, places.fetchAllPlaces().getCount());
        // The GPS provider is on by default, so the app shows a toast and no dialog.
        assertEquals("Určování polohy zapnuto.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(49.21077, map.getCameraPosition().target.latitude, 1e-9);
        // Both the camera target and a bearing of 240 are set on the first screen.
        assertEquals(240f, map.getCameraPosition().bearing, 0f);
        // The test expects 14 place types; the first selection is the one laid on the map at
        // start.
        assertEquals(14, types.getCount());
        // The first selection (buildings) is laid on the map with the campus overlay.
        assertEquals(17, map.markers.size());
        assertEquals(1, map.groundOverlays.size());
    }

    @Test
    public void spinnerShowsGreenMarkersOfOneType() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GoogleMap map = mapOf(activity);
        Spinner types = (Spinner) activity.getActionBar().getCustomView().findViewById(R.id.menu_spinner);

        // Selecting entry 7 replaces the markers with the 4 places of that type.
        types.setSelection(7);
        // The selection callback runs through the main looper, so the markers change only once it
        // has been idled.
        ShadowLooper.idleMainLooper();

        // The campus overlay stays at one after the change, so redrawing for a type does not add a
        // second one.
        assertEquals(1, map.groundOverlays.size());
        assertEquals(4, map.markers.size());
        MarkerOptions first = map.markers.get(0);
        assertEquals("Zastávka Zemědělská", first.getTitle());
        assertEquals(49.210546, first.getPosition().latitude, 1e-9);
        // A hue of 120 is the green marker colour from the maps library.
        assertEquals(120f, first.getIcon().hue, 0f);
        assertEquals(R.drawable.mapa_arealu, map.groundOverlays.get(0).getImage().resourceId);
    }

    @Test
    public void locationOffShowsDialogInsteadOfToast() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the location check shows a dialog asking the user to turn location on.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.setupActivity(MainActivity.class);

        // No toast at all, so the dialog takes the toast's place and does not come in addition to
        // it.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("zapnout Určování polohy"));
    }

    @Test
    public void helpShowsTheHelpText() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The help item commits a fragment transaction; idling the looper lets it replace the map.
        shadowOf(activity).clickMenuItem(MainActivity.MENU_HELP);
        ShadowLooper.idleMainLooper();

        // The help fragment's view is a ScrollView whose first child is the text view.
        ScrollView help = (ScrollView) activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
        assertEquals(activity.getString(R.string.help_text), ((TextView) help.getChildAt(0)).getText().toString());
    }

    @Test
    public void seedsOnlyOnceAndWarnsWhenFirstRunIsOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection on the very first start.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(notice);
        // The first offline run warns with a dialog titled "Upozornění".
        assertEquals("Upozornění", shadowOf(notice).getTitle().toString());

        // Pausing and resuming must not seed again: the count stays 53 and is not doubled.
        controller.pause().resume();
        assertEquals(53, new PlacesDbAdapter(controller.get()).open().fetchAllPlaces().getCount());
    }
}
