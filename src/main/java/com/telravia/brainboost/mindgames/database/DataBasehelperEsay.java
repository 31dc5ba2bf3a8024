/*
 * Manages a separate file, database.db, whose SQLiteOpenHelper creation step makes one table,
 * easy, with an auto-increment _id and an integer escore column; onUpgrade does nothing, so the
 * schema stays as first created.
 */
package com.telravia.brainboost.mindgames.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DataBasehelperEsay extends SQLiteOpenHelper {

    // dataBase file name
    private static final String DATABASE_NAME = "database.db";
    // Create SQLiteDatabase
    SQLiteDatabase dataBase;
    
    public static final String DATABASE_PATH = "/data/data/com.telravia.brainboost.mindgames/databases/";
    // define table names
    final String easyName = "easy";
    final String mediumName = "medium";
    final String hardName = "hard";
    
	public DataBasehelperEsay(Context context) {
		super(context, DATABASE_NAME, null, 1);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE \'easy\' (_id \tINTEGER PRIMARY KEY AUTOINCREMENT,escore INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion) {
	}

	public void openDataBase() throws SQLException {
		// Opens the file directly at the hard-coded path, so it must already exist, e.g. after a
		// getWritableDatabase call has run onCreate; otherwise openDatabase throws.
		String myPath = DATABASE_PATH + DATABASE_NAME;
		dataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}
		
}
