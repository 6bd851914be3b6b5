/*
 * Keeps a saved music list in the music table and opens its own writable connection in the
 * constructor. Callers insert one track or the selected tracks of a list, read all rows back as
 * Music objects, delete by _id and finally call closeDB.
 */
package com.galnero.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnero.bean.Music;

import java.util.ArrayList;
import java.util.List;

public class MusicDB
{
	private DBHelper dbh;
	private SQLiteDatabase db;

	public MusicDB(Context context)
	{
		dbh = new DBHelper(context);
		db = dbh.getWritableDatabase();
		// Repeats table creation so the music table exists before any query. IF NOT EXISTS leaves
		// existing tables untouched.
		dbh.onCreate(db);

	}

	/**
	 * 添加数据
	 * 
	 * @param m
	 */
	public void addMusic(Music m)
	{
		db.execSQL("insert into music(music_name,music_artist,music_path,music_duration)values(?,?,?,?)",
				new Object[] { m.getName(), m.getArtist(), m.getPath(), m.getDuration() });
	}
	
	/**
	 * 添加选中数据
	 * 
	 * @param musiclist
	 */
	public void addMusic(List<Music> musiclist)
	{
		for(Music m:musiclist){
			// Inserts only tracks whose isSelector() is true, so an empty list or one with nothing
			// selected writes no rows. Each insert runs as its own statement.
			if(m.isSelector())
			db.execSQL("insert into music(music_name,music_artist,music_path,music_duration)values(?,?,?,?)",
					new Object[] { m.getName(), m.getArtist(), m.getPath(), m.getDuration() });
		}
	}

	/**
	 * 获取所有的数据
	 * 
	 * @return
	 */
	public List<Music> getMusics()
	{
		List<Music> list = new ArrayList<Music>();
		// There is no ORDER BY, so rows come back in whatever order SQLite returns them.
		Cursor c = db.rawQuery("select * from music", null);
		while (c.moveToNext())
		{
			Music ms = new Music(c.getString(c.getColumnIndex("_id")), 
					          c.getString(c.getColumnIndex("music_name")),
							  c.getString(c.getColumnIndex("music_artist")),
							  c.getString(c.getColumnIndex("music_path")),
							  c.getString(c.getColumnIndex("music_duration")));	           
			list.add(ms);
		}
		c.close();
		return list;
	}

	/**
	 * 删除数据
	 * 
	 * @param id
	 */
	public void delete(String id)
	{
		db.execSQL("delete from music where _id=?", new Object[] { id });
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB()
	{
		db.close();
	}
}
