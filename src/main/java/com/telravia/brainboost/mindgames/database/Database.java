/*
 * Writes Item objects into the brainwar table of Mind_war.db through an inner SQLiteOpenHelper.
 * That helper creates the table from CREATE_BRAINWAR_TABLE_SQL when the file has no schema version
 * yet, and drops and recreates it when DATABASE_VERSION rises. The constructor opens a writable
 * connection at once, open replaces the helper and connection, and close shuts only the
 * connection, so addItem must run between a construction or open and the next close.
 */
package com.telravia.brainboost.mindgames.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telravia.brainboost.mindgames.bean.Item;

public class Database {
	public static final String ROWID = "_id";
	
	public static final String COLOR = "color_col";
	public static final String SHAPE = "shape_col";
	public static final String SUBCOL1 = "subcol1";
	public static final String SUBCOL2 = "subcol2";
	public static final String SUBCOL3 = "subcol3";
	public static final String SUBCOL4 = "subcol4";
	public static final String SUBCOL5 = "subcol5";
	public static final String SUBCOL6 = "subcol6";
	public static final String SUBCOL7 = "subcol7";
	public static final String SUBCOL8 = "subcol8";
	public static final String SUBCOL9 = "subcol9";
	public static final String SUBCOL10 = "subcol10";
	public static final String SUBCOL11 = "subcol11";
	public static final String SUBCOL12 = "subcol12";
	
	public static final String ANS = "ans";
	
	

	

	private static final String DATABASE_NAME = "Mind_war.db";
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_BRAINWAR = "brainwar";

	/**
	 * Replaced on every open call; only the connection taken from it is closed.
	 */
	private BrainwarDBHelper nDBHelper;
	private SQLiteDatabase db;
	private Context con;

	/**
	 * Leaves nDBHelper in place; calling addItem after this fails until open runs.
	 */
	public void close() {
		if (db != null)
			db.close();
	}

	/**
	 * Closes the connection made earlier, then replaces the helper and connection.
	 */
	public Database open() throws SQLException {
		close();
		nDBHelper = new BrainwarDBHelper(con);
		// The first getWritableDatabase on a file without a schema version runs
		// BrainwarDBHelper.onCreate.
		db = nDBHelper.getWritableDatabase();
		return this;
	}

	public Database(Context context) {
		con = context;
		nDBHelper = new BrainwarDBHelper(con);
		db = nDBHelper.getWritableDatabase();
	}

	/**
	 * Non-static inner class, so it is built from a Database instance; it uses only the outer
	 * class's static constants.
	 */
	public class BrainwarDBHelper extends SQLiteOpenHelper {
		public BrainwarDBHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.w(Database.class.getName(),
                    CREATE_BRAINWAR_TABLE_SQL);
			db.execSQL(CREATE_BRAINWAR_TABLE_SQL);
			System.out.println("TABLE CREATED");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(Database.class.getName(),
                    "Upgrading database from version " + oldVersion + " to "
                            + newVersion + ", which will destroy all old data");
            db.execSQL(DROP_BRAINWAR_TABLE_SQL);
            // Recreating on the same connection leaves the table present, though empty, before the
            // helper hands that connection to the caller.
            onCreate(db);
		}
	}

	/**
	 * Every column but _id is NOT NULL, so inserting an Item with any unset field fails, e.g. an
	 * Item given only a color and shape makes insertOrThrow throw a constraint exception.
	 */
	public static final String CREATE_BRAINWAR_TABLE_SQL = 
            "CREATE TABLE "
            + TABLE_BRAINWAR
            + " ("
            + ROWID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLOR
            + " TEXT NOT NULL, "
            + SHAPE
            + " TEXT NOT NULL, "
            + SUBCOL1
            + " TEXT NOT NULL, "
            + SUBCOL2
            + " TEXT NOT NULL, "
            + SUBCOL3
            + " TEXT NOT NULL, "
            + SUBCOL4
            + " TEXT NOT NULL, "
            + SUBCOL5
            + " TEXT NOT NULL, "
            + SUBCOL6
            + " TEXT NOT NULL, "
            + SUBCOL7
            + " TEXT NOT NULL, "
            + SUBCOL8
            + " TEXT NOT NULL, "
            + SUBCOL9
            + " TEXT NOT NULL,"
            + SUBCOL10
            + " TEXT NOT NULL, "
            + SUBCOL11
            + " TEXT NOT NULL, "
            + SUBCOL12
            + " TEXT NOT NULL, "
            + ANS
            + " TEXT NOT NULL) ";
	

	private static final String DROP_BRAINWAR_TABLE_SQL = 
            "DROP TABLE " + TABLE_BRAINWAR;

        
       
    
	// Method to insert an Item in database
	public void addItem(Item item) {

		// _id is left out so SQLite assigns it; AUTOINCREMENT keeps ids from being reused after
		// deletions.
		ContentValues cv = new ContentValues();
		
		cv.put(COLOR, item.getColor());
		cv.put(SHAPE, item.getShape());
		cv.put(SUBCOL1, item.getSubcol1());
		cv.put(SUBCOL2, item.getSubcol2());
		cv.put(SUBCOL3, item.getSubcol3());
		cv.put(SUBCOL4, item.getSubcol4());
		cv.put(SUBCOL5, item.getSubcol5());
		cv.put(SUBCOL6, item.getSubcol6());
		cv.put(SUBCOL7, item.getSubcol7());
		cv.put(SUBCOL8, item.getSubcol8());
		cv.put(SUBCOL9, item.getSubcol9());
		cv.put(SUBCOL10, item.getSubcol10());
		cv.put(SUBCOL11, item.getSubcol11());
		cv.put(SUBCOL12, item.getSubcol12());
		cv.put(ANS, item.getAns());
	
		// A row that the schema refuses throws, so the message below prints only for a stored row.
		db.insertOrThrow(TABLE_BRAINWAR, null, cv);
		System.out.println("successful insert record in db");
		
	}
	
	
}
