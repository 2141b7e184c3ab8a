/*
 * Shows a map of the university campus under an image overlay and lets the user filter place
 * markers by category from a spinner placed in the action bar. onActivityCreated finds or creates
 * the nested map fragment, opens the place database and wires the spinner. onResume obtains the
 * map object, checks that location services are on, fills the database on the first launch, then
 * sets up the map controls and camera. Each spinner selection clears the map, draws the overlay
 * again and adds a green marker for each stored place whose type code equals the selected
 * position. The database helper is shared by the listener and the seeding code, and lives from
 * onActivityCreated until onDestroyView.
 */
package com.telravel.mendeluguide;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Fields are filled across lifecycle callbacks rather than in a constructor, so any member that
 * touches map, fragment, context or mDbHelper depends on onActivityCreated and onResume having
 * already run.
 */
public class MapaFragment extends Fragment {

	/**
	 * Assigned once in onResume from the nested fragment and reused afterwards; the spinner
	 * listener clears it and fills it again on each selection.
	 */
	private GoogleMap map; // Mapa
	/**
	 * Nested map fragment, either found in the inflated layout or created in onActivityCreated;
	 * onResume takes the map from it.
	 */
	private MapFragment fragment;
	/**
	 * Fetched again from the map on every onResume, just before the control and gesture settings
	 * are applied.
	 */
	private UiSettings mapSet;
	/**
	 * Set to the host activity; only isFirstTime reads it.
	 */
	private Context context;

	/**
	 * Used both as the camera target in onResume and as the anchor point of the campus image in
	 * loadOverlay, so moving it shifts both together.
	 */
	static final LatLng MENDELU = new LatLng(49.21077, 16.61520); // Stred Mendelovyho arealu

	/**
	 * Opened in onActivityCreated, closed in onDestroyView, and used by the spinner listener and the
	 * first-run seeding in onResume.
	 */
	private PlacesDbAdapter mDbHelper;

