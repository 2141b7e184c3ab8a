/*
 * Drives the timetable screen together with EditTermActivity. The @Before method opens the
 * timetable from MainActivity's menu. edit() plays one full round: tap a slot, build
 * EditTermActivity from the started intent, fill it, press save, pause and stop it, then hand its
 * result to MainActivity so the fragment's onActivityResult rebuilds the rows. The tests then read
 * the rows from the list.
 */
package com.telravel.mendeluguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    private MainActivity main;
    private ListView list;

    @Before
    public void openTimetable() {
        main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(MainActivity.MENU_TIMETABLE);
        ShadowLooper.idleMainLooper();
        list = (ListView) main.findViewById(android.R.id.list);
    }

    /** Taps a slot, fills EditTermActivity (subject null leaves it as loaded) and saves. */
    private ActivityController<EditTermActivity> edit(int slot, String subject) {
        // No view is needed, since the fragment uses only the position; position and id are the
        // same here.
        list.performItemClick(null, slot, slot);
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<EditTermActivity> edit = Robolectric.buildActivity(EditTermActivity.class, started).setup();
        if (subject != null) {
            ((EditText) edit.get().findViewById(R.id.edit_predmet)).setText(subject);
            ((Spinner) edit.get().findViewById(R.id.spinner_type)).setSelection(1);
            ((EditText) edit.get().findViewById(R.id.edit_ucebna)).setText("Q01");
            ((EditText) edit.get().findViewById(R.id.edit_ucitel)).setText("Novák");
        }
        edit.get().findViewById(R.id.button_ulozit).performClick();
        // Pausing runs EditTermActivity's onPause save, so the store is written before the list
        // reloads.
        edit.pause().stop();
        // Handing back the real result code and intent calls TimetableFragment.onActivityResult,
        // which rebuilds every row.
        shadowOf(main).receiveResult(started, shadowOf(edit.get()).getResultCode(), shadowOf(edit.get()).getResultIntent());
        return edit;
    }

    @Test
    public void savedTermIsShownAgainAndInTheList() {
        ActivityController<EditTermActivity> first = edit(2, "Ekonomie");
        // The result carries the edited key, "2" for slot 2.
        assertEquals("2", shadowOf(first.get()).getResultIntent().getStringExtra("editedID"));
        // Slot 2 now shows the appended term, and slot 1, which was never edited, still shows only
        // its label.
        assertEquals("Po 11:00  Ekonomie (Cvičení) Q01, Novák", list.getItemAtPosition(2));
        assertEquals("Po 9:00", list.getItemAtPosition(1));

        list.performItemClick(null, 2, 2);
        EditTermActivity again = Robolectric.buildActivity(EditTermActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Reopening the slot loads the stored term back into the fields, including spinner
        // position 1.
        assertEquals("Ekonomie", ((EditText) again.findViewById(R.id.edit_predmet)).getText().toString());
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_type)).getSelectedItemPosition());
        assertEquals("Novák", ((EditText) again.findViewById(R.id.edit_ucitel)).getText().toString());
    }

    @Test
    public void blankSubjectSavesNothing() {
        // A blank subject shows the toast "neni" and leaves slot 0 as its bare label.
        edit(0, "");

        assertEquals("neni", ShadowToast.getTextOfLatestToast());
        assertEquals("Po 7:00", list.getItemAtPosition(0));
    }

    @Test
    public void deletedTermIsGoneFromTheList() {
        edit(4, "Statistika");
        // The row view can be null, because deletion reads only the position, 4 here.
        final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, 4, 4);
        // Routing through onMenuItemSelected with FEATURE_CONTEXT_MENU lets the activity pass the
        // item to the fragment's onContextItemSelected; Menu.FIRST + 10 is DELETE_TERM.
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(Menu.FIRST + 10) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });

        // After the delete, slot 4 shows only its label again.
        assertEquals("Po 15:00", list.getItemAtPosition(4));
    }
}
