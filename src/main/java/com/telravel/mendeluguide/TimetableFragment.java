/*
 * Builds one row per entry of the timetable_slots array and, where TermStore holds a term under
 * that row's position as a decimal string, appends the term's subject, type, room and teacher. A
 * tap passes the same key to EditTermActivity as the "ID" extra, and any result rebuilds every
 * row; the context menu's delete item removes that key's term and rebuilds. mTerms is created in
 * onActivityCreated before the first fillData, so it is set before any tap or context action can
 * read it.
 */
package com.telravel.mendeluguide;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The week's lesson slots, each with its stored Term. A tap edits the slot's term in
 * EditTermActivity, the context menu deletes it. A slot's key in TermStore is its position.
 */
public class TimetableFragment extends ListFragment {

	/**
	 * Request code for the edit screen; onActivityResult ignores it and refreshes on any result.
	 */
	private static final int EDIT_TERM = 1;
	/**
	 * TimetableTest builds a context item with the literal Menu.FIRST + 10, so that test must
	 * change along with this value.
	 */
	private static final int DELETE_TERM = Menu.FIRST + 10;

	private TermStore mTerms;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mTerms = new TermStore(getActivity());
		registerForContextMenu(getListView());
		fillData();
	}

	private void fillData() {
		// The array length fixes the row count and therefore the keys "0" to n-1 that can hold a
		// term.
		String[] slots = getResources().getStringArray(R.array.timetable_slots);
		String[] rows = new String[slots.length];
		for (int i = 0; i < slots.length; i++) {
			// Row 2 reads the term stored under "2", the same string that onListItemClick sends
			// for position 2.
			Term term = mTerms.getTerm(String.valueOf(i));
			// A stored term turns the label "Po 11:00" into "Po 11:00  Ekonomie (Cvičení) Q01, "
			// followed by the teacher; without a term the row is the bare label.
			rows[i] = term == null ? slots[i] : slots[i] + "  " + term.getPredmet() + " ("
					+ term.getTyp() + ") " + term.getUcebna() + ", " + term.getUcitel();
		}
		// Each call makes a new adapter, so the list always shows what TermStore holds at that
		// moment.
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getActivity(), EditTermActivity.class);
		// The position becomes the key, so a slot's term stays tied to its place in
		// timetable_slots.
		intent.putExtra("ID", String.valueOf(position));
		startActivityForResult(intent, EDIT_TERM);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// EditTermActivity saves in onPause, so a cancelled edit may have saved too.
		fillData();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(Menu.NONE, DELETE_TERM, 0, R.string.timetable_delete);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() != DELETE_TERM) {
			return super.onContextItemSelected(item);
		}
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The key comes from the long-pressed row's position, just as in fillData and
		// onListItemClick.
		mTerms.deleteTerm(String.valueOf(info.position));
		fillData();
		return true;
	}
}