	/**
	 * The view is inflated without attaching it, because the fragment framework adds the returned
	 * view to the container itself; the map fragment inside it is looked up later by its id.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_map,
				container, false);
	}

	/**
	 * Runs before onResume, so fragment, context and mDbHelper are all set by the time onResume
	 * reads them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Pro aktivaci zobrazeni polozek v Action Baru
		setHasOptionsMenu(true);

		// The child fragment manager is used because the map fragment sits inside this fragment's
		// own layout, not in the activity's.
		FragmentManager fm = getChildFragmentManager();
		fragment = (MapFragment) fm.findFragmentById(R.id.map);

		// Promenna context je potrebna pro praci se SharePreferences.
		context = getActivity();

		// A new adapter is opened each time the view is created, and onDestroyView closes it, so
		// every open is paired with one close.
		mDbHelper=new PlacesDbAdapter(getActivity());
		mDbHelper.open();

		// Pro roletové menu v ACTION BARU
		ActionBar ab = getActivity().getActionBar();
		LayoutInflater inflator = getActivity().getLayoutInflater();

		// Inflated with a null parent because it is handed to the action bar as a custom view
		// rather than placed in this fragment's view tree.
		View v = inflator.inflate(R.layout.fragment_mapa_action_bar, null);

		Spinner spin = (Spinner) v.findViewById(R.id.menu_spinner);

		// Spinner entries come from the types_view array, and their order must match the place
		// type codes, because the listener passes the selected position straight on as the type.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
				getActivity(), R.array.types_view, R.layout.spinner_item);
		spin.setAdapter(adapter1);

		// Custom view display must be switched on, or the action bar ignores the custom view and
		// the spinner is not shown.
		ab.setDisplayShowCustomEnabled(true);
		ab.setCustomView(v);

		// When the layout provides no fragment under this id, a new one is created and put in the
		// container; when a fragment already exists, it is kept and reused.
		if (fragment == null) {
			fragment = MapFragment.newInstance();
			fm.beginTransaction().replace(R.id.map, fragment).commit();
		}

		// Vybral jsem si prvek ze Spinneru, na mape se zobrazi mista daneho typu
		spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Position i is used directly as the type code, so choosing the third entry (i = 2)
			// queries type 2, which holds the toilets seeded in onResume. The map is read without
			// a null check, so this handler relies on onResume having assigned map before any
			// selection arrives.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int i,
					long any) {

				// V závislosti na vybraném prvku se bude provádět danný kód
				switch (i) {
				// Every case runs the same steps in the same order (clear, redraw the overlay,
				// query, add markers); the cases differ only in the type code passed to the query.
				case 0:
					// BUILDINGS
					map.clear();
					// clear removes ground overlays as well as markers, so the campus image has to
					// be added again after each clear, or it would vanish on the first change of
					// category.
					loadOverlay();
					// An empty list leaves only the overlay on the map; on a fresh install this
					// type holds the seventeen buildings inserted during seeding.
					List<StoreLocation> storeLocation = mDbHelper.getPlaceByType(0);
					// Each place becomes one marker titled with its name; places stored with
					// identical coordinates give markers stacked on the same point.
					for(int g=0;g<storeLocation.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation.get(g).getPosition())
								.title(storeLocation.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 1:
					// LECTURE
					map.clear();
					loadOverlay();
					List<StoreLocation> storeLocation1 = mDbHelper.getPlaceByType(1);
					for(int g=0;g<storeLocation1.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation1.get(g).getPosition())
								.title(storeLocation1.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 2:
					// TOILETS
					map.clear();
					loadOverlay();
					// On a fresh install this returns the six toilet entries, five of which share
					// one coordinate pair, so the map shows one stacked spot and one separate
					// marker.
					List<StoreLocation> storeLocation2 = mDbHelper.getPlaceByType(2);
					for(int g=0;g<storeLocation2.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation2.get(g).getPosition())
								.title(storeLocation2.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 3:
					// BOOK STORE
					map.clear();
					loadOverlay();
					List<StoreLocation> storeLocation3 = mDbHelper.getPlaceByType(3);
					for(int g=0;g<storeLocation3.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation3.get(g).getPosition())
								.title(storeLocation3.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 4:
					// LIBRARY
					map.clear();
					loadOverlay();
					List<StoreLocation> storeLocation4 = mDbHelper.getPlaceByType(4);
					for(int g=0;g<storeLocation4.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation4.get(g).getPosition())
								.title(storeLocation4.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 5:
					// RESTAURANT
					map.clear();
					loadOverlay();
					List<StoreLocation> storeLocation5 = mDbHelper.getPlaceByType(5);
					for(int g=0;g<storeLocation5.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation5.get(g).getPosition())
								.title(storeLocation5.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 6:
					// BANK
					map.clear();
					loadOverlay();
					// The seed data holds a single entry of type 6, so this branch draws one
					// marker.
					List<StoreLocation> storeLocation6 = mDbHelper.getPlaceByType(6);
					for(int g=0;g<storeLocation6.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation6.get(g).getPosition())
								.title(storeLocation6.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 7:
					// BUS TRAM STATION
					map.clear();
					loadOverlay();
					// Four stops are seeded with type 7, each at its own coordinates, so four
					// separate markers appear.
					List<StoreLocation> storeLocation7 = mDbHelper.getPlaceByType(7);
					for(int g=0;g<storeLocation7.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation7.get(g).getPosition())
								.title(storeLocation7.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 8:
					// READING ROOM
					map.clear();
					loadOverlay();
					List<StoreLocation> storeLocation8 = mDbHelper.getPlaceByType(8);
					for(int g=0;g<storeLocation8.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation8.get(g).getPosition())
								.title(storeLocation8.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 9:
					// HOSTELS
					map.clear();
					loadOverlay();
					List<StoreLocation> storeLocation9 = mDbHelper.getPlaceByType(9);
					for(int g=0;g<storeLocation9.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation9.get(g).getPosition())
								.title(storeLocation9.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 10:
					// PRINTER
					map.clear();
					loadOverlay();
					List<StoreLocation> storeLocation10 = mDbHelper.getPlaceByType(10);
					for(int g=0;g<storeLocation10.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation10.get(g).getPosition())
								.title(storeLocation10.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 11:
					// VENDING MACHINES
					map.clear();
					loadOverlay();
					// Five entries are seeded with type 11, but the three single-machine ones
					// share coordinates, so markers appear at only three distinct points.
					List<StoreLocation> storeLocation11 = mDbHelper.getPlaceByType(11);
					for(int g=0;g<storeLocation11.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation11.get(g).getPosition())
								.title(storeLocation11.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				case 12:
					// SHOPS
					map.clear();
					loadOverlay();
					List<StoreLocation> storeLocation12 = mDbHelper.getPlaceByType(12);
					for(int g=0;g<storeLocation12.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation12.get(g).getPosition())
								.title(storeLocation12.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				// The seeded entries of type 13 are a restaurant, a café and a confectionery, each
				// at separate coordinates.
				case 13:
					map.clear();
					loadOverlay();
					List<StoreLocation> storeLocation13 = mDbHelper.getPlaceByType(13);
					for(int g=0;g<storeLocation13.size();g++){
						// Pridani znacky
						map.addMarker(new MarkerOptions()
								.position(storeLocation13.get(g).getPosition())
								.title(storeLocation13.get(g).getName())
								.icon(BitmapDescriptorFactory
										.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
										}
					break;
				// Positions above 13 leave the current markers untouched, so a new spinner entry
				// also needs its own case here.
				default:
					break;
				}
			}

			// When nothing is selected, the markers already on the map stay as they are.
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	@Override
	public void onResume() {
		// Runs on every return to the fragment, so the location check, control setup and camera
		// move repeat each time, while the seeding below is guarded by the first-run flag.
		super.onResume();

		// Инициализация объекта Map
		if (map == null) {
			// The map is fetched only while the field is empty; later resumes keep using the same
			// instance.
			map = fragment.getMap();
		}

		// Funkce locationEnabled zkontroluje, zda je zapnuto urcovani polohy a pokud ne,
		// zobrazí dialog.
		locationEnabled();

		// isFirstTime both reads and sets the flag, so the condition is true on only one call per
		// stored flag, and any further call, even in the same run, returns false.
		if (isFirstTime()) {
			// The warning only informs the user; seeding below goes ahead whether or not a network
			// is available, because it writes only to the local database.
			if (!isOnline()) {
				new AlertDialog.Builder(getActivity())
						.setTitle("Upozornění")
						.setMessage(
								"Před prvním použitím aplikace je nutné připojení k Internetu, pro načtení map do paměti telefonu.")
						.setNeutralButton("OK",
								new DialogInterface.OnClickListener() {
									// The empty handler means the button simply closes the dialog.
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}

			/* ----INICIALIZACE DATABAZE---- */

