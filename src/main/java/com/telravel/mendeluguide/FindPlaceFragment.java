/*
 * Lets the user pick a place in two steps and opens ShowPlaceActivity for it. onCreateView
 * inflates the layout, opens a PlacesDbAdapter and calls fillSpinners, which fills the first
 * spinner with categories from a string array. Choosing category p of 1 or more loads
 * getAllNames(p - 1) into the hidden second spinner, shows it, and shows or hides a warning image
 * and text. The button's click handler turns the two selected positions into a place type and a
 * numeric place id through fixed tables, then starts ShowPlaceActivity with them and a sender
 * value. The database helper lives from onCreateView to onDestroyView, and the id tables must stay
 * in step with the order of names that getAllNames returns.
 */
package com.telravel.mendeluguide;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

/**
 * Keeps only views and the database helper as state; the chosen category and place are not stored
 * but read back from the two spinners when the button is clicked.
 */
public class FindPlaceFragment extends Fragment {

    /**
     * Category spinner filled from R.array.typ_mista; its position drives both the name list
     * loaded into spinner2 and the id table chosen in onClick, and position 0 maps to no category
     * in either place.
     */
    private Spinner spinner1;
    /**
     * Place spinner, hidden until a category of 1 or more is chosen; its adapter is replaced on
     * each category choice, and its selected position is turned into a place id in onClick.
     */
    private Spinner spinner2;
    /**
     * Button that starts ShowPlaceActivity for the current pair of selections.
     */
    private Button button;
    /**
     * Warning image, shown for categories 2, 3, 4, 5, 9, 11 and 12 and hidden for 1, 6, 7, 8, 10,
     * 13 and 14.
     */
    private ImageView imgVystrahy;
    /**
     * Warning text. Its visibility is always switched together with imgVystrahy.
     */
    private TextView txtVystrahy;
    /**
     * Opened in onCreateView, closed in onDestroyView, and used by the category listener to load
     * place names.
     */
    private PlacesDbAdapter mDbHelper;
    /**
     * Extra key under which the click handler puts the int place id, a number from 1 to 53 taken
     * from its tables.
     */
    private String INTENT_EXTRA_NAME = "placeIdInExtra";
    /**
     * Extra key for the sender value; the click handler puts the int 1 under it before looking at
     * any selection.
     */
    private String INTENT_EXTRA_SENDER = "intentExtraSender";
    /**
     * Extra key for the int place type, which the click handler sets to 1 or 2 according to the
     * chosen category.
     */
    private String INTENT_EXTRA_PLACE_TYPE = "intentExtraPlaceType";

    public FindPlaceFragment() {
        // Empty constructor is required for fragment subclasses
    }

