/*
 * Wraps a single SQLite table of places. Each row holds a name, two descriptions, latitude and
 * longitude stored as text, an integer type and a plan URL. Callers must call open() before any
 * other method, because every method uses the handle it sets, and call close() when finished. Rows
 * are added one at a time with createPlace and removed all at once with deleteAll. They are read
 * back as a raw cursor by row id, as a name by id, as a list of names by type, or as StoreLocation
 * objects built from name and coordinates.
 */
package com.telravel.mendeluguide;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PlacesDbAdapter {

	public static final String KEY_ROWID = "_id";
	public static final String KEY_NAME = "name";
	public static final String KEY_DESCRIPTION1 = "description1";
	public static final String KEY_DESCRIPTION2 = "description2";
    public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PLAN_URL ="planurl";

	private static final String TAG = "PlacesDbAdapter";
	/**
	 * Both are set by open() and stay null until then.
	 */
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Coordinates are text columns; the read methods fetch them with getDouble, which relies on
	 * SQLite converting the stored text to a number.
	 */
	private static final String DATABASE_CREATE = "create table places "
            + "(_id integer primary key autoincrement,"
            + "name text, description1 text, " + "description2 text, "
            + "latitude text, longitude text, " + "type integer,"
            + "planurl text)";

    private static final String DATABASE_NAME = "data2";
    private static final String DATABASE_TABLE = "places";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops every existing row.
     */
    private static final int DATABASE_VERSION = 1;

    private final Context mCtx;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            Log.w(TAG, "Upgrade databáze s verze " + oldVersion + " na verzi "
                    + newVersion + ". Stará data byla odstraněna.");
            // Any upgrade discards the old table and its data instead of migrating it, then
            // recreates the table empty.
            db.execSQL("DROP TABLE IF EXISTS places");
            onCreate(db);
        }
    }

    public PlacesDbAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    public PlacesDbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        // getWritableDatabase creates the file and runs onCreate on first use; if the database
        // cannot be opened, it throws an SQLException subclass.
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    public void createPlace(String name, String description1, String description2,
                            String latitude, String longitude, int type, String url) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_NAME, name);
        initialValues.put(KEY_DESCRIPTION1, description1);
        initialValues.put(KEY_DESCRIPTION2, description2);
        initialValues.put(KEY_LATITUDE, latitude);
        initialValues.put(KEY_LONGITUDE, longitude);
        initialValues.put(KEY_TYPE,type);
        initialValues.put(KEY_PLAN_URL,url);

        // The row id returned by insert is ignored. Because of autoincrement, ids are not reused
        // after deleteAll, so rows inserted again get higher ids than before.
        mDb.insert(DATABASE_TABLE, null, initialValues);
    }

    public void deleteAll() {
        mDb.delete(DATABASE_TABLE, null, null);
    }

    public Cursor fetchAllPlaces() {
        return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_NAME,
                        KEY_DESCRIPTION1, KEY_DESCRIPTION2, KEY_LATITUDE, KEY_LONGITUDE, KEY_TYPE,KEY_PLAN_URL},
                null, null, null, null, null);
    }

    public Cursor fetchPlace(int rowId) throws SQLException {
        // A distinct query on the primary key returns at most one row, and moveToFirst positions
        // the cursor on it so callers can read columns straight away. With no match the cursor is
        // empty and column reads fail. The caller owns the returned cursor.
        Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
                        KEY_ROWID, KEY_NAME, KEY_DESCRIPTION1, KEY_DESCRIPTION2,
                        KEY_LATITUDE, KEY_LONGITUDE, KEY_TYPE, KEY_PLAN_URL }, KEY_ROWID + "=" + rowId, null,
                null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Returns an empty string when no row has this id.
     */
    public String fetchName(long rowId) throws SQLException {
        String name = "";
        Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] { KEY_NAME }, KEY_ROWID + "=" + rowId, null,
                null, null, null, null);
        // The cursor is closed on both the found and not-found paths before returning.
        if (mCursor.moveToFirst()) {
            name = mCursor.getString(0);
        }
        mCursor.close();
        return name;
    }

    public List<String> getAllNames(int typ) {
        List<String> names = new ArrayList<String>();
        String selectQuery = "SELECT name FROM " + DATABASE_TABLE + " WHERE type = " + typ;
        Cursor cursor = mDb.rawQuery(selectQuery, null);
        // The do-while runs only after moveToFirst succeeds, so a type with no rows yields an
        // empty list. With no ORDER BY, the order is whatever SQLite returns.
        if (cursor.moveToFirst()) {

            do {
                names.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }

        cursor.close();
        return names;
    }

    public List<StoreLocation> getPlaceByType(int type) {
        List<StoreLocation> storeLocation = new ArrayList<StoreLocation>();
        Cursor cursor = mDb.query(true, DATABASE_TABLE, new String[] { KEY_LATITUDE,KEY_LONGITUDE,KEY_NAME}, KEY_TYPE + "=" + type, null,
                null, null, null, null);
        if (cursor.moveToFirst()) {

            do {
                // Column indices follow the projection order: 0 is latitude, 1 is longitude, 2 is
                // name.
                storeLocation.add(new StoreLocation(cursor.getString(2),new LatLng(cursor.getDouble(0),cursor.getDouble(1))));

            } while (cursor.moveToNext());
        }

        cursor.close();
        return storeLocation;
    }

}