			mDbHelper.createPlace("Budova A",
					"Hlavní budova celého areálu, sídlí v ní rektorát univerzity. "
					+ "V této budově je rovněž umístěna aula, místnost pro formální události jako je např. "
					+ "imatrikulace a knihovna s velkým množstvím odborné literatury.", 
					"Budova se táhne podél ulice Zemědělská, mezi PEFkou a budovou B." , 
					"49.2100", "16.6161", 0, "");
			// The arguments are the name, a description, a second descriptive text, latitude and
			// longitude as decimal strings, the type code matched by the spinner position, and a
			// link that is an empty string when the place has none.
			mDbHelper.createPlace("Budova B",
					"Hlavní budova Lesnické fakulty. Jde rovněž o velice starou budovu.", 
					"Budova se nachází v rohu areálu na křižovatce ulic Zemědělská" 
					+ "a Lesnická, v těsné blízkosti zastávky MHD Zemědělská.", 
					"49.2107", "16.6180", 0, "");
			mDbHelper.createPlace("Budova C", 
					"Modernější budova s funkcionalistickými rysy."
					+ " Slouží především" + "Agronomické fakultě. Za zmínku stojí přednáškové auly, které jsou"
					+ "umístěny v kruhové části budovy.",
					"Budova se nalézá hlouběji v areálu, za budovou B.",
					 "49.2112", "16.6166", 0, "");
			mDbHelper.createPlace("Budova D",
					"Budova navazuje na zadní část budovy A a jsou zde umístěny především laboratoře Agronomické fakulty.", 
					"",
					"49.2104", "16.6157", 0, "");
			mDbHelper.createPlace("Budova E",
					"Budova E není přímo v areálu školy. Nachází se u zastávky Zemědělská.", 
					"V této budově je Institut celoživotního vzdělání.",
					"49.21065", "16.6186", 0, "");
			mDbHelper.createPlace("Budova J",
					"Budova je v těsné blízkosti budovy D.",
					"",
					"49.21065", "16.6162", 0, "");
			mDbHelper.createPlace("Budova L",
					"Malá budova vedle Agronomické fakulty.",
					"Netuším co se tam děje.",
					"49.21148", "16.61714", 0, "");
			mDbHelper.createPlace("Budova M",
					"Jedna z nových budov v areálu MENDELU.",
					"Jsou tam různé laboratoře, záhonky, atd., většinou pro Agronomickou fakultu.",
					"49.21042", "16.61374", 0, "");
			mDbHelper.createPlace("Budova N",
					"Nikdy jsem ji ani neviděl.",
					"Na konci světa.",
					"49.21036", "16.61293", 0, "");
			mDbHelper.createPlace("Budova O",
					"Stará budova menzy.",
					"Teď se tam dá zakoupit pizza.",
					"49.21068", "16.61522", 0, "");
			mDbHelper.createPlace("Budova P",
					"Nějaká budova vzadu za menzou.",
					"Netuším co se tam děje.",
					"49.21088", "16.61449", 0, "");
			mDbHelper.createPlace("Budova Q",
					"Moderní budova Provozně ekonomické fakulty.",
					"Nejlepší budova v celém areálu.",
					"49.20960", "16.61425", 0, "");
			mDbHelper.createPlace("Budova R",
					"Netuším jak vypadá.",
					"Ani co se tam dělá.",
					"49.21106", "16.61491", 0, "");
			mDbHelper.createPlace("Budova T",
					"Budova T je u východu směr koleje JAK.",
					"Nemám šajna co se tam děje.",
					"49.21210", "16.61679", 0, "");
			mDbHelper.createPlace("Budova V",
					"Nevím, že tam taková budova vůbec je.",
					"A tím pádem nemám tušana co se tam dělá.",
					"49.21077", "16.61419", 0, "");
			mDbHelper.createPlace("Budova X",
					"V prvním patře budovy je nová menza.",
					"V přízemí se nachází nová studovna a několik učeben.",
					"49.210467", "16.614671", 0, "");
			mDbHelper.createPlace("Budova Z",
					"Budova není v areálu MENDELU. ",
					"Je tam fakulta Regionálního rozvoje.",
					"49.21823", "16.61445", 0, "");