    /**
     * Builds the view, opens the database helper, then wires the spinners and the button; every
     * field used by the listeners is assigned here before any listener can fire.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself; attaching here too would add it twice.
        View myFragmentView = inflater.inflate(R.layout.fragment_find_place, container, false);

        button = (Button) myFragmentView.findViewById(R.id.button_point_choose);
        spinner1 = (Spinner) myFragmentView.findViewById(R.id.point_type);
        spinner2 = (Spinner) myFragmentView.findViewById(R.id.point);
        // Hidden at start so no place list is shown before a category is chosen; the category
        // listener makes it visible again.
        spinner2.setVisibility(View.GONE);
        imgVystrahy = (ImageView) myFragmentView.findViewById(R.id.vystraha);
        txtVystrahy = (TextView) myFragmentView.findViewById(R.id.text_vystrahy);

        // A new helper is made on every call, so each view lifetime has its own open helper that
        // onDestroyView closes.
        mDbHelper = new PlacesDbAdapter(getActivity());
        mDbHelper.open();

        // Must run after all views are looked up. The listener it installs touches spinner2,
        // imgVystrahy and txtVystrahy, and setting an adapter triggers an initial selection
        // callback.
        fillSpinners();  //inicializuje spinnere

        // Reads both spinner positions at click time and maps them to ids, so a change in either
        // spinner is picked up without extra state.
        button.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // The explicit target means the extras below are the
                                          // whole contract with ShowPlaceActivity: a sender, a
                                          // place type and a place id.
                                          Intent intent = new Intent(getActivity(), ShowPlaceActivity.class);
                                          intent.putExtra(INTENT_EXTRA_SENDER, 1); // id miesta poskytujem v int
                                          // Outer switch picks the category, inner switch turns
                                          // the place position into an id. Category 0 has no case,
                                          // so with no category chosen a click starts nothing.
                                          // Example: category 3 with place position 4 gives place
                                          // type 2 and id 21 + 4 = 25.
                                          switch (spinner1.getSelectedItemPosition()) {
                                              // typ miesta -> konkretne miesto -> id miesta v databaze
                                              case 1:
                                                  // Category 1 has place type 1 and ids 1 to 17, one
                                                  // per position 0 to 16, so id = position + 1; the
                                                  // list from getAllNames(0) must keep this order.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 1);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 1);
                                                          break;
                                                      case 1:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 2);
                                                          break;
                                                      case 2:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 3);
                                                          break;
                                                      case 3:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 4);
                                                          break;
                                                      case 4:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 5);
                                                          break;
                                                      case 5:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 6);
                                                          break;
                                                      case 6:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 7);
                                                          break;
                                                      case 7:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 8);
                                                          break;
                                                      case 8:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 9);
                                                          break;
                                                      case 9:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 10);
                                                          break;
                                                      case 10:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 11);
                                                          break;
                                                      case 11:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 12);
                                                          break;
                                                      case 12:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 13);
                                                          break;
                                                      case 13:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 14);
                                                          break;
                                                      case 14:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 15);
                                                          break;
                                                      case 15:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 16);
                                                          break;
                                                      case 16:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 17);
                                                          break;
                                                  }
                                                  // Started after the inner switch, so the intent
                                                  // already carries the type and, for a listed
                                                  // position, the id.
                                                  startActivity(intent);
                                                  break;

                                              case 2:
                                                  // Category 2 has place type 2 and ids 18 to 20, so
                                                  // id = position + 18 for positions 0 to 2.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 2);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 18);
                                                          break;
                                                      case 1:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 19);
                                                          break;
                                                      case 2:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 20);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 3:
                                                  // Category 3 has place type 2 and ids 21 to 26, so
                                                  // id = position + 21 for positions 0 to 5.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 2);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 21);
                                                          break;
                                                      case 1:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 22);
                                                          break;
                                                      case 2:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 23);
                                                          break;
                                                      case 3:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 24);
                                                          break;
                                                      case 4:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 25);
                                                          break;
                                                      case 5:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 26);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 4:
                                                  // Category 4 has place type 2 and a single place,
                                                  // position 0, with id 27.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 2);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 27);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 5:
                                                  // Category 5 has place type 2 and a single place,
                                                  // position 0, with id 28.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 2);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 28);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 6:
                                                  // Category 6 has place type 2 and ids 29 to 31, so
                                                  // id = position + 29 for positions 0 to 2.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 2);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 29);
                                                          break;
                                                      case 1:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 30);
                                                          break;
                                                      case 2:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 31);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 7:
                                                  // Category 7 has place type 1 and a single place,
                                                  // position 0, with id 32.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 1);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 32);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 8:
                                                  // Category 8 has place type 1 and ids 33 to 36, so
                                                  // id = position + 33 for positions 0 to 3.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 1);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 33);
                                                          break;
                                                      case 1:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 34);
                                                          break;
                                                      case 2:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 35);
                                                          break;
                                                      case 3:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 36);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 9:
                                                  // Category 9 has place type 2 and ids 37 to 39, so
                                                  // id = position + 37 for positions 0 to 2.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 2);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 37);
                                                          break;
                                                      case 1:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 38);
                                                          break;
                                                      case 2:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 39);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 10:
                                                  // Category 10 has place type 1 and ids 40 to 42, so
                                                  // id = position + 40 for positions 0 to 2.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 1);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 40);
                                                          break;
                                                      case 1:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 41);
                                                          break;
                                                      case 2:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 42);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 11:
                                                  // Category 11 has place type 2 and a single place,
                                                  // position 0, with id 43.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 2);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 43);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 12:
                                                  // Category 12 has place type 2 and ids 44 to 48, so
                                                  // id = position + 44 for positions 0 to 4.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 2);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 44);
                                                          break;
                                                      case 1:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 45);
                                                          break;
                                                      case 2:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 46);
                                                          break;
                                                      case 3:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 47);
                                                          break;
                                                      case 4:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 48);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 13:
                                                  // Category 13 has place type 1 and ids 49 and 50, so
                                                  // id = position + 49 for positions 0 and 1.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 1);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 49);
                                                          break;
                                                      case 1:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 50);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;

                                              case 14:
                                                  // Category 14 has place type 1 and ids 51 to 53, so
                                                  // id = position + 51 for positions 0 to 2. The ids
                                                  // run on without gaps from category to category, so
                                                  // adding a place in one category shifts every later
                                                  // table.
                                                  intent.putExtra(INTENT_EXTRA_PLACE_TYPE, 1);
                                                  switch (spinner2.getSelectedItemPosition()) {
                                                      case 0:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 51);
                                                          break;
                                                      case 1:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 52);
                                                          break;
                                                      case 2:
                                                          intent.putExtra(INTENT_EXTRA_NAME, 53);
                                                          break;
                                                  }
                                                  startActivity(intent);
                                                  break;
                                          }
                                      }
                                  }
        );
        // Returned to the framework, which attaches it; the listeners above keep references to the
        // fields, not to this local.
        return myFragmentView;
    }


    /**
     * Sets up the category spinner and its listener; the place spinner gets its adapter only
     * later, from inside that listener.
     */
    public void fillSpinners() {
        // The categories come from a string array resource, so the order of its entries fixes the
        // meaning of each position in both switches of this class.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(getActivity(),
                R.array.typ_mista, R.layout.spinner_item_find_place);
        // Separate layouts are used for the closed spinner, a layout of this app, and for its open
        // drop-down list, a platform layout.
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter1);
        // The listener runs on every category choice and also once when the adapter is first set,
        // which loads the first category's state before any user action.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Category p from 1 to 14 loads getAllNames(p - 1) into spinner2; for example,
                // category 5 loads getAllNames(4) and shows the incomplete_place_type warning.
                // Category 0 only hides spinner2 and leaves the warning views as they were.
                switch (position) {
                    case 0:
                        // Hiding is enough here because the click handler has no case for category
                        // 0, so the stale list in spinner2 is never read.
                        spinner2.setVisibility(View.GONE);
                        break;

                    case 1:
                        // Category 1 shows no warning, and both warning views are hidden together
                        // so neither is left visible alone.
                        imgVystrahy.setVisibility(View.GONE);
                        txtVystrahy.setVisibility(View.GONE);
                        spinner2.setVisibility(View.VISIBLE);
                        // The names must come back in the order used by the click handler's table,
                        // because the place position, not the name, is what becomes the id.
                        List<String> labels = mDbHelper.getAllNames(0); //ziska zoznam nazvov
                        // Unlike the other categories, this one uses the app's own item layout for
                        // the closed spinner rather than the platform's simple_spinner_item.
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                                getActivity(),R.layout.spinner_item_find_place, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Setting a new adapter replaces the previous category's list and puts the
                        // selection back to the first name, so a stale position from an earlier
                        // category is not carried over.
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 2:
                        // Categories 2, 3, 4 and 12 show the warning with the
                        // place_type_only_for_pef text; the text is set every time because it
                        // differs between categories.
                        imgVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setText(R.string.place_type_only_for_pef);
                        spinner2.setVisibility(View.VISIBLE);
                        // Assigns the labels and dataAdapter variables declared in case 1; a
                        // switch shares one scope across its cases, so removing that declaration
                        // would break every later case.
                        labels = mDbHelper.getAllNames(1); //ziska zoznam nazvov
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 3:
                        // Same warning and loading steps as category 2, but with the names of
                        // database group 2.
                        imgVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setText(R.string.place_type_only_for_pef);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(2);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 4:
                        // Same as category 3, but loading database group 3.
                        imgVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setText(R.string.place_type_only_for_pef);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(3);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 5:
                        // Categories 5, 9 and 11 show the warning with the incomplete_place_type
                        // text instead.
                        imgVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setText(R.string.incomplete_place_type);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(4);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 6:
                        // Categories 6, 7, 8, 10, 13 and 14 hide both warning views, like category
                        // 1, and differ only in the group passed to getAllNames.
                        imgVystrahy.setVisibility(View.GONE);
                        txtVystrahy.setVisibility(View.GONE);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(5);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 7:
                        // Loads database group 6 with no warning shown.
                        imgVystrahy.setVisibility(View.GONE);
                        txtVystrahy.setVisibility(View.GONE);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(6);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 8:
                        // Loads database group 7 with no warning shown.
                        imgVystrahy.setVisibility(View.GONE);
                        txtVystrahy.setVisibility(View.GONE);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(7);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 9:
                        // Loads database group 8 under the incomplete_place_type warning.
                        imgVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setText(R.string.incomplete_place_type);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(8);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 10:
                        // Loads database group 9 with no warning shown.
                        imgVystrahy.setVisibility(View.GONE);
                        txtVystrahy.setVisibility(View.GONE);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(9);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 11:
                        // Loads database group 10 under the incomplete_place_type warning.
                        imgVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setText(R.string.incomplete_place_type);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(10);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 12:
                        // Loads database group 11 under the place_type_only_for_pef warning.
                        imgVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setVisibility(View.VISIBLE);
                        txtVystrahy.setText(R.string.place_type_only_for_pef);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(11);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 13:
                        // Loads database group 12 with no warning shown.
                        imgVystrahy.setVisibility(View.GONE);
                        txtVystrahy.setVisibility(View.GONE);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(12);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                    case 14:
                        // Loads database group 13 with no warning shown; this is the last category
                        // with an id table in the click handler.
                        imgVystrahy.setVisibility(View.GONE);
                        txtVystrahy.setVisibility(View.GONE);
                        spinner2.setVisibility(View.VISIBLE);
                        labels = mDbHelper.getAllNames(13);
                        dataAdapter = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, labels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(dataAdapter);
                        break;
                }
            }

            // Nothing is changed when the selection is cleared, so spinner2 and the warning views
            // keep their last state.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Closes the helper opened in onCreateView, once per view, since the next onCreateView opens a
     * new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the helper must not be used; the listeners that call it belong to the view
        // being torn down.
        mDbHelper.close();
    }
}
