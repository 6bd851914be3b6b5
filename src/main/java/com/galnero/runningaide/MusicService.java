/*
 * Bound service that plays a list of songs with one MediaPlayer. Callers pass a list with
 * setMusic, may pick a start with setMusicIndex, then call playMusic. When a song ends,
 * onCompletion picks the next index and plays again. The shuffle flag from shared preferences
 * decides both the starting index and each following one.
 */
package com.galnero.runningaide;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import com.galnero.bean.Music;
import com.galnero.util.SharePreferenceUtil;

import java.util.List;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener {

	private List<Music> musiclist;
    private MediaPlayer mMediaPlayer;
    private int musicindex = 0;
    private SharePreferenceUtil su;
    private final IBinder mBinder = new MusicBinder();
    
    /**
     * Clients in this package cast the IBinder from onBind to this type to reach the service
     * instance directly.
     */
    public class MusicBinder extends Binder {
    	MusicService getService() {
            return MusicService.this;
        }
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        // Returning true marks the error as handled, so the player does not also call
        // onCompletion. The reset puts the player back in the idle state.
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				mp.reset();
				return true;
			}
        });
        su = ((Application)getApplicationContext()).getSharePreferenceUtil();
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
    	super.onStart(intent, startId);
    }
    
    @Override
    public void onDestroy() {
        if (mMediaPlayer.isPlaying()) {
            stopMusic();
        }
        mMediaPlayer.release();
        super.onDestroy();
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    
    public void setMusic(List<Music> musics){
    	musiclist = musics;
    	// A null or empty list leaves musicindex unchanged.
    	if (musiclist != null && musiclist.size() > 0) {
    		if(su.getIsRound()){//是否随机播放
    			// Math.random() returns a value in [0,1), so with 5 songs the index falls between
    			// 0 and 4.
    			musicindex = (int)(Math.random()*musiclist.size());
    		}else {
    			musicindex = 0 ;
    		}
		}
    }
    
    public void setMusicIndex(int index){
    	musicindex = index ;
    }

    public void playMusic() {
        // A song in progress is stopped before the player is reset for the new one.
        if (mMediaPlayer.isPlaying()) {
            stopMusic();
        }
        if (musiclist != null) {
        	if (musiclist.size() <= 0) {
				Toast.makeText(this, "您未添加音乐。", Toast.LENGTH_LONG).show();
        	}else {
        		// reset returns the player to idle, so setDataSource can be called whatever state
        		// the player was in.
        		mMediaPlayer.reset();
                String mp = musiclist.get(musicindex).getPath();
                try {
                	mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(mp);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (Exception e) {
                    mMediaPlayer.reset();
                    Toast.makeText(this, "音乐无法播放。", Toast.LENGTH_LONG).show();
                }
			}
		}
    }

    public void stopMusic() {
		mMediaPlayer.stop();
	}
    public boolean isPlay(){
    	return mMediaPlayer.isPlaying();
    }

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(su.getIsRound()){//是否随机播放
			musicindex = (int)(Math.random()*musiclist.size());
		}else {
			// In order mode the index wraps: with 3 songs, after index 2 it goes back to 0, so the
			// list repeats.
			musicindex++;
			if(musicindex >= musiclist.size()) musicindex = 0 ;
		}
		playMusic();
	}
}
