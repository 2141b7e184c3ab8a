/*
 * Persists Term values in a private SharedPreferences file named after this class. Each field is
 * stored under a key made of the id followed by a fixed suffix: id "3" gives "3predmet", "3typ",
 * "3typId", "3ucebna" and "3ucitel". getTerm rebuilds a Term from those keys, setTerm writes them,
 * and deleteTerm blanks them. An empty predmet is read as no term.
 */
package com.telravel.mendeluguide;

import android.content.Context;
import android.content.SharedPreferences;

public class TermStore {

	private final SharedPreferences mPrefs;
	private static final String SHARED_PREFERENCE_NAME=TermStore.class.getSimpleName();
	
	public TermStore(Context context) {
		mPrefs = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
	}
	
	public Term getTerm(String id) {
		String klicPredmet = id+"predmet";
		String klicTyp = id+"typ";
		String klicTypId = id +"typId";
		String klicUcebna = id +"ucebna";
		String klicUcitel = id+"ucitel";
		String predmet = mPrefs.getString(klicPredmet, "");
		String typ = mPrefs.getString(klicTyp, "");
  		int typId = mPrefs.getInt(klicTypId, 0);
  		String ucebna = mPrefs.getString(klicUcebna, "");
  		String ucitel = mPrefs.getString(klicUcitel, "");
		
		// Missing keys default to an empty string, so an id never saved or later deleted returns
		// null rather than a blank Term.
		if (!"".equals(predmet)) {
			return new Term(id, predmet, typ, typId, ucebna, ucitel);
		}else{
			return null;
		}
	}
	
	public void setTerm(String id, Term term) {
		SharedPreferences.Editor editor = mPrefs.edit();
		String klicPredmet = id+"predmet";
		String klicTyp = id+"typ";
		String klicTypId = id +"typId";
		String klicUcebna = id +"ucebna";
		String klicUcitel = id+"ucitel";
		
		editor.putString(klicPredmet, term.getPredmet());
		editor.putString(klicTyp, term.getTyp());
		editor.putInt(klicTypId, term.getTypId());
		editor.putString(klicUcebna, term.getUcebna());
		editor.putString(klicUcitel, term.getUcitel());
		
		// The edit is committed only when predmet is non-empty, so saving such a Term leaves the
		// stored values unchanged.
		if (!"".equals(term.getPredmet())) {
			editor.commit();
		}
	}
	
	public void deleteTerm(String id) {
		SharedPreferences.Editor editor = mPrefs.edit();
		String klicPredmet = id+"predmet";
		String klicTyp = id+"typ";
		String klicTypId = id +"typId";
		String klicUcebna = id +"ucebna";
		String klicUcitel = id+"ucitel";
		
		// The keys are overwritten with empty values and 0 rather than removed, so a later getTerm
		// returns null for this id.
		editor.putString(klicPredmet, "");
		editor.putString(klicTyp, "");
		editor.putInt(klicTypId, 0);
		editor.putString(klicUcebna, "");
		editor.putString(klicUcitel, "");
		editor.commit();
	}

}
