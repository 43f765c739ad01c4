/*
 * Opens the app database: it creates all DAO tables when the database is first created, and on
 * upgrade it creates tables and then runs updateTables.
 */
package com.ralvaro.skincare.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ReleaseOpenHelper extends DaoMaster.OpenHelper {
    public ReleaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Passes false here, whereas onUpgrade passes true for the missing-tables case.
        DaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Creates only the tables that are missing; existing data is kept
        DaoMaster.createAllTables(db, true);
        updateTables(db);
    }
    
    private void updateTables(SQLiteDatabase db) {
    }
      
    private void dropTables(SQLiteDatabase db, boolean ifExists) {
    }
}
