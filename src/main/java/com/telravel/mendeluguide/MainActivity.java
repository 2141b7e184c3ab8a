package com.telravel.mendeluguide;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.telravel.mendeluguide.notepad.Notepad;

/**
 * Launcher: shows the campus map first and switches the content frame between the app's screens
 * from the options menu.
 */
public class MainActivity extends Activity {

	/**
	 * Item ids start past the ones the fragments add to the same menu.
	 */
	public static final int MENU_MAP = Menu.FIRST + 100;
	public static final int MENU_FIND_PLACE = Menu.FIRST + 101;
	public static final int MENU_NOTEPAD = Menu.FIRST + 102;
	public static final int MENU_TIMETABLE = Menu.FIRST + 103;
	public static final int MENU_HELP = Menu.FIRST + 104;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			show(new MapaFragment());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_MAP, 10, "Mapa");
		menu.add(Menu.NONE, MENU_FIND_PLACE, 11, "Najít místo");
		menu.add(Menu.NONE, MENU_NOTEPAD, 12, "Poznámky");
		menu.add(Menu.NONE, MENU_TIMETABLE, 13, "Rozvrh");
		menu.add(Menu.NONE, MENU_HELP, 14, "Nápověda");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_MAP:
			show(new MapaFragment());
			return true;
		case MENU_FIND_PLACE:
			show(new FindPlaceFragment());
			return true;
		case MENU_NOTEPAD:
			show(new Notepad());
			return true;
		case MENU_TIMETABLE:
			show(new TimetableFragment());
			return true;
		case MENU_HELP:
			show(new HelpActivity());
			return true;
		}
		// The fragments' own items are handled by the fragments.
		return super.onOptionsItemSelected(item);
	}

	private void show(Fragment fragment) {
		// The place-type spinner belongs to the map; MapaFragment puts it back in the action bar.
		getActionBar().setDisplayShowCustomEnabled(false);
		getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}
}
