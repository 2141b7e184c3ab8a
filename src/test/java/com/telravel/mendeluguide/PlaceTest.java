/*
 * Tests the place finder and the detail screens it leads to. openFinder starts MainActivity, which
 * seeds the places, and switches to FindPlaceFragment; showPlace starts ShowPlaceActivity directly
 * with the three extras the finder sends. The tests cover the category and place spinners, the
 * detail row and its photo, the options menu for each place type, the map with a distance line,
 * and the building plan: bundled, downloaded from the row's planurl, or refused offline. All of
 * them read the place database that the start seeds.
 */
package com.telravel.mendeluguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class PlaceTest {

    /** Starts the app (which seeds the places) and switches to the place finder. */
    private static MainActivity openFinder() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(MainActivity.MENU_FIND_PLACE);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Sender 1, the place row id and its type are the extras that the finder's button puts on the
     * intent; setup runs the activity up to resumed.
     */
    private static ShowPlaceActivity showPlace(int id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPlaceActivity.class)
                .putExtra("intentExtraSender", 1).putExtra("placeIdInExtra", id)
                .putExtra("intentExtraPlaceType", type);
        return Robolectric.buildActivity(ShowPlaceActivity.class, intent).setup().get();
    }

    private static int resId(ImageView view) {
        // Drawables are compared by the resource id they were created from, which the shadow
        // records.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoryFillsPlacesAndButtonOpensChosenPlace() {
        MainActivity activity = openFinder();
        Spinner category = (Spinner) activity.findViewById(R.id.point_type);
        Spinner place = (Spinner) activity.findViewById(R.id.point);

        // Category 3 shows the place spinner with 6 entries and the notice that this type exists
        // only for one faculty.
        category.setSelection(3);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, place.getVisibility());
        assertEquals(6, place.getCount());
        assertEquals("Toalety v přízemí 1", place.getItemAtPosition(0));
        TextView notice = (TextView) activity.findViewById(R.id.text_vystrahy);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(activity.getString(R.string.place_type_only_for_pef), notice.getText().toString());

        // Position 4 of that category leads to row id 25, so the button sends the database id and
        // not the spinner position, together with type 2.
        place.setSelection(4);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.button_point_choose).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPlaceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(25, started.getIntExtra("placeIdInExtra", 0));
        assertEquals(2, started.getIntExtra("intentExtraPlaceType", 0));

        // A category without a notice hides the one shown before.
        category.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, notice.getVisibility());
        assertEquals(17, place.getCount());
    }

    @Test
    public void detailShowsRowPhotoAndMenuByPlaceType() {
        openFinder();
        // Row 30 with type 2 fills the name, the title, both descriptions and the photo from the
        // database.
        ShowPlaceActivity activity = showPlace(30, 2);

        assertEquals("Menza v areálu MENDELU", ((TextView) activity.findViewById(R.id.place_name)).getText().toString());
        assertEquals("Menza v areálu MENDELU", activity.getTitle().toString());
        assertTrue(((TextView) activity.findViewById(R.id.place_description1)).getText().toString().startsWith("Menza nabízí"));
        assertEquals("Menza se nachází v 1. patře nové budovy X.",
                ((TextView) activity.findViewById(R.id.place_description2)).getText().toString());
        assertEquals(R.drawable.jidelna, resId((ImageView) activity.findViewById(R.id.image)));

        // onCreateOptionsMenu is called on a bare RoboMenu so the item count can be read: type 2
        // gives 2 items, while a type 1 building gives only action_map.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(2, menu.size());
        Menu buildingMenu = new RoboMenu(activity);
        showPlace(1, 1).onCreateOptionsMenu(buildingMenu);
        assertEquals(1, buildingMenu.size());
        assertNotNull(buildingMenu.findItem(R.id.action_map));
    }

    @Test
    public void mapItemShowsMarkerDistanceAndLine() {
        openFinder();
        // The location is simulated before ShowPlaceActivity starts, so the map screen can find a
        // last known position.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(49.2100);
        here.setLongitude(16.6161);
        shadowOf(lm).simulateLocation(here);
        ShowPlaceActivity place = showPlace(33, 1);

        // The map item starts ShowMap; the test builds it from that very intent.
        shadowOf(place).clickMenuItem(R.id.action_map);
        Intent started = shadowOf(place).getNextStartedActivity();
        ShowMap map = Robolectric.buildActivity(ShowMap.class, started).setup().get();
        GoogleMap googleMap = ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap();

        // One marker on the place, the camera at zoom 18 on its latitude, a toast with the
        // distance and a polyline whose first point is the simulated position.
        assertEquals(1, googleMap.markers.size());
        assertEquals("Zastávka Zemědělská", googleMap.markers.get(0).getTitle());
        assertEquals(49.210546, googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(18f, googleMap.getCameraPosition().zoom, 0f);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Vzdálenost k místu je 0.1"));
        assertEquals(1, googleMap.polylines.size());
        assertEquals(49.2100, googleMap.polylines.get(0).getPoints().get(0).latitude, 1e-9);
    }

    @Test
    public void mapItemWithoutKnownPositionShowsOnlyThePlace() {
        openFinder();
        // No location was simulated here, so there is no distance toast and no line.
        ShowPlaceActivity place = showPlace(33, 1);

        shadowOf(place).clickMenuItem(R.id.action_map);
        ShowMap map = Robolectric.buildActivity(ShowMap.class, shadowOf(place).getNextStartedActivity()).setup().get();
        GoogleMap googleMap = ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap();

        assertEquals(1, googleMap.markers.size());
        assertTrue(googleMap.polylines.isEmpty());
        // The last toast is still the map screen's.
        assertEquals("Určování polohy zapnuto.", ShadowToast.getTextOfLatestToast());
    }

    /** A bundled plan toggles. */
    @Test
    public void planItemTogglesBundledPlan() {
        openFinder();
        // Row 29 has a plan bundled as plan_kvido; the same item shows it and then hides it again.
        ShowPlaceActivity place = showPlace(29, 2);
        ImageView plan = (ImageView) place.findViewById(R.id.image2);

        shadowOf(place).clickMenuItem(R.id.action_where);
        assertEquals(View.VISIBLE, plan.getVisibility());
        assertEquals(R.drawable.plan_kvido, resId(plan));
        shadowOf(place).clickMenuItem(R.id.action_where);
        assertEquals(View.GONE, plan.getVisibility());
    }

    /** Other plans are downloaded from the row's planurl, here a server on this machine. */
    @Test
    public void planItemDownloadsPlanFromPlanUrl() throws Exception {
        // The bundled plan's bytes become the body that the local server sends back.
        byte[] png;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.plan_kvido)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            png = out.toByteArray();
        }
        // Port 0 lets the system pick a free port, which is read back when planurl is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plan.png", exchange -> {
            // The exact length is sent, so the client reads the whole image.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            openFinder();
            // The app's own database "data2" is opened directly so row 18 points at the local
            // server before its detail screen reads the row.
            SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("data2", 0, null);
            db.execSQL("UPDATE places SET planurl = ? WHERE _id = 18",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/plan.png"});
            ShowPlaceActivity place = showPlace(18, 2);
            ImageView plan = (ImageView) place.findViewById(R.id.image2);

            shadowOf(place).clickMenuItem(R.id.action_where);
            // The download finishes off the main thread, so the test polls up to 100 times 50 ms,
            // about 5 s, idling the looper each time to apply the posted image.
            for (int i = 0; i < 100 && plan.getDrawable() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.VISIBLE, plan.getVisibility());
            assertNotNull(plan.getDrawable());
        } finally {
            // The server stops even when an assertion fails.
            server.stop(0);
        }
    }

    /** Offline: no download, a toast. */
    @Test
    public void planItemOfflineShowsToast() {
        openFinder();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline only after openFinder keeps the start online, so it shows no offline
        // notice; only the plan request sees the missing network.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShowPlaceActivity place = showPlace(18, 2);

        shadowOf(place).clickMenuItem(R.id.action_where);
        assertEquals("Bez připojení k Internetu nelze načíst plán budovy.", ShadowToast.getTextOfLatestToast());
    }
}
