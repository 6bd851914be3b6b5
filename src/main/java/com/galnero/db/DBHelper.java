/*
 * Opens the SQLite file RunningAide.db at schema version 1 and creates the history and music
 * tables that the two DB classes query.
 */
package com.galnero.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{
	
	public DBHelper(Context context) {
		super(context, "RunningAide.db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets HistoryDB and MusicDB call onCreate again on an existing database
		// without an error.
		db.execSQL("CREATE table IF NOT EXISTS history (_id INTEGER PRIMARY KEY AUTOINCREMENT,steps TEXT,distance TEXT,calories TEXT,runtime TEXT,rundate TEXT)");
		db.execSQL("CREATE table IF NOT EXISTS music (_id INTEGER PRIMARY KEY AUTOINCREMENT,music_name TEXT,music_artist TEXT,music_path TEXT,music_duration TEXT)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("ALTER TABLE user ADD COLUMN other TEXT"); 
	}

	
}
