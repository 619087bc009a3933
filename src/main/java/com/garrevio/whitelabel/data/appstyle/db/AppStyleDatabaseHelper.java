/*
 * Creates the three cache tables the first time appstyle.db is opened; AppStyleStore reads and
 * writes them using the table names defined here.
 */
package com.garrevio.whitelabel.data.appstyle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SQLite cache of the app style: its texts, colours and image URLs by id. */
public final class AppStyleDatabaseHelper extends SQLiteOpenHelper {
    public static final String TEXTS = "texts", COLOURS = "colours", IMAGES = "images";

    public AppStyleDatabaseHelper(Context context) {
        // Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade on databases already
        // created.
        super(context, "appstyle.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so each style id has at most one row in each table.
        db.execSQL("CREATE TABLE " + TEXTS + " (id INTEGER PRIMARY KEY, title TEXT, html TEXT)");
        db.execSQL("CREATE TABLE " + COLOURS + " (id INTEGER PRIMARY KEY, argb INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + IMAGES + " (id INTEGER PRIMARY KEY, url TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
