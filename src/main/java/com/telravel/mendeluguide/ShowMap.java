/*
 * Shows a Google map in one of three modes chosen by the integer "requestCode" extra. In mode 1
 * the user picks a point, and a long press returns its latitude and longitude to the caller as the
 * activity result. In mode 2 one place is read from PlacesDbAdapter by the "ID" extra, marked and
 * centred on; getDistance then toasts the distance from the last known device location and draws a
 * line to it. Mode 0 draws a filled circle from the string extras "lat", "lon" and "rad". The
 * place cursor is shared between the mode switch and getDistance.
 */
package com.telravel.mendeluguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class ShowMap extends Activity implements GoogleMap.OnMapLongClickListener {
    /**
     * Obtained from the layout's MapFragment in onCreate; every marker, circle, line and camera
     * move below goes through it.
     */
    private GoogleMap map;
    private UiSettings mapSet;
    private PlacesDbAdapter mDbHelper;
    /**
     * Cursor for the place shown in mode 2. fetchPlace positions it on its row, addMarkerAndMove
     * hands it to startManagingCursor, and getDistance reads it again.
     */
    private Cursor place;
    /**
     * Mode selector read from the launching intent in onCreate.
     */
    private int requestCode;
    private Integer placeId;
    private Double latitude;
    private Double longitude;
    private Double radius;
    /**
     * Both are assigned only inside getDistance.
     */
    private LocationManager locationManager;
    private String provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_map);

        mDbHelper = new PlacesDbAdapter(this);
        // The adapter is opened here and closed in onDestroy.
        mDbHelper.open();
        // The fragment is found by id in the layout inflated just above, so setContentView must
        // run first.
        map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
                .getMap();

        // Compass, zoom buttons, rotation and tilt are all switched off, so the map stays north-up
        // and flat and moves only by panning and pinch zoom.
        mapSet = map.getUiSettings();
        mapSet.setCompassEnabled(false);
        mapSet.setZoomControlsEnabled(false);
        mapSet.setRotateGesturesEnabled(false);
        mapSet.setTiltGesturesEnabled(false);
        // Draws 3D building shapes where the map data provides them.
        map.setBuildingsEnabled(true);

        Bundle extras = getIntent().getExtras();
        // getInt yields 0 when the key is absent, which selects mode 0.
        requestCode = extras.getInt("requestCode");
        switch (requestCode) {
            case 1:
                setTitle("Určení vlastní polohy");
                // Mode 1 opens at a fixed point at zoom level 14 with the my-location layer on, so
                // users can see their own position before choosing a point.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(49.20995, 16.61613), 14));
                map.setMyLocationEnabled(true);
                // Only this mode registers the long-press listener, so onMapLongClick never fires
                // in the other modes.
                map.setOnMapLongClickListener(this);
                break;
            case 2:
                setTitle("Zobrazení na mapě");
                // Ids 1 to 54 each have a case. An id of 0 (the default when "ID" is missing) or
                // any other value matches none, so no marker is drawn and place is not assigned.
                int placeId = extras.getInt("ID", 0);
                map.setMyLocationEnabled(true);
                // Every case passes its own number straight to fetchPlace, so the extra must equal
                // the place's _id. For example, ID 7 loads row 7, drops a green marker at its
                // stored coordinates and centres there at zoom 18.
                switch (placeId) {
                    case 1:
                        place = mDbHelper.fetchPlace(1);
                        addMarkerAndMove(place);
                        break;
                    case 2:
                        place = mDbHelper.fetchPlace(2);
                        addMarkerAndMove(place);
                        break;
                    case 3:
                        place = mDbHelper.fetchPlace(3);
                        addMarkerAndMove(place);
                        break;
                    case 4:
                        place = mDbHelper.fetchPlace(4);
                        addMarkerAndMove(place);
                        break;
                    case 5:
                        place = mDbHelper.fetchPlace(5);
                        addMarkerAndMove(place);
                        break;
                    case 6:
                        place = mDbHelper.fetchPlace(6);
                        addMarkerAndMove(place);
                        break;
                    case 7:
                        place = mDbHelper.fetchPlace(7);
                        addMarkerAndMove(place);
                        break;
                    case 8:
                        place = mDbHelper.fetchPlace(8);
                        addMarkerAndMove(place);
                        break;
                    case 9:
                        place = mDbHelper.fetchPlace(9);
                        addMarkerAndMove(place);
                        break;
                    case 10:
                        place = mDbHelper.fetchPlace(10);
                        addMarkerAndMove(place);
                        break;
                    case 11:
                        place = mDbHelper.fetchPlace(11);
                        addMarkerAndMove(place);
                        break;
                    case 12:
                        place = mDbHelper.fetchPlace(12);
                        addMarkerAndMove(place);
                        break;
                    case 13:
                        place = mDbHelper.fetchPlace(13);
                        addMarkerAndMove(place);
                        break;
                    case 14:
                        place = mDbHelper.fetchPlace(14);
                        addMarkerAndMove(place);
                        break;
                    case 15:
                        place = mDbHelper.fetchPlace(15);
                        addMarkerAndMove(place);
                        break;
                    case 16:
                        place = mDbHelper.fetchPlace(16);
                        addMarkerAndMove(place);
                        break;
                    case 17:
                        place = mDbHelper.fetchPlace(17);
                        addMarkerAndMove(place);
                        break;
                    case 18:
                        place = mDbHelper.fetchPlace(18);
                        addMarkerAndMove(place);
                        break;
                    case 19:
                        place = mDbHelper.fetchPlace(19);
                        addMarkerAndMove(place);
                        break;
                    case 20:
                        place = mDbHelper.fetchPlace(20);
                        addMarkerAndMove(place);
                        break;
                    case 21:
                        place = mDbHelper.fetchPlace(21);
                        addMarkerAndMove(place);
                        break;
                    case 22:
                        place = mDbHelper.fetchPlace(22);
                        addMarkerAndMove(place);
                        break;
                    case 23:
                        place = mDbHelper.fetchPlace(23);
                        addMarkerAndMove(place);
                        break;
                    case 24:
                        place = mDbHelper.fetchPlace(24);
                        addMarkerAndMove(place);
                        break;
                    case 25:
                        place = mDbHelper.fetchPlace(25);
                        addMarkerAndMove(place);
                        break;
                    case 26:
                        place = mDbHelper.fetchPlace(26);
                        addMarkerAndMove(place);
                        break;
                    case 27:
                        place = mDbHelper.fetchPlace(27);
                        addMarkerAndMove(place);
                        break;
                    case 28:
                        place = mDbHelper.fetchPlace(28);
                        addMarkerAndMove(place);
                        break;
                    case 29:
                        place = mDbHelper.fetchPlace(29);
                        addMarkerAndMove(place);
                        break;
                    case 30:
                        place = mDbHelper.fetchPlace(30);
                        addMarkerAndMove(place);
                        break;
                    case 31:
                        place = mDbHelper.fetchPlace(31);
                        addMarkerAndMove(place);
                        break;
                    case 32:
                        place = mDbHelper.fetchPlace(32);
                        addMarkerAndMove(place);
                        break;
                    case 33:
                        place = mDbHelper.fetchPlace(33);
                        addMarkerAndMove(place);
                        break;
                    case 34:
                        place = mDbHelper.fetchPlace(34);
                        addMarkerAndMove(place);
                        break;
                    case 35:
                        place = mDbHelper.fetchPlace(35);
                        addMarkerAndMove(place);
                        break;
                    case 36:
                        place = mDbHelper.fetchPlace(36);
                        addMarkerAndMove(place);
                        break;
                    case 37:
                        place = mDbHelper.fetchPlace(37);
                        addMarkerAndMove(place);
                        break;
                    case 38:
                        place = mDbHelper.fetchPlace(38);
                        addMarkerAndMove(place);
                        break;
                    case 39:
                        place = mDbHelper.fetchPlace(39);
                        addMarkerAndMove(place);
                        break;
                    case 40:
                        place = mDbHelper.fetchPlace(40);
                        addMarkerAndMove(place);
                        break;
                    case 41:
                        place = mDbHelper.fetchPlace(41);
                        addMarkerAndMove(place);
                        break;
                    case 42:
                        place = mDbHelper.fetchPlace(42);
                        addMarkerAndMove(place);
                        break;
                    case 43:
                        place = mDbHelper.fetchPlace(43);
                        addMarkerAndMove(place);
                        break;
                    case 44:
                        place = mDbHelper.fetchPlace(44);
                        addMarkerAndMove(place);
                        break;
                    case 45:
                        place = mDbHelper.fetchPlace(45);
                        addMarkerAndMove(place);
                        break;
                    case 46:
                        place = mDbHelper.fetchPlace(46);
                        addMarkerAndMove(place);
                        break;
                    case 47:
                        place = mDbHelper.fetchPlace(47);
                        addMarkerAndMove(place);
                        break;
                    case 48:
                        place = mDbHelper.fetchPlace(48);
                        addMarkerAndMove(place);
                        break;
                    case 49:
                        place = mDbHelper.fetchPlace(49);
                        addMarkerAndMove(place);
                        break;
                    case 50:
                        place = mDbHelper.fetchPlace(50);
                        addMarkerAndMove(place);
                        break;
                    case 51:
                        place = mDbHelper.fetchPlace(51);
                        addMarkerAndMove(place);
                        break;
                    case 52:
                        place = mDbHelper.fetchPlace(52);
                        addMarkerAndMove(place);
                        break;
                    case 53:
                        place = mDbHelper.fetchPlace(53);
                        addMarkerAndMove(place);
                        break;
                    case 54:
                        place = mDbHelper.fetchPlace(54);
                        addMarkerAndMove(place);
                        break;
                }
                // Leaves mode 2; the distance step runs after the outer switch.
                break;
            case 0:
                setTitle("Zobrazení na mapě");
                // The coordinates and radius arrive as strings. A missing key or non-numeric text
                // makes parseDouble throw, so onCreate fails.
                Double lat = Double.parseDouble(extras.getString("lat"));
                Double lon = Double.parseDouble(extras.getString("lon"));
                Double rad = Double.parseDouble(extras.getString("rad"));

                // The radius is in metres. fillColor is ARGB, so the 0x55 alpha leaves the circle
                // about one third opaque, and strokeWidth 0 draws no outline.
                map.addCircle(new CircleOptions()
                        .center(new LatLng(lat, lon)).radius(rad)
                        .fillColor(0x557FFF00).strokeWidth(0));
                // Centres on the circle at zoom 18, the same level used for single places.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,
                        lon),18));
                // Own location is hidden in this mode, leaving only the circle on the map.
                map.setMyLocationEnabled(false);
                break;
        }

        // Runs after the switch, with place still holding the cursor that mode 2 fetched.
        if (requestCode == 2) {
            getDistance(place);

        }

    }


    /**
     * Requires cur to be positioned on a row that has latitude, longitude and name columns;
     * getColumnIndexOrThrow throws IllegalArgumentException if one is missing from the projection.
     * The coordinates are read twice: once for the green marker titled with the place name, and
     * once to centre the camera at zoom 18. startManagingCursor lets the activity deactivate and
     * close the cursor along with its own lifecycle.
     */
    public void addMarkerAndMove(Cursor cur) {
        startManagingCursor(cur);
        map.addMarker(new MarkerOptions()
                .position(
                        new LatLng(cur.getDouble(cur
                                .getColumnIndexOrThrow(PlacesDbAdapter.KEY_LATITUDE)), cur
                                .getDouble(cur.getColumnIndexOrThrow(PlacesDbAdapter.KEY_LONGITUDE))))
                .title(cur.getString(cur.getColumnIndexOrThrow(PlacesDbAdapter.KEY_NAME)))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(cur.getDouble(cur.getColumnIndexOrThrow(PlacesDbAdapter.KEY_LATITUDE)), cur
                        .getDouble(cur.getColumnIndexOrThrow(PlacesDbAdapter.KEY_LONGITUDE))), 18));

    }


    /**
     * Uses the device's last known fix rather than requesting a new one, so the position can be
     * stale. When there is no fix, no toast or line appears. getBestProvider with empty Criteria
     * and enabledOnly false may name a provider that is switched off, whose last location can then
     * be null.
     */
    public void getDistance(Cursor cur) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        provider = locationManager.getBestProvider(criteria, false);
        Location location = locationManager.getLastKnownLocation(provider);
        // Only latitude and longitude are set on this Location; the provider string is just a
        // label.
        Location place = new Location("Misto");

        if (location != null) {
            place.setLatitude(cur.getDouble(cur.getColumnIndexOrThrow(PlacesDbAdapter.KEY_LATITUDE)));
            place.setLongitude(cur.getDouble(cur.getColumnIndexOrThrow(PlacesDbAdapter.KEY_LONGITUDE)));
            // distanceTo returns metres, and dividing by 1000 gives kilometres. For example, 2350
            // m is shown as 2.35 km, printed as a float without rounding.
            float distance = location.distanceTo(place) / 1000;
            Toast.makeText(this, "Vzdálenost k místu je " + distance + " km.",
                    Toast.LENGTH_LONG).show();

            // Draws a straight two-point line from the device position to the place, in the map's
            // default polyline style.
            map.addPolyline(
                    new PolylineOptions()
                            .add(new LatLng(location.getLatitude(), location.getLongitude()))
                            .add(new LatLng(cur.getDouble(cur.getColumnIndexOrThrow(PlacesDbAdapter.KEY_LATITUDE)), cur.getDouble(cur.getColumnIndexOrThrow(PlacesDbAdapter.KEY_LONGITUDE)))));
        }

    }


    /**
     * The result extras LAT and LON are doubles in degrees. RESULT_OK plus finish hands them to
     * the activity that started this one for a result.
     */
    public void onMapLongClick(LatLng pozice) {

        Intent returnIntent = new Intent();
        returnIntent.putExtra("LAT", pozice.latitude);
        returnIntent.putExtra("LON", pozice.longitude);
        setResult(RESULT_OK, returnIntent);
        finish();

    }

    @Override
    protected void onDestroy() {
        // Closing the helper closes the database that fetchPlace queried in onCreate.
        super.onDestroy();
        mDbHelper.close();
    }

}