			// Type 1 entries are the lecture halls, and each carries a web link as its last
			// argument, unlike the buildings above.
			mDbHelper.createPlace("Posluchárna Q01",
					"Největší posluchárna na Provozně ekonomické fakultě.",
					"Je v přízemí budovy Q.",
					"49.20981", "16.61406", 1, "http://indica.mendelu.cz/mapa-budovy/mistnost-Q1.09/velikost-999");
			mDbHelper.createPlace("Posluchárna Q02",
					"Jedna z menších poslucháren na PEFce.",
					"Je v přízemí budovy Q.",
					"49.20989", "16.61428", 1, "http://indica.mendelu.cz/mapa-budovy/mistnost-Q1.10/velikost-999");
			mDbHelper.createPlace("Posluchárna Q03",
					"Jedna z menších poslucháren na PEFce.",
					"Je v přízemí budovy Q.",
					"49.20995", "16.614435", 1, "http://indica.mendelu.cz/mapa-budovy/mistnost-Q1.11/velikost-999");



			// The four upper-floor entries repeat the coordinates of the first one and differ only
			// in name and link, because a map position carries no floor.
			mDbHelper.createPlace("Toalety v přízemí 1",
					"Dámské i pánské toalety jsou v těsné blízkosti vedle sebe.",
					"",
					"49.20937", "16.61460", 2, "http://indica.mendelu.cz/mapa-budovy/mistnost-Q1.62/velikost-999");
			mDbHelper.createPlace("Toalety v přízemí 2",
					"Dámské i pánské toalety jsou v těsné blízkosti vedle sebe.",
					"",
					"49.20966", "16.61384", 2, "http://indica.mendelu.cz/mapa-budovy/mistnost-Q1.08/velikost-999");
			mDbHelper.createPlace("Toalety v 1. patře",
					"Dámské i pánské toalety jsou v těsné blízkosti vedle sebe.",
					"",
					"49.20937", "16.61460", 2, "http://indica.mendelu.cz/mapa-budovy/mistnost-Q2.48/velikost-999");
			mDbHelper.createPlace("Toalety ve 2. patře",
					"Dámské i pánské toalety jsou v těsné blízkosti vedle sebe.",
					"",
					"49.20937", "16.61460", 2, "http://indica.mendelu.cz/mapa-budovy/mistnost-Q3.73/velikost-999");
			mDbHelper.createPlace("Toalety ve 3. patře",
					"Dámské i pánské toalety jsou v těsné blízkosti vedle sebe.",
					"",
					"49.20937", "16.61460", 2, "http://indica.mendelu.cz/mapa-budovy/mistnost-Q4.71/velikost-999");
			mDbHelper.createPlace("Toalety ve 4. patře",
					"Dámské i pánské toalety jsou v těsné blízkosti vedle sebe.",
					"",
					"49.20937", "16.61460", 2, "http://indica.mendelu.cz/mapa-budovy/mistnost-Q5.32/velikost-999");


