/*
 * Lists stored run records, newest first, in a HistoryListView, reading them once from HistoryDB
 * when the screen opens.
 */
package com.galnero.runningaide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.galnero.adapter.HistoryAdapter;
import com.galnero.bean.History;
import com.galnero.db.HistoryDB;
import com.galnero.view.HistoryListView;

import java.util.List;

public class HistoryActivity extends Activity
{
	private HistoryListView slideListView;
	private HistoryAdapter adapter;
	private List<History> list;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		slideListView = (HistoryListView) findViewById(R.id.sListView);
		adapter = new HistoryAdapter(this);
		// Must run before setInfoList, because this call fills list.
		this.addDate();
		adapter.setInfoList(list);
		slideListView.setAdapter(adapter);
	}

	public void addDate()
	{
		// The connection is opened, read and closed within this one call.
		HistoryDB hdb = new HistoryDB(this);
		list = hdb.getHistorys();
		hdb.closeDB();
		// An empty list is still passed to the adapter, and the toast only tells the user that no
		// records exist.
		if(list.size()<=0){
			Toast.makeText(this, "您暂无跑步日记，努力哦。", Toast.LENGTH_LONG).show();
		}
	}
}
