/*
 * Read-only value for one term: mPredmet, mTyp, mTypId, mUcebna and mUcitel, which TermStore
 * writes and rebuilds from SharedPreferences.
 */
package com.telravel.mendeluguide;

public class Term {

	private final String mPredmet;
	private final String mTyp;
	private final int mTypId;
	private final String mUcebna;
	private final String mUcitel;
	
	
	/**
	 * The id argument is not stored; TermStore keeps the id in its preference keys instead.
	 */
	public Term(String id, String predmet, String typ, int typId, String ucebna, String ucitel) {
		this.mPredmet = predmet;
	  	this.mTyp = typ;
  		this.mTypId = typId;
  		this.mUcebna = ucebna;
  		this.mUcitel = ucitel;
		}
	
	public String getPredmet() {
		return mPredmet;
	}
	
	public String getTyp() {
		return mTyp;
	}
	
	public int getTypId() {
		return mTypId;
	}
	
	public String getUcebna() {
		return mUcebna;
	}
	
	public String getUcitel() {
		return mUcitel;
	}
}
