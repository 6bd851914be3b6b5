/*
 * Stores run records in the history table. Each instance opens a writable database when it is
 * constructed. Callers add, list and delete rows through that instance and then call closeDB when
 * they are done.
 */
package com.galnero.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnero.bean.History;

import java.util.ArrayList;
import java.util.List;

public class HistoryDB
{
	private DBHelper dbh;
	private SQLiteDatabase db;

	public HistoryDB(Context context)
	{
		dbh = new DBHelper(context);
		db = dbh.getWritableDatabase();
		// Calling onCreate directly makes sure both tables exist even if the file was created
		// earlier. The IF NOT EXISTS clauses make this repeat harmless.
		dbh.onCreate(db);

	}

	/**
	 * 添加数据
	 * 
	 * @param h
	 */
	public void addHistory(History h)
	{
		db.execSQL("insert into history(steps,distance,calories,runtime,rundate)values(?,?,?,?,?)", new Object[] { h.getSteps(), h.getDistance(), h.getCalories(),h.getRuntime(), h.getRundate() });
	}

	/**
	 * 获取所有的数据
	 * 
	 * @return
	 */
	public List<History> getHistorys()
	{
		List<History> list = new ArrayList<History>();
		// Returns the newest rows first, because AUTOINCREMENT makes _id larger with each insert.
		Cursor c = db.rawQuery("select * from history order by _id DESC", null);
		while (c.moveToNext())
		{
			History hs = new History();
			hs.setId(c.getString(c.getColumnIndex("_id")));// ID
			hs.setSteps(c.getString(c.getColumnIndex("steps")));// STEP
			hs.setDistance(c.getString(c.getColumnIndex("distance")));// DISTANCE
			hs.setCalories(c.getString(c.getColumnIndex("calories")));// CALORIES
			hs.setRuntime(c.getString(c.getColumnIndex("runtime")));// TIME
			hs.setRundate(c.getString(c.getColumnIndex("rundate")));// DATE
			list.add(hs);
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
		// The id is bound as a parameter, and an id that matches no row deletes nothing.
		db.execSQL("delete from history where _id=?", new Object[] { id });
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB()
	{
		db.close();
	}
}