			// Type 3 has this single entry.
			mDbHelper.createPlace("Prodejna skript PEF",
					"Prodejna skript Provozně ekonomické fakulty.",
					"",
					"49.20927", "16.61425", 3, "");

			// Type 4 has this single entry.
			mDbHelper.createPlace("Knihovna v budově A",
					"Knihovna Mendelovy univerzity.",
					"Knihovna se nachází v suterénu budovy A.",
					"49.20994", "16.61600", 4, "");


			// Three entries share type 5; the last of them uses the same coordinates as the
			// building O entry, but the two have different types, so they are never drawn
			// together.
			mDbHelper.createPlace("Kavárna Kvído",
					"Kavárna nabízí studené i teplé pokrmy,"
					+ " různé druhy kávy a mnoho dalšího.",
					"Kavárna se nachází v přízemí Provozně ekonomické fakulty.",
					"49.20959", "16.61451", 5, "");
			mDbHelper.createPlace("Menza v areálu MENDELU",
					"Menza nabízí každý všední den na výběr ze 6 druhů jídel, polévky, "
					+ "saláty a mnoho dalších pochutin.",
					"Menza se nachází v 1. patře nové budovy X.",
					"49.21037", "16.61467", 5, "");
			mDbHelper.createPlace("Pizza",
					"Pizzerie nabízí několik druhů pizzy. Pizza je připravovaná přímo na místě.",
					"Nachází se v suterénu budovy O, bývalé menzy.",
					"49.21068", "16.61522", 5, "");

			mDbHelper.createPlace("Bankomat KB",
					"Běžný bankomat Komerční banky.",
					"Bankomat je zabudovaný do stěny budovy B, kousek od hlavního vchodu.",
					"49.21057", "16.61807", 6, "");

			// The four type 7 entries follow; their longer texts are split into concatenated
			// literals, which join into one string at compile time.
			mDbHelper.createPlace("Zastávka Zemědělská",
					"Zastávka se nachází v blízkosti hlavního vstupu do budovy B.",
					"Jezdí zde tramvajové linky x9 (mezi Hlavní nádraží a Lesná, Čertova " 
					+"rokle) a 11 (Mendlovo náměstí - Lesná, Čertova rokle).",
					"49.210546", "16.618541", 7, "");
			mDbHelper.createPlace("Zastávka Lesnická",
					"Zastávka je v blízkosti křižovatky ulic Drobného a Lesnická, směrem ke kolejím JAK.",
					"Jezdí zde tramvajové linky x9 (mezi Hlavní nádraží a Lesná, Čertova " +
					"rokle) a 11 (Mendlovo náměstí - Lesná, Čertova rokle). Dále zde jezdí trolejbusové " +
					"linky 25 (Novolíšeňská-Starý Lískovec, Osová) a 26 (Novolíšeňská-Kamennný vrch). " +
					"A jezdí zde také autobusové linky 46 (Lesná, Haškova-Lesnická) a x5 (Lesnická-Janáčkovo divadlo).",
					"49.21272", "16.61736", 7, "");
			mDbHelper.createPlace("Zastávka Schodová",
					"Zastávka se nachází v blízkosti křižovatky ulic Drobného a Schodová.",
					"Jezdí zde autobusové linky x5 (Lesnická-Janáčkovo divadlo) a 67 (Jundrov-Komárov(Avion Shopping Park)).",
					"49.206612", "16.612233", 7, "");
			mDbHelper.createPlace("Zastávka Zimní stadion",
					"Zastávka se nachází v blízkosti křižovatky ulic Drobného a Sportovní a Pionýrská.",
					"Jezdí zde autobusové linky x5 (Lesnická-Janáčkovo divadlo) a 67 (Jundrov-Komárov(Avion Shopping Park))." +
					" Dále zde jezdí trolejbusové " +
					"linky 25 (Novolíšeňská-Starý Lískovec, Osová) a 26 (Novolíšeňská-Kamennný vrch). ",
					"49.20929", "16.60925", 7, "");


