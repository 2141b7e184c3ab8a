package com.telravel.mendeluguide.notepad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * adaptér pro databázi
 */
public class NotesDbAdapter {

	public static final String KEY_TITLE = "title";
	public static final String KEY_BODY = "body";
	public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_LONGITUDE = "longitude";
	public static final String KEY_PLACE = "place";
	public static final String KEY_PLACE_ID = "placeid";
	public static final String KEY_RADIUS = "radius";
	public static final String KEY_EXPIRATION = "expiration";
	public static final String KEY_EXPIRATION_ID = "expirationid";
	public static final String KEY_VALIDITY = "validity";
	
	/**
	 * "_id" is the column name CursorAdapter requires.
	 */
	public static final String KEY_ROWID = "_id";

	private static final String TAG = "NotesDbAdapter";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_CREATE = "create table notes (_id integer primary key autoincrement,"
			+ "title text not null, body text not null, latitude text, longitude text,"
			+ " place text,placeid integer,radius text,expiration text, expirationid integer,validity integer" + ")";

	private static final String DATABASE_NAME = "data";
	private static final String DATABASE_TABLE = "notes";
	/**
	 * Raising this runs onUpgrade, which deletes every note.
	 */
	private static final int DATABASE_VERSION = 2;

	private final Context mCtx;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		/**konstruktor tridy pro pomocnou DB adapter tridu*/
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrade databáze s verze " + oldVersion + " na verzi "
					+ newVersion + ". Stará data byla odstraněna."); //upgrade muze zmenit strukturu DB
			// The table is dropped and recreated with no migration, so all rows are lost.
			db.execSQL("DROP TABLE IF EXISTS notes");
			onCreate(db);
		}
	}
	

	/**
	 * Konstruktor - udelat pouze na atributy k pouziti v ramci DB logiky. 
	 * @param ctx aplikacni kontext
	 */
	public NotesDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Otevre nebo vytovri db logiku - pri konstanci nebo upgradu prepise a vytvori novou schemu 
	 * @return this OK
	 * @throws SQLException 
	 */
	public NotesDbAdapter open() throws SQLException {
		// Each call makes a new helper. The first getWritableDatabase creates the table or
		// upgrades it.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Vytvori poznamku
	 * @param title genericka polozka
	 * @param body genericka hodnota
	 * @return rowId nebo -1
	 */
	public long createNote(String title, String body,
							String latitude, String longitude,
							String place, int placeid, String radius,
							String expiration, int expirationid,int validity) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_TITLE, title);
		initialValues.put(KEY_BODY, body);
		initialValues.put(KEY_LATITUDE, latitude);
		initialValues.put(KEY_LONGITUDE, longitude);
		initialValues.put(KEY_PLACE, place);
		initialValues.put(KEY_PLACE_ID, placeid);
		initialValues.put(KEY_RADIUS, radius);
		initialValues.put(KEY_EXPIRATION, expiration);
		initialValues.put(KEY_EXPIRATION_ID, expirationid);
		initialValues.put(KEY_VALIDITY, validity);

		// Returns the new row id, or -1 if the insert fails.
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * Odstrani poznamku
	 * @param rowId ID radku
	 * @return true kdyz operace OK
	 */
	public boolean deleteNote(long rowId) {
		// rowId is a long, so the concatenated clause is always a plain number.
		if (mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public void deleteAll() {
		mDb.delete(DATABASE_TABLE, null, null);
	}

	/**
	 * Vrati kursor vsech poznamek
	 * @return Kursor vsech polozek
	 */
	public Cursor fetchAllNotes() {
		return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_TITLE,
				KEY_BODY, KEY_LATITUDE, KEY_LONGITUDE, KEY_PLACE, KEY_PLACE_ID,KEY_RADIUS,
				KEY_EXPIRATION,KEY_EXPIRATION_ID,KEY_VALIDITY }, null, null, null, null, null);
	}

	/**
	 * Vrati poznamku dle ID
	 * @param rowId ID radku
	 * @return Cursor poznamka splnujici ID
	 * @throws SQLException
	 */
	public Cursor fetchNote(long rowId) throws SQLException {
		// For an id with no row the cursor is empty; callers reading columns from it get an
		// exception.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_TITLE, KEY_BODY, KEY_LATITUDE, KEY_LONGITUDE, KEY_PLACE, KEY_PLACE_ID,KEY_RADIUS,KEY_EXPIRATION,KEY_EXPIRATION_ID,KEY_VALIDITY },
				KEY_ROWID + "=" + rowId, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	/**
	 * Vrati titulek poznamky
	 * @param rowId ID radku
	 * @return titulek
	 * @throws SQLException
	 */
	public String fetchTitle(long rowId) throws SQLException {
		String title = "";
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
				KEY_TITLE},
				KEY_ROWID + "=" + rowId, null, null, null, null, null);
		// A missing row gives "" rather than null.
		if(mCursor.moveToFirst()){
			title = mCursor.getString(0);
		}else{
			title = "";
		}
		mCursor.close();
		return title;
	}
	
	/**
	 * Upravi poznamku v ramci ID dodanych parametru
	 * @param rowId ID radku 
	 * @param title titulek poznamky
	 * @param body  telo poznamky
	 * @return TRUE pokud uspech pri update
	 */
	public boolean updateNote(long rowId, String title, String body,
			String latitude, String longitude, String place, int placeid, String radius,
			String expiration,int expirationid, int validity) {
		ContentValues args = new ContentValues();
		args.put(KEY_TITLE, title);
		args.put(KEY_BODY, body);
		args.put(KEY_LATITUDE, latitude);
		args.put(KEY_LONGITUDE, longitude);
		args.put(KEY_PLACE, place);
		args.put(KEY_PLACE_ID, placeid);
		args.put(KEY_RADIUS, radius);
		args.put(KEY_EXPIRATION, expiration);
		args.put(KEY_EXPIRATION_ID, expirationid);
		args.put(KEY_VALIDITY, validity);

		if (mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Nastavi priznak validity poznamky
	 * @param rowId unikatni id
	 * @param validity nova hodnota priznaku validity
	 * @return true pokud uspesna operace
	 */
	public boolean updateValidity(long rowId, int validity) {
		ContentValues args = new ContentValues();
		args.put(KEY_VALIDITY, validity);

		if (mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Pri unregistraci vsech geofence je potreba vsem priznakum validity hodnotu 0. 
	 * @return true pokud uspesna operace
	 */
	public boolean cancelValidityAll() {
		ContentValues args = new ContentValues();
		args.put(KEY_VALIDITY, 0);

		// A null where clause updates every row; this returns false only when the table is empty.
		if (mDb.update(DATABASE_TABLE, args, null, null) > 0) {
			return true;
		}else{
			return false;
		}
	}
	
	public List<String> getAllTitles() {
		List<String> taskTitles = new ArrayList<String>();
		String selectQuery = "SELECT " + KEY_TITLE + " FROM " + DATABASE_TABLE;
		Cursor cursor = mDb.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				taskTitles.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return taskTitles;
	}

}
