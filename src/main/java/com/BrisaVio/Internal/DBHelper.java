package com.BrisaVio.Internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// For the purpose of managing the database.
public class DBHelper
{
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade the next time the file is opened.
     */
    private static final int DATABASE_VERSION = 1; // Current database version.
    private static final String DATABASE_NAME = "Database"; // Name of the database file.

    protected DatabaseHelper openHelper; // The helper for database management.
    protected SQLiteDatabase db; // The database that is accessible and can be edited.
    protected ContentValues values;
    protected Context context;

    public DBHelper(Context context)
    {
        this.context = context;

        // Opening for writing creates the "Database" file on first use, which calls onCreate.
        openHelper = new DatabaseHelper(this.context);

        // Open the database using the helper as a writeable database since we also want
        // to be able to edit.
        db = openHelper.getWritableDatabase();

        // Register this helper with ACS1Primitive.
        ACS1Primitive.SetDBHelper(this);

        values = new ContentValues();
    }
    
    /**
     * This constructor leaves openHelper and db null, so OpenDB and CloseDB work only on instances
     * built with a Context.
     */
    public DBHelper()
    {
        // Register this helper with ACS1Primitive.
        ACS1Primitive.SetDBHelper(this);

        values = new ContentValues();
    }


    /**
     * Reopens after CloseDB and replaces the db reference.
     */
    public void OpenDB()
    {
        db = openHelper.getWritableDatabase();
    }

    public void CloseDB()
    {
        db.close();
    }

    public void deleteAll()
    {  
    }
    
    
    /**
     * This class helps open, create, and upgrade the database file.
     */
    protected static class DatabaseHelper extends SQLiteOpenHelper {

        // Constructor for this class. Super calls SQLIte's constructor to make the calling class fit into the SQLiteOpenHelper fold.
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        // Constructor for this class. Super calls SQLIte's constructor to make the calling class fit into the SQLiteOpenHelper fold.
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory f, int vers) {
            super(context, name, f, vers);
        }

        /**
         * Creates no tables, so a new database file starts empty.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        // This method is a place to edit anything that will occur when the database is
        // to be upgraded.
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }
    }

}