			// The type 8 entry for building X uses the same coordinates as the canteen entry of
			// type 5, which is harmless because only one type is drawn at a time.
			mDbHelper.createPlace("Studovna v budově A",
					"Studovna nabízí několik stolků určených ke studiu.",
					"Studovna se nachází v suterénu budovy A.",
					"49.20989", "16.61573", 8, "");
			mDbHelper.createPlace("Studovna v budově Q",
					"V přední části studovny v budově Q se nachází několik stolů s židlemi a gauče.",
					"Studovna je v přízemí budovy Q.",
					"49.20963", "16.61473", 8, "http://indica.mendelu.cz/mapa-budovy/mistnost-Q1.34/velikost-999");
			mDbHelper.createPlace("Studovna v budově X",
					"K dispozici část odpočinková a část studijní.",
					"V přízemí budovy X.",
					"49.21037", "16.61467", 8, "");

			// Type 9 holds three entries; their descriptions are the longest texts in the seed
			// data and include line breaks written as \n.
			mDbHelper.createPlace("Koleje Jana Amose Komenského",
					"Vysokoškolské koleje Jana Amose Komenského (dále jen 'JAK') se nacházejí v městské části Brno-Černá Pole, ul. Kohoutova 3\u221211." +
					" Koleje jsou vzdáleny 1,5 km od sídla univerzity (dvě trolejbusové zastávky) a nabízí ubytování ve čtyřech samostatných budovách s celkovou kapacitou 1711 lůžek.",
					"Kontakty: \n tel. 545 128 340, fax: 545 128 300\n E-mail: skm.koleje.jak@men\u00addelu.cz",
					"49.21618", "16.62982", 9, "");
			mDbHelper.createPlace("Koleje Josefa Taufera",
					"Vysokoškolské koleje Josefa Taufera (dále jen 'TK') se nacházejí v městské části Brno-Královo Pole, ul. J. Babáka 1861/3." +
					" Koleje jsou vzdáleny 3 km od sídla univerzity (dopravní spojení tramvají s přestupem na trolejbus) a nabízí ubytování ve třech vzájemně propojených budovách, tvořících jeden celek, s celkovou kapacitou 781 lůžek.",
					"Kontakty: \n email: skm.koleje.tak@men\u00addelu.cz",
					"49.214822", "16.589510", 9, "");
			mDbHelper.createPlace("Koleje Akademie",
					"Vysokoškolské koleje Akademie (dále jen 'KA') se nacházejí v objektu 'Z' univerzity, v městské části Brno-Černá Pole." +
					" Koleje jsou vzdáleny 1 km od sídla univerzity (dvě tramvajové zastávky) a nabízejí ubytování 283 studentům." +
					" V budově 'Z' se také nachází Fakulta regionálního rozvoje a mezinárodních studií.",
					"Kontakty: \n email: skm.koleje.aka\u00addemie@mende\u00adlu.cz",
					"49.218173", "16.614198", 9, "");


			// Shares its coordinates with the type 8 study room in building Q, but the two are
			// shown under different spinner entries.
			mDbHelper.createPlace("Tiskárna ve studovně PEF",
					"Velká tiskárna v přední části studovny PEF. Nutné dobít si peníze na tisknutí.",
					"V přední části studovny v budově Q.",
					"49.20963", "16.61473", 10, "");


