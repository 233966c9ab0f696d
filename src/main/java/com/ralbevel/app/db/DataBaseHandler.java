/*
 * Stores Theatre records in a single SQLite table through SQLiteOpenHelper, which calls onCreate
 * on first use and onUpgrade when the version rises. Each CRUD method fetches a database handle
 * itself; addTheatre, getAllTheatres and deleteTheatre close it afterwards. Readers take columns
 * by position 0 to 4, which must match the order in which onCreate declares them.
 */
package com.ralbevel.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHandler extends SQLiteOpenHelper {
 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "moviesDB";
 
    // Theatre table name
    private static final String TABLE_Theatre = "Theatre";
 
    // Theatre Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_CONTACT = "contact";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_SHOWTIME = "showtime";
    
    public DataBaseHandler(Context context) {
        // Raising DATABASE_VERSION makes the helper call onUpgrade, which drops the table and
        // recreates it empty, so all stored theatres are lost.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order id, name, contact, address, showtime fixes the cursor indices 0 to 4
        // that getTheatre and getAllTheatres read.
        String CREATE_THEATRES_TABLE = "CREATE TABLE " + TABLE_Theatre + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_CONTACT + " TEXT," + KEY_ADDRESS + " TEXT," +KEY_SHOWTIME + " TEXT" + ")";
        db.execSQL(CREATE_THEATRES_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_Theatre);
 
        // Create tables again
        onCreate(db);
    }
 
    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */
    
    // Adding new Theatre
    public void addTheatre(Theatre theatre) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        // The caller supplies the id, since it is the primary key and is not generated here. An
        // insert with an id that already exists fails and leaves the existing row as it was.
        values.put(KEY_ID, theatre._id); // Theatre Id
        values.put(KEY_NAME, theatre._name); // Theatre Name
        values.put(KEY_CONTACT, theatre._contact); // Theatre contact
        values.put(KEY_ADDRESS, theatre._address); // Theatre address
        values.put(KEY_SHOWTIME, theatre._showtime); // Theatre showtime
        // Inserting Row
        db.insert(TABLE_Theatre, null, values);
        db.close(); // Closing database connection
    }
    
 
    // Getting single Theatre
    Theatre getTheatre(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_Theatre, new String[] { KEY_ID,
                KEY_NAME, KEY_CONTACT, KEY_ADDRESS, KEY_SHOWTIME }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        // No row with that id: the cursor is closed and null is returned.
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
 
        // The integer id column is read as a string and parsed; the other columns are passed in
        // their creation order.
        Theatre theatre = new Theatre(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4));
        cursor.close();
        // return theatre
        return theatre;
    }
     
    // Getting All Theatres
    public List<Theatre> getAllTheatres() {
        List<Theatre> theatreList = new ArrayList<Theatre>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_Theatre;
 
        // Sortby
        selectQuery= selectQuery + " ORDER BY " + KEY_ID;
        // Rows come back sorted by ascending id. An empty table makes moveToFirst false, so an
        // empty list is returned.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Theatre theatre = new Theatre();
                // Each row is copied into a fresh Theatre through setters, with columns again
                // taken by position.
                theatre.setID(Integer.parseInt(cursor.getString(0)));
                theatre.setName(cursor.getString(1));
                theatre.setContact(cursor.getString(2));
                theatre.setAddress(cursor.getString(3));
                theatre.setShowtime(cursor.getString(4));
                // Adding theatre to list
                theatreList.add(theatre);
            } while (cursor.moveToNext());
        }
 
        // return theatre list
        cursor.close();
        db.close();
        return theatreList;
    }
 
    // Updating single theatre
    public int updateTheatre(Theatre theatre) {
        // The id only selects the row and is never changed. The method returns the number of rows
        // updated, which is 0 when no row has that id.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, theatre.getName());
        values.put(KEY_CONTACT, theatre.getContact());
        values.put(KEY_ADDRESS, theatre.getAddress());
        values.put(KEY_SHOWTIME, theatre.getShowtime());
        // updating row
        return db.update(TABLE_Theatre, values, KEY_ID + " = ?",
                new String[] { String.valueOf(theatre.getID()) });
       
    }
 
    // Deleting single theatre
    public void deleteTheatre(Theatre theatre) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes the row with the theatre's id; an unknown id deletes nothing.
        db.delete(TABLE_Theatre, KEY_ID + " = ?",
                new String[] { String.valueOf(theatre.getID()) });
        db.close();
    }
 
 
    // Getting theatres Count
    public int getTheatresCount() {
        // Counts by running a full select and reading the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_Theatre;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
 
}
