/*
 * Opens the app's word database. It first compares the existing file's schema version and row
 * count with the expected values, and when they differ or the file cannot be opened it copies a
 * bundled asset over it. On either path the constructor then tries to build the alphaword index,
 * so getDb hands out an open handle that is indexed when that statement succeeds. OpenHelper
 * supplies the version number and an empty table schema for a brand-new file. selectAll and
 * deleteAll work directly on the held handle.
 */
package melnelin.com.unmix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataHelper {

	private static final String DATABASE_NAME = "unmix.db";
	private static final int DATABASE_VERSION = 2;
	private static final String TABLE_NAME = "words";
	 
    /**
     * Expected number of rows in the words table; checkDataBase treats any other count as a file
     * to be replaced by a fresh copy.
     */
    private static final int WORD_COUNT = 87703; 

	private Context context;
	private SQLiteDatabase db;

	
	public DataHelper(Context context) {

		this.context = context;

		OpenHelper openHelper = new OpenHelper(this.context);
		
		if(checkDataBase()){
			db = openHelper.getWritableDatabase();
	    }else{
	    	try{
	    		
	    		// Opening first makes SQLiteOpenHelper create the databases directory, which
	    		// FileOutputStream needs before the copy can write the file; the connection is
	    		// closed before the copy and opened again on the copied file.
	    		db = openHelper.getWritableDatabase();
	    		db.close();
	    		copyDataBase();
	    		db = openHelper.getWritableDatabase();
				// Drops the index the copied file may carry so that initdb below builds it afresh;
				// if no such index exists the statement throws, and the catch reopens the
				// database.
				db.execSQL("drop index  i_alphaword");
				
	    	}catch (Exception e){
	    		// A failed copy is only logged; the constructor continues with whatever database
	    		// the open helper produces.
	    		Log.e("UnMix",e.getMessage()); 
	    		db = openHelper.getWritableDatabase();
	    	}
	    }
		initdb();

	}//Constructor
	//Indexes
	private void initdb () {
		try {
			// Runs on every construction; when the index already exists the statement throws,
			// which is logged as a warning and otherwise ignored.
			db.execSQL("create index  i_alphaword on words(alphaword)");
			Log.i("UnMix","Database is Indexed");
		} catch (Exception e) {
			Log.w("UnMix",e.getMessage());
		}
	}
    private boolean checkDataBase(){
    	
           SQLiteDatabase checkDB = null;
           int cnt = 0;
           // ver starts at the expected version, so when opening fails only cnt decides the
           // outcome; cnt then stays 0, which never equals WORD_COUNT, so a missing file always
           // reports false.
           int ver = DATABASE_VERSION;

           try{
               String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
               checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
               ver = checkDB.getVersion();
               
			   Cursor cur = checkDB.rawQuery("SELECT count(word) FROM WORDS", null);
			   cur.moveToFirst();
			   cnt = cur.getInt(0);
			   cur.close();

           }catch(SQLiteException e){

        	   //database does't exist yet.

           }

           if(checkDB != null){
               checkDB.close();
           }
           
		   boolean same = false;
		   
		   if((cnt == WORD_COUNT) && (ver == DATABASE_VERSION)) same = true;

		   return same;

    }
    public SQLiteDatabase getDb() {
		return db;
	}
	public void deleteAll() {
		db.delete(TABLE_NAME, null, null);
	}
	public List<String> selectAll() {
		List<String> list = new ArrayList<String>();
		// Rows are sorted by word, descending, and each entry joins word and alphaword with one
		// space, e.g. "tab abt".
		Cursor cursor = db.query(TABLE_NAME, new String[] { "word", "alphaword" },
				null, null, null, null, "word desc");
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(0)+" "+cursor.getString(1));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}
    private void copyDataBase() throws IOException{
        //copy database from assets               
        Log.w("UnMix","Copy New Database from Assets unmix.db.png");
        InputStream myInput = context.getAssets().open("unmix.db.png");
        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
        // Overwrites the database file byte for byte with the asset, in 10240-byte chunks, until
        // read returns 0 or less.
        OutputStream myOutput = new FileOutputStream(outFileName);
        try{
                byte[] buffer = new byte[10240];
                int length;
                while ((length = myInput.read(buffer)) > 0)
                {
                        myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
                myOutput.close();
                myInput.close();
         }catch(IOException e){
        	 Log.e("UnMix",e.getMessage()); 
         }

    }

	/**
	 * onCreate only runs for a file with no version set and gives it an empty words table;
	 * onUpgrade logs the mismatch but changes no data, so an older file keeps its contents.
	 */
	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME
					+ " (word TEXT, alphaword TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("UnMix", "Upgrade database mismatch " + oldVersion + " to "
					+ newVersion);
		}
	}

}
