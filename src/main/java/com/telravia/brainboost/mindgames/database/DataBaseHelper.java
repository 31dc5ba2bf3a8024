/*
 * Copies a prebuilt SQLite file, Mind_war.db, from the app's assets to a fixed databases path and
 * reads its brainwar rows into Item objects. createDatabase must run before the read methods,
 * because they open the file at DATABASE_PATH directly, and this helper's onCreate builds no
 * schema. One static SQLiteDatabase, db, is shared by every instance: each read method closes it
 * and opens a fresh read-write connection, while getCount uses whatever connection is already
 * there.
 */
package com.telravia.brainboost.mindgames.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telravia.brainboost.mindgames.bean.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper{

	 
    //The Android's default system path of your application database.
    public static final String DATABASE_PATH = "/data/data/com.telravia.brainboost.mindgames/databases/";
 
    public static final String DATABASE_NAME = "Mind_war.db";
    public static final String TABLE_NAME = "brainwar";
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
    /**
     * These names must match the asset file's brainwar columns; getColumnIndex returns -1 for a
     * name the table lacks.
     */
    public static final String ANS = "ans";


 
    public static final int DATABASE_VERSION = 1;
 
    /**
     * Static, so closing or replacing it in one instance also affects every other DataBaseHelper
     * instance.
     */
    private static SQLiteDatabase db; //Database Object
    private final Context mContext;
 
    
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }
 
    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDatabase() throws IOException{
 
        // A file whose brainwar table cannot be read, as an empty or partial copy leaves it, is
        // copied again.
        boolean dbExist = checkDataBase();
 
        if(dbExist){
            
        }else{
        	// Opening through SQLiteOpenHelper creates the databases directory and an empty file,
        	// so FileOutputStream in copyDataBase has a place to write; close releases that
        	// connection before the copy overwrites the file.
        	this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();
 
            } 
            catch (IOException e) {
                 // The IOException becomes an Error, which callers catching IOException do not
                 // intercept.
                 throw new Error("Error copying database");
            }
        }
    }
 
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists and its brainwar table reads, false if not
     */
    private boolean checkDataBase(){
        boolean checkDB = false;
 
        try {
            String myPath = DATABASE_PATH+DATABASE_NAME;
 
            File dbfile = new File(myPath);
    		checkDB = dbfile.exists();
    		if (checkDB) {
    			checkDB = false;
    			SQLiteDatabase copy = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    			try {
    				// The row count is never negative, so this is true whenever the query runs; a
    				// missing table or unreadable file throws SQLiteException instead, caught
    				// below, and the method returns false.
    				checkDB = DatabaseUtils.queryNumEntries(copy, TABLE_NAME) >= 0;
    			} finally {
    				copy.close();
    			}
    		}
 
        } catch (SQLiteException e) {
        }
 
        return checkDB;
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    public void copyDataBase() throws IOException{
 
        // FileOutputStream truncates any existing file, so a partial earlier copy is fully
        // replaced.
        OutputStream myOutput = new FileOutputStream(DATABASE_PATH+DATABASE_NAME);
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
 
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read, e.g. a final 300 of the 1024.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
 
        //Close the streams
        myInput.close();
        myOutput.flush();
        myOutput.close();
 
    }
 
    public void db_delete()
    {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        // Removes only the file; the static db connection, if open, is left as it is.
        if(file.exists()){
            file.delete();
            System.out.println("delete database file.");
        }
    }


 
    public void openDatabase() throws SQLException{
 
        //Open the database
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // Stores the connection in the static db, which getCount requires; throws SQLiteException
        // if the file has not been copied yet.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }
    
    public synchronized void closeDataBase()throws SQLException{
        if(db != null)
            db.close();
        super.close();
    }
 
	
	

    /**
     * Left empty because the schema comes from the copied asset; the empty file from
     * createDatabase's getReadableDatabase call has no brainwar table until copyDataBase
     * overwrites it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
         
    }
    
    

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only for a higher version, so this holds on every call;
        // after the delete, checkDataBase finds no file and the next createDatabase copies the
        // asset again.
        if(newVersion > oldVersion){
            
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }
    }
    
    /**
     * Opens a new read-write connection on every call and stores it in the static db field,
     * closing any earlier one.
     */
    public ArrayList<Item> getAllRecords() {
    	if (db != null)
    		db.close();
    	db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);

 	Cursor c = db .rawQuery("SELECT * FROM brainwar", null);
 	ArrayList< Item> arrModel=new ArrayList<Item>();
    // An empty table skips the loop and returns an empty list, not null.
    if (c.getCount() != 0) {
         if (c.moveToFirst()) {
    
          do {  
        	  Item model=new Item();
        	  model.setColor(c.getString(c.getColumnIndex(COLOR)));
        	  model.setShape(c.getString(c.getColumnIndex(SHAPE)));
        	  model.setSubcol1(c.getString(c.getColumnIndex(SUBCOL1)));
        	  model.setSubcol2(c.getString(c.getColumnIndex(SUBCOL2)));
        	  model.setSubcol3(c.getString(c.getColumnIndex(SUBCOL3)));
        	  model.setSubcol4(c.getString(c.getColumnIndex(SUBCOL4)));
        	  model.setSubcol5(c.getString(c.getColumnIndex(SUBCOL5)));
        	  model.setSubcol6(c.getString(c.getColumnIndex(SUBCOL6)));
        	  model.setSubcol7(c.getString(c.getColumnIndex(SUBCOL7)));
        	  model.setSubcol8(c.getString(c.getColumnIndex(SUBCOL8)));
        	  model.setSubcol9(c.getString(c.getColumnIndex(SUBCOL9)));
        	  model.setSubcol10(c.getString(c.getColumnIndex(SUBCOL10)));
        	  model.setSubcol11(c.getString(c.getColumnIndex(SUBCOL11)));
        	  model.setSubcol12(c.getString(c.getColumnIndex(SUBCOL12)));
        	  model.setAns(c.getString(c.getColumnIndex(ANS)));
        	  
        	  arrModel.add(model);
         } while (c.moveToNext());
    }
 
    }
 	
    c.close();
 
    return arrModel;
  }
    
    public Item getRecordUsingid(String pos)
    {
    	
    	String myPath = DATABASE_PATH + DATABASE_NAME;
    	if (db != null)
    		db.close();
    	db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    	
    	
    	// pos is bound to the ? placeholder, so its text is never parsed as SQL.
    	Cursor cur=db.query(TABLE_NAME, null, "_id = ?", new String[]{pos}, null, null, null);
    	
    	

    	 // Created before the query result is checked, so a pos that matches no row yields an Item
    	 // whose fields are all null rather than null.
    	 Item model=new Item();
 	    
 	    	
        if (cur.getCount() != 0) {
      	  if (cur.moveToFirst()) {
    		  // If several rows matched, each overwrites the same Item, so the last row's values
    		  // are returned.
    		  do {
    			  model.setColor(cur.getString(cur.getColumnIndex(COLOR)));
    	    	  model.setShape(cur.getString(cur.getColumnIndex(SHAPE)));
    	    	  model.setSubcol1(cur.getString(cur.getColumnIndex(SUBCOL1)));
    	    	  model.setSubcol2(cur.getString(cur.getColumnIndex(SUBCOL2)));
    	    	  model.setSubcol3(cur.getString(cur.getColumnIndex(SUBCOL3)));
    	    	  model.setSubcol4(cur.getString(cur.getColumnIndex(SUBCOL4)));
    	    	  model.setSubcol5(cur.getString(cur.getColumnIndex(SUBCOL5)));
    	    	  model.setSubcol6(cur.getString(cur.getColumnIndex(SUBCOL6)));
    	    	  model.setSubcol7(cur.getString(cur.getColumnIndex(SUBCOL7)));
    	    	  model.setSubcol8(cur.getString(cur.getColumnIndex(SUBCOL8)));
    	    	  model.setSubcol9(cur.getString(cur.getColumnIndex(SUBCOL9)));
    	    	  model.setSubcol10(cur.getString(cur.getColumnIndex(SUBCOL10)));
    	    	  model.setSubcol11(cur.getString(cur.getColumnIndex(SUBCOL11)));
    	    	  model.setSubcol12(cur.getString(cur.getColumnIndex(SUBCOL12)));
    	    	  model.setAns(cur.getString(cur.getColumnIndex(ANS)));
    	 	  } while (cur.moveToNext());
        
      	  }
    
      	  cur.close();
    return model;
    }
  
    // Reached only when the query matched no rows.
    cur.close();
    return model;
    }
    
   // getCount()  use to getcount
    public int getCount()
    {
    	// Uses the static db as is, so openDatabase or a read method must have run, and
    	// closeDataBase must not have run since; the count comes from running the full query.
    	Cursor c = db .rawQuery("SELECT * FROM brainwar", null);
    	int i=c.getCount();
    	c.close();
    	return i;
    }
}
