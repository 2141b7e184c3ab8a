/*
 * Shows the details of one place. onCreate reads a sender code, a place type and a place id from
 * the launching Intent. It loads that place's row through PlacesDbAdapter, puts its name and two
 * descriptions into text views and the window title, and sets a bundled photo chosen by id. The
 * options menu depends on the place type. Its map item passes the id on to ShowMap. Its other item
 * toggles a second image, which shows a bundled plan for a few ids and otherwise downloads one, on
 * a background task, from the row's planurl column. The row's cursor is kept in place and read
 * again for that download, so onCreate must have loaded it first.
 */
package com.telravel.mendeluguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

public class ShowPlaceActivity extends Activity {

	/**
	 * Views filled from the place row by fillLabels; image gets the photo chosen in onCreate, and
	 * image2 holds the plan that the menu toggles.
	 */
	private TextView placeName, placeDescription1, placeDescription2;
	private ImageView image, image2;
	
	/**
	 * Opened in onCreate before any fetchPlace call; every row read in this activity goes through
	 * it.
	 */
	private PlacesDbAdapter mDbHelper;

	/**
	 * Loads a bitmap from a URL and shows it in the given ImageView. doInBackground runs on a
	 * worker thread and onPostExecute on the main thread, which is why the view is only touched in
	 * onPostExecute.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
	    ImageView bmImage;

	    public DownloadImageTask(ImageView bmImage) {
	        this.bmImage = bmImage;
	    }

	    protected Bitmap doInBackground(String... urls) {
	        // Only the first URL passed to execute is used; any further arguments are ignored.
	        String urldisplay = urls[0];
	        Bitmap bitmap = null;
	        try {
	            InputStream in = new URL(urldisplay).openStream();
	            // decodeStream returns null when the bytes are not a decodable image, so bitmap
	            // can stay null even without an exception.
	            bitmap = BitmapFactory.decodeStream(in);
	            in.close();
	        } catch (Exception e) {
	            Log.e("Error", e.getMessage());
	            e.printStackTrace();
	        }
	        return bitmap;
	    }

	    protected void onPostExecute(Bitmap result) {
	        // A null result clears the image in the view rather than keeping the previous picture.
	        bmImage.setImageBitmap(result);
	    }
	}
	
	
	/**
	 * placeId stays 0 unless the sender code is 1, and 0 falls to the default branch of the switch
	 * in onCreate, which loads no row.
	 */
	private Integer senderId, placeId = 0, placeType;
	/**
	 * Extra keys the launching Intent must use; senderId and placeType default to 0 when their
	 * extra is absent.
	 */
	private String INTENT_EXTRA_NAME = "placeIdInExtra", INTENT_EXTRA_SENDER="intentExtraSender", INTENT_EXTRA_PLACE_TYPE="intentExtraPlaceType";
	/**
	 * Cursor on the shown place's row, set in onCreate and read again for planurl in
	 * onOptionsItemSelected; it stays null when no case matched.
	 */
	private Cursor place;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_place);
		
		// The adapter is opened here, before the switch below calls fetchPlace on it.
		mDbHelper = new PlacesDbAdapter(this);
		mDbHelper.open();

		placeName = (TextView) findViewById(R.id.place_name);
		placeDescription1 = (TextView) findViewById(R.id.place_description1);
		placeDescription2 = (TextView) findViewById(R.id.place_description2);
		image = (ImageView) findViewById(R.id.image);
		image2 = (ImageView) findViewById(R.id.image2);
		
		Intent intent = getIntent();
		//gets sender
		senderId = intent.getIntExtra(INTENT_EXTRA_SENDER, 0);
		//gets placeType (to show what kind of menu to use)
		placeType = intent.getIntExtra(INTENT_EXTRA_PLACE_TYPE, 0);
		// checks sender, shows message or gets place ID
		if (senderId == 0) {
			// Sender code 0 is also what a missing extra yields, so launching without the extra
			// shows this toast and leaves placeId at 0.
			Toast.makeText(ShowPlaceActivity.this, "Dost divne", Toast.LENGTH_SHORT).show();
		}
		else if (senderId == 1) {
				// Only sender code 1 carries a place id; any other code shows a toast and leaves
				// placeId at 0.
				placeId = intent.getIntExtra(INTENT_EXTRA_NAME, 0);
		} else {
				Toast.makeText(ShowPlaceActivity.this, "Jiny spoustec", Toast.LENGTH_SHORT).show();
		}
		
		//puts data for certain place to activity
		switch (placeId) {
		// Every case fetches the row whose number equals the id and hands the cursor to
		// startManagingCursor so the activity manages it across its lifecycle. It then fills the
		// labels and sets the photo, and the cases differ only in the drawable. For example, id 27
		// loads row 27 and shows R.drawable.skripta. Ids without their own photo use
		// R.drawable.nenalezen.
		case 1:	  // Budova A
				place = mDbHelper.fetchPlace(1);
				startManagingCursor(place);
				fillLabels(place);
				image.setImageResource(R.drawable.budovaa);
			break;
			
		case 2:	  // Budova B
			place = mDbHelper.fetchPlace(2);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovab);
			break;
			
		case 3:	  // Budova C
			place = mDbHelper.fetchPlace(3);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovac);
			break;
		
		case 4:	  // Budova D
			place = mDbHelper.fetchPlace(4);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovad);
			break;
			
		case 5:	  // Budova E
			place = mDbHelper.fetchPlace(5);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovae);
			break;
			
		case 6:	  // Budova J
			place = mDbHelper.fetchPlace(6);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovaj);
		break;
		
		case 7:	  // Budova L
			place = mDbHelper.fetchPlace(7);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budoval);
		break;
		
		case 8:	  // Budova M
			place = mDbHelper.fetchPlace(8);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovam);
		break;
		
		case 9:	  // Budova N
			place = mDbHelper.fetchPlace(9);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovan);
		break;
		
		case 10:	  // Budova O
			place = mDbHelper.fetchPlace(10);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovao);
		break;
		
		case 11:	  // Budova P
			place = mDbHelper.fetchPlace(11);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovap);
		break;
		
		case 12:	  // Budova Q
			place = mDbHelper.fetchPlace(12);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovaq);
		break;
		
		case 13:	  // Budova R
			place = mDbHelper.fetchPlace(13);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovar);
		break;
		
		case 14:	  // Budova T
			place = mDbHelper.fetchPlace(14);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovat);
		break;
		
		case 15:	  // Budova V
			place = mDbHelper.fetchPlace(15);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovav);
		break;
		
		case 16:	  // Budova X
			place = mDbHelper.fetchPlace(16);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovax);
		break;
		
		case 17:	  // Budova Z
			place = mDbHelper.fetchPlace(17);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.budovaz);
		break;
		
		case 18:	  // Poslucharna 1
			place = mDbHelper.fetchPlace(18);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.poslucharna1);
		break;
		
		case 19:	  // Poslucharna 2
			place = mDbHelper.fetchPlace(19);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.poslucharna2);
		break;
		
		// Id 20 reuses the same photo as id 19.
		case 20:
			place = mDbHelper.fetchPlace(20);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.poslucharna2);
		break;		
		
		
		case 21:
			place = mDbHelper.fetchPlace(21);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.zachody1);
		break;
		
		case 22:
			place = mDbHelper.fetchPlace(22);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.zachody2);
		break;
		
		case 23:
			place = mDbHelper.fetchPlace(23);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 24:
			place = mDbHelper.fetchPlace(24);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 25:
			place = mDbHelper.fetchPlace(25);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 26:
			place = mDbHelper.fetchPlace(26);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 27:	  // Skripta
			place = mDbHelper.fetchPlace(27);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.skripta);
		break;

		case 28:	  // Knihovna
			place = mDbHelper.fetchPlace(28);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.knihovna);
		break;
		
		case 29:	  // Kvido
			place = mDbHelper.fetchPlace(29);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 30:	  // Jidelna
			place = mDbHelper.fetchPlace(30);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.jidelna);
		break;
		
		case 31:
			place = mDbHelper.fetchPlace(31);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 32:
			place = mDbHelper.fetchPlace(32);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;

		case 33:	  // MHD Zemedelska
			place = mDbHelper.fetchPlace(33);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.mhdzemedelska);
		break;
		
		case 34:	  // MHD Lesnicka
			place = mDbHelper.fetchPlace(34);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.mhdlesnicka);
		break;
		
		case 35:	  // MHD Schodova
			place = mDbHelper.fetchPlace(35);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.mhdschodova);
		break;
		
		case 36:	  // MHD Zimni stadion
			place = mDbHelper.fetchPlace(36);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.mhdzimnistadion);
		break;
		
		// Id 37 shows the same knihovna photo as id 28 but reads its own row.
		case 37:	  // Knihovna
			place = mDbHelper.fetchPlace(37);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.knihovna);
		break;
		
		case 38:	  // studovna Q
			place = mDbHelper.fetchPlace(38);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.studovnaq);
		break;
		
		case 39:	  // studovna X
			place = mDbHelper.fetchPlace(39);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.studovnax);
		break;
		
		case 40:
			place = mDbHelper.fetchPlace(40);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.kolejejak);
		break;
		
		case 41:	  // Kolej Taufer
			place = mDbHelper.fetchPlace(41);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.kolejetaufer);
		break;
		
		case 42:	  // Kolej akademie
			place = mDbHelper.fetchPlace(42);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.kolejeakademie);
		break;
		
		case 43:	  // Tiskarna 
			place = mDbHelper.fetchPlace(43);
			startManagingCursor(place);
			fillLabels(place);
			// Id 43 uses the studovnaqpredek drawable, also used by no other case here.
			image.setImageResource(R.drawable.studovnaqpredek);
		break;
		
		case 44:	  // Automaty 0F
			place = mDbHelper.fetchPlace(44);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.automaty1);
		break;
		
		case 45:	  // Automaty 0F
			place = mDbHelper.fetchPlace(45);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.automaty2);
		break;
		
		case 46:	  // Automaty 1F
			place = mDbHelper.fetchPlace(46);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 47:	  // Automaty 2F
			place = mDbHelper.fetchPlace(47);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 48:	  // Automaty 3F
			place = mDbHelper.fetchPlace(48);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 49:
			place = mDbHelper.fetchPlace(49);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 50:	  // Pekarna
			place = mDbHelper.fetchPlace(50);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.pekarna);
		break;
		
		case 51:
			place = mDbHelper.fetchPlace(51);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.nenalezen);
		break;
		
		case 52:	  // Kavarna
			place = mDbHelper.fetchPlace(52);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.kavarna);
		break;
		
		case 53:	  // Cukrarna
			place = mDbHelper.fetchPlace(53);
			startManagingCursor(place);
			fillLabels(place);
			image.setImageResource(R.drawable.cukrarna);
		break;
		
		
		// Any other id, including 0, fetches nothing, so place stays null and the views keep their
		// layout contents.
		default:
			break;
		}
	}
	
	/**
	 * Reads the name, description1 and description2 columns from the cursor's current row, so the
	 * cursor must already sit on a row. getColumnIndexOrThrow throws IllegalArgumentException if a
	 * column is missing. The name is written both to the view and to the window title.
	 */
	private void fillLabels(Cursor cur) {
		placeName.setText(cur.getString(cur.getColumnIndexOrThrow("name")));
		setTitle(cur.getString(cur.getColumnIndexOrThrow("name")));
		placeDescription1.setText(cur.getString(cur.getColumnIndexOrThrow("description1")));
		placeDescription2.setText(cur.getString(cur.getColumnIndexOrThrow("description2")));
	}

	/**
	 * placeType 1 inflates show_place2 and 2 inflates show_place; any other value returns false,
	 * so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// different menu depending on placeType
		if(placeType == 1) {
			getMenuInflater().inflate(R.menu.show_place2, menu);
			return true;
		}
		else if(placeType == 2) {
			getMenuInflater().inflate(R.menu.show_place, menu);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
			// Sends the current placeId under "ID" with a fixed requestCode extra of 2. It uses
			// startActivity, so the value travels only as an extra and no result comes back.
			case R.id.action_map:
				// go to Map
				Intent intent = new Intent(ShowPlaceActivity.this, ShowMap.class);
				intent.putExtra("ID", placeId);
				intent.putExtra("requestCode", 2);
				startActivity(intent);
            	return true;
			case R.id.action_where:
				// toggle and load plan of place
				if (image2.getVisibility() == View.GONE) {
					image2.setVisibility(View.VISIBLE);
				} else {
					image2.setVisibility(View.GONE);
				}
				
				// Ids 27, 29 and 43 to 48 have a bundled plan; every other id takes the download
				// branch.
				switch(placeId) {
					case (27):
						image2.setImageResource(R.drawable.plan_skripta);
						break;
					case (29):
						image2.setImageResource(R.drawable.plan_kvido);
						break;
					case (43):
						image2.setImageResource(R.drawable.plan_tiskarna);
						break;
					case (44):
						image2.setImageResource(R.drawable.plan_automat0f1);
						break;
					case (45):
						image2.setImageResource(R.drawable.plan_automat0f2);
						break;
					case (46):
						image2.setImageResource(R.drawable.plan_automat1f);
						break;
					case (47):
						image2.setImageResource(R.drawable.plan_automat2f);
						break;	
					case (48):
						image2.setImageResource(R.drawable.plan_automat3f);
						break;	
						
					default:
						// use Internet connection to download the picture
						if (isOnline()) {
							try {						
								// The URL comes from the planurl column of the row loaded in
								// onCreate. Any exception from reading it or starting the task is
								// caught and dropped, leaving image2 as it was. The activity
								// requeries its managed cursor when the screen comes back, which
								// leaves it before its row, so it is moved to the row first.
								place.moveToFirst();
								String planUrl = place.getString(place.getColumnIndexOrThrow("planurl"));
								// A new task is built for each press because an AsyncTask instance
								// can be executed only once.
								new DownloadImageTask((ImageView) findViewById(R.id.image2)).execute(planUrl);			
							} catch (Exception e) {
							}
						} else {
							Toast.makeText(ShowPlaceActivity.this,
							"Bez připojení k Internetu nelze načíst plán budovy.", Toast.LENGTH_LONG).show();
						}
						break;
				}
        	// After the toggle, control falls through to the superclass call below rather than
        	// returning true.
        	break;
			default:
            break;
	    }


	    // Reached by action_where and by unhandled items; only the map item returns early with
	    // true.
	    return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns true when there is an active network that is connected or connecting.
	 * getActiveNetworkInfo returns null with no default network, which gives false. A network that
	 * is still connecting counts as online, so the download can still fail inside the task.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDbHelper.close();
	}
}
