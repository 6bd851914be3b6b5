/*
 * Lists the songs saved in the local music database and starts playback through the music service
 * held by the Application. The list is reloaded on every resume, so songs added on the selector
 * screen appear on return. The order and shuffle buttons store the play mode in shared preferences
 * before handing the list to the service, which reads that mode to choose the first song. Tapping
 * a row plays that song.
 */
package com.galnero.runningaide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnero.adapter.MusicManageAdapter;
import com.galnero.bean.Music;
import com.galnero.db.MusicDB;
import com.galnero.util.SharePreferenceUtil;

import java.util.List;

public class MusicManageActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Button btn_add;
	private TextView btn_order;
	private TextView btn_round;
	private ListView slideListView;
	private MusicManageAdapter adapter;
	private List<Music> list;
	private MusicService mService;
	private SharePreferenceUtil su;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_manage);
		
		btn_add = (Button)findViewById(R.id.btn_music_manage_add);
		btn_add.setOnClickListener(this);
		btn_order = (TextView)findViewById(R.id.btn_music_manage_order);
		btn_order.setOnClickListener(this);
		btn_round = (TextView)findViewById(R.id.btn_music_manage_round);
		btn_round.setOnClickListener(this);
		slideListView = (ListView)findViewById(R.id.slv_music_manage);
		adapter = new MusicManageAdapter(this);
		slideListView.setOnItemClickListener(this);
		su = ((Application)getApplicationContext()).getSharePreferenceUtil();
		// The service reference is read once, here. It is whatever the Application holds at this
		// moment, and Main sets that value when its binding connects.
		mService = ((Application)getApplicationContext()).getMusicService();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate picks up songs saved by MusicSelector.
		addDate();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public void addDate(){
		MusicDB mdb = new MusicDB(this);
		list = mdb.getMusics();
		// The database is closed right after reading; the returned list stays in memory.
		mdb.closeDB();
		// With no saved songs, a toast is shown and the adapter is not given the list.
		if (list.size() <= 0) {
			Toast.makeText(this, "您暂未添加跑步音乐。", Toast.LENGTH_LONG).show();
        }else {
			adapter.setInfoList(list);
			slideListView.setAdapter(adapter);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_music_manage_add:
			Intent music = new Intent(MusicManageActivity.this,MusicSelector.class);
			startActivity(music);
			break;
		case R.id.btn_music_manage_order:
			// The mode must be saved before setMusic, because the service reads it there to choose
			// the starting index, which is 0 in order mode.
			su.setIsRound(false);
			list = adapter.getInfoList();
			if (list == null) {
				Toast.makeText(this, "您暂未添加跑步音乐。", Toast.LENGTH_LONG).show();
			}else {
				mService.setMusic(list);
				mService.playMusic();
				
			}
			break;
		case R.id.btn_music_manage_round:
			// Saving the shuffle mode first makes setMusic pick a random start and makes each
			// completion pick a random next song.
			su.setIsRound(true);
			list = adapter.getInfoList();
			if (list == null) {
				Toast.makeText(this, "您暂未添加跑步音乐。", Toast.LENGTH_LONG).show();
			}else {
				mService.setMusic(list);
				mService.playMusic();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// In shuffle mode setMusic sets a random start index, so setMusicIndex is called after it
		// to replace that with the tapped row.
		mService.setMusic(adapter.getInfoList());
		mService.setMusicIndex(position);
		mService.playMusic();
	}
}
