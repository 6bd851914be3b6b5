/*
 * Lets the user pick songs from the device's media library and saves them to the local music
 * database. onCreate starts a background thread that queries the external audio store into list.
 * That thread then signals the Handler with message 10000, which builds the adapter on the UI
 * thread. The done button saves the adapter's list only once that adapter exists, then closes the
 * screen.
 */
package com.galnero.runningaide;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.galnero.adapter.MusicSelectorAdapter;
import com.galnero.bean.Music;
import com.galnero.db.MusicDB;
import com.galnero.util.TimeUtil;

import java.util.ArrayList;

public class MusicSelector extends Activity implements View.OnClickListener {

	private Handler handler;
	/**
	 * Absolute path of the external storage root, computed once when the class is loaded.
	 */
	public static final String SdcardAbsPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	private ListView musicLV;
	private ArrayList<Music> list;
	private MusicSelectorAdapter musicAdapter;
	private Button back;
	private Button musicDone;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_seletor);
		
		musicLV = (ListView)findViewById(R.id.lv_music_list);
		back = (Button)findViewById(R.id.btn_music_back);
		musicDone = (Button)findViewById(R.id.btn_music_done);
		back.setOnClickListener(this);
		musicDone.setOnClickListener(this);
		list = new ArrayList<Music>();
        // Created on the UI thread, so handleMessage runs there and can safely touch the ListView.
        handler = new Handler(){

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 10000 is the code the loader thread sends once the list is complete.
				if (msg.what==10000) {
					musicAdapter =  new MusicSelectorAdapter(list, MusicSelector.this);
					musicLV.setAdapter(musicAdapter);
				}
			};
        };
        loadMusicData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_music_back:
			finish();
			break;
		case R.id.btn_music_done:
			// 歌曲未读完时没有可保存的选择
			if (musicAdapter != null) {
				MusicDB mdb = new MusicDB(this);
				// Every song starts unselected in loadMusicData. The adapter's list is passed
				// whole to MusicDB.addMusic.
				mdb.addMusic(musicAdapter.getList());
				mdb.closeDB();
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 读取sd卡音乐文件
	 */
	private void loadMusicData(){
        new Thread(){
            public void run() {
                    // Clearing first stops songs from an earlier load from being listed twice.
                    list.clear();
                    Cursor c = getContentResolver()
                            .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                    while(c.moveToNext()){
                            Music m = new Music();
                            m.setName(c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                            m.setPath(c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                            m.setArtist(c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
    						// The media store gives the duration in milliseconds;
    						// TimeUtil.getDuration converts it before it is stored on the song.
    						m.setDuration(TimeUtil.getDuration(c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))));
    						m.setSelector(false);
                            list.add(m);
                    }
                    // The cursor is closed before notifying, so the Handler only ever sees the
                    // finished list.
                    c.close();
                    handler.sendEmptyMessage(10000);
            };
    }.start();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
