/*
 * Edits one stored term. The form (subject, type spinner, room, teacher) is filled from TermStore
 * by the launching intent's "ID" extra and written back whenever the activity pauses or saves its
 * state. The save button writes nothing itself: it returns the id as "editedID" with RESULT_OK and
 * finishes, and the pause that follows finish() does the write through saveState. A term with an
 * empty subject is never stored.
 */
package com.telravel.mendeluguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class EditTermActivity extends Activity {

    private EditText mPredmet;
    private Spinner mTyp;
    private EditText mUcebna;
    private EditText mUcitel;
    private Button mUlozit;
    private String mId;
    private Term nahranyTerm;
    private TermStore mPrefs;

    /**
     * Spinner entries; an entry's index is stored as typId and restored with setSelection, so
     * reordering them changes how saved terms are read back.
     */
    private static String[] typy = {"Přednáška","Cvičení"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_term);
        mPrefs = new TermStore(this);
        mPredmet = (EditText) findViewById(R.id.edit_predmet);
        mTyp = (Spinner) findViewById(R.id.spinner_type);
        mUcebna = (EditText) findViewById(R.id.edit_ucebna);
        mUcitel = (EditText) findViewById(R.id.edit_ucitel);
        mUlozit = (Button) findViewById(R.id.button_ulozit);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, typy);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTyp.setAdapter(adapter);
        mUlozit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("editedID",mId);
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });

        // mId is still null at this point; onResume reads it from the intent and calls
        // populateFields again.
        populateFields();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        mId = intent.getStringExtra("ID");
        populateFields();
    }

    /**
     * Both the spinner's label and its position are saved, but only the position is used when the
     * form is refilled.
     */
    private void saveState() {
        String predmet = mPredmet.getText().toString();
        String typ = mTyp.getSelectedItem().toString();
        int typId = mTyp.getSelectedItemPosition();
        String ucebna = mUcebna.getText().toString();
        String ucitel = mUcitel.getText().toString();
        // An empty subject only shows a toast; setTerm is not called, so storage keeps its
        // previous entry.
        if(!predmet.equals("")) {
            mPrefs.setTerm(mId, new Term(mId, predmet, typ, typId, ucebna, ucitel));
        } else {
            Toast.makeText(this,"neni",Toast.LENGTH_SHORT).show();
        }
    }

    private void populateFields() {
        nahranyTerm = mPrefs.getTerm(mId);
        // With no stored term for the id, the fields keep their current contents.
        if(nahranyTerm!=null) {
            mPredmet.setText(nahranyTerm.getPredmet());
            mTyp.setSelection(nahranyTerm.getTypId());
            mUcebna.setText(nahranyTerm.getUcebna());
            mUcitel.setText(nahranyTerm.getUcitel());
        }
    }
}