			// The vending machine entries of type 11 begin here.
			mDbHelper.createPlace("Automaty v přízemí 1",
					"Několik automatů s pitím i jídlem.",
					"Nachází se u počítačových učeben v přízemí budovy Q.",
					"49.20962", "16.61459", 11, "");
			mDbHelper.createPlace("Automaty v přízemí 2",
					"Několik automatů s pitím i jídlem.",
					"Nachází se vedle studovny PEF.",
					"49.20964", "16.61392", 11, "");
			mDbHelper.createPlace("Automat v 1. patře",
					"Pouze jeden automat s nápoji.",
					"Nachází se v prvním patře budovy Q.",
					"49.209663", "16.614617", 11, "");
			mDbHelper.createPlace("Automat ve 2. patře",
					"Pouze jeden automat s nápoji.",
					"Nachází se ve druhém patře budovy Q.",
					"49.209663", "16.614617", 11, "");
			mDbHelper.createPlace("Automat ve 3. patře",
					"Pouze jeden automat s nápoji.",
					"Nachází se ve třetím patře budovy Q.",
					"49.209663", "16.614617", 11, "");

			// Type 12 holds two entries at separate coordinates.
			mDbHelper.createPlace("Samoobsluha",
					"Nabídka sortimentu není sice nejširší, ale pokrývá víceméně to nejpotřebnější.",
					"Cestou od školy směrem k zastávce Schodová.",
					"49.20857", "16.61479", 12, "");
			mDbHelper.createPlace("Pekárna Crocus",
					"Nabízí široký sortiment slaného i sladkého pečiva, včetně chlebíčků a zákusků.",
					"Nachází se v blízkosti zastávky Zemědělská.",
					"49.21038", "16.61886", 12, "");

			// The opening hours text uses \n to put each day range on its own line.
			mDbHelper.createPlace("Restaurace Na chatě",
					"Restauraci NA CHATĚ najdete v Brně v Černých polích, kousek od centra města." +
					" Před restaurací lze snadno zaparkovat. Získá si Vás svou neobyčejnou ÚTULNOU ATMOSFÉROU a velkou zahrádkou s dětským hřištěm." +
					" Vnitřní interiér samostatné restaurace Vás okouzlí svým moderním stylem ve stylu dřevěné chaty a BIO KRBEM," +
					" který rozděluje restauraci na část kuřáckou a nekuřáckou." +
					" Restaurace je vhodná pro Vaše rodinné oslavy, firemní večírky,rauty, svatby či promoce." +
					" Nabízíme různé druhy jídel, od vynikajících českých vychytávek, které si určitě pamatujete od babičky, až po u nás uzené speciality.",
					"Otevírací doba: \nPo-Pá 11:00-? \nSo 12:00-? \nNe 12:00-22:00",
					"49.20874", "16.61498", 13, "");

			mDbHelper.createPlace("Kavárna ERA",
					"Vy\u0301jimec\u030cna\u0301 architektonicka\u0301 stavba funkcionalismu z let 1927-1929 postavena\u0301 v Brne\u030c podle projektu Josefa Kranze a inspirovana\u0301 holandsky\u0301mi De Stijl a kava\u0301rnou De Unie v Rotterdamu od J. J. P. Ouda." +
					" Graficky c\u030cista\u0301 kompozice ulic\u030cni\u0301ho pru\u030ac\u030celi\u0301 pu\u030asobi\u0301 te\u0301me\u030cr\u030c jako plaka\u0301t. Dominantou interie\u0301ru je schodis\u030cte\u030c ve tvaru s\u030croubovice, spojuji\u0301ci\u0301 dve\u030c patra kava\u0301rny. Po va\u0301lce osud kava\u0301rny ERA nabral strmy\u0301 pa\u0301d." +
					" Byla zna\u0301rodne\u030cna, potom pr\u030cevedena do vlastnictvi\u0301 zeme\u030cde\u030clske\u0301 univerzity a zcha\u0301trala az\u030c do za\u0301kladu. \b" +
					" Dnes je ERA citlive\u030c zrekonstruovana\u0301 do pu\u030avodni\u0301 podoby a ope\u030ct z ni\u0301 c\u030cis\u030ci\u0301 atmosfe\u0301ra let jeji\u0301ho vzniku, voni\u0301 ka\u0301vou a kuchyni\u0301 z c\u030cerstvy\u0301ch a sezonni\u0301ch surovin." +
					" Krome\u030c toho mu\u030az\u030ce nabi\u0301dnout i nove\u030c otevr\u030cene\u0301, dosud nepr\u030ci\u0301stupne\u0301 prostory ve druhe\u0301m poschodi\u0301, kde se nacha\u0301zi\u0301 galerie s vy\u0301stavou o historii a vzniku te\u0301to kra\u0301sne\u0301 budovy.",
					"Otevírací doba: \nPo-So 10:00-22:00 \n Ne 10:00-20:00",
					"49.21055", "16.61912", 13, "");
			mDbHelper.createPlace("Cukrárna SWEET CLUB",
					"Nabízí ...",
					"Na ulici Lesnická.",
					"49.21165", "16.61815", 13, "");

		}

		// The settings object comes from the map assigned above, and every resume applies the same
		// values again.
		mapSet = map.getUiSettings();

		// Отключение компаса
		mapSet.setCompassEnabled(false);

		// Отключение зум функции
		mapSet.setZoomControlsEnabled(false);

		// Включение положения
		map.setMyLocationEnabled(true);

		// Отключение вращения
		mapSet.setRotateGesturesEnabled(false);

		// Отключение 3D
		mapSet.setTiltGesturesEnabled(false);

		// 3D Здание
		map.setBuildingsEnabled(true);

		// Zoom 15, tilt 0 and a bearing of 240 degrees turn the map so that its top faces between
		// south-west and west; with rotation gestures and the compass switched off above, the user
		// keeps this orientation.
		CameraPosition position = new CameraPosition(MENDELU, 15f, 0f, 240f);

		// moveCamera jumps to the position without animation, and because it runs on every resume,
		// any panning or zooming the user did is reset when they come back.
		map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
	}

	// Prekryti mapy obrazkem arealu MENDELU
	private void loadOverlay() {
		// Giving position a single width argument makes the image 475 metres wide and derives its
		// height from the bitmap's aspect ratio; the default centre anchor puts the middle of the
		// image on MENDELU.
		GroundOverlayOptions mendeluMap = new GroundOverlayOptions()
				.image(BitmapDescriptorFactory
						.fromResource(R.drawable.mapa_arealu))
				.position(MENDELU, 475);
		// Called only from the spinner listener right after map.clear, so the overlay first
		// appears once a category has been selected.
		map.addGroundOverlay(mendeluMap);
	}

	// Zkontroluje, zda se aplikace spustila poprve
	private boolean isFirstTime() {
		// The file name and the key together form the first-run flag, and renaming either makes the
		// app treat the next launch as a first run and seed the database again.
		SharedPreferences preferences = context.getSharedPreferences(
				"FirstTime", Context.MODE_PRIVATE);
		// A missing key reads as false, which is what makes a fresh install count as a first run.
		boolean ranBefore = preferences.getBoolean("RanBefore", false);
		if (!ranBefore) {
			// První spuštění aplikace.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("RanBefore", true);
			// commit writes synchronously, so the flag is already stored before onResume runs any
			// of the inserts.
			editor.commit();
		}
		// Returns the value read before the write: true on the first call and false on every call
		// after it.
		return !ranBefore;
	}

	// Zkontroluje, zda je zapnutý Internet.
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and the check below treats
		// that as offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting also counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	// Zkontroluje, zda je zapnuto urcovani polohy.
	public void locationEnabled() {
		LocationManager locMan = (LocationManager) getActivity()
				.getSystemService(Context.LOCATION_SERVICE);
		// The dialog appears only when both the GPS and network providers are off; either one
		// being enabled is enough to skip it.
		if (!locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !locMan.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			new AlertDialog.Builder(getActivity())
					.setTitle("Upozornění")
					.setMessage(
							"Pro využití všech funkcí aplikace, "
									+ "je potřeba zapnout Určování polohy v Nastavení telefonu.")
					.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Opens the system location settings; coming back from that
									// screen triggers onResume, which runs this check again.
									Intent i = new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivity(i);
								}
							}).show();
		} else {
			// The toast is shown on every resume where location is available, not only the first.
			Toast.makeText(getActivity(), "Určování polohy zapnuto.",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the adapter opened in onActivityCreated; the next time the view is created, a
		// fresh adapter is opened there.
		mDbHelper.close();
	}

}
