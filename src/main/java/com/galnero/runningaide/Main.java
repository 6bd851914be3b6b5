/*
 * Hosts the app's five screens as tabs of a TabActivity and switches between them from a
 * radio-button bar. On creation it binds the step and music services and hands each bound instance
 * to the Application object, where other screens, such as the music manager, look it up. onDestroy
 * unbinds both services. The tab host and radio group are kept in static fields so other classes
 * can reach them through getHost and getButton. The back key needs two presses within two seconds
 * to close the screen.
 */
package com.galnero.runningaide;

import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class Main extends TabActivity implements RadioGroup.OnCheckedChangeListener {
	private static RadioGroup radioderGroup;
	private static TabHost mHost;
	/**
	 * Set by the first back press and cleared by a timer two seconds later. Because it is static,
	 * it is shared by every Main instance.
	 */
	private static Boolean isExit = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		bindStepService();
		bindMusicService();
		mHost = this.getTabHost();
		// The tags used here must match the strings in onCheckedChanged, which selects tabs by
		// tag. Tab order is zone, music, running aide, history, more.
		mHost.addTab(mHost.newTabSpec("PAGEONE").setIndicator("PAGEONE")
				.setContent(new Intent(this, ZoneActivity.class)));
		mHost.addTab(mHost.newTabSpec("PAGETWO").setIndicator("PAGETWO")
				.setContent(new Intent(this, MusicManageActivity.class)));			
		mHost.addTab(mHost.newTabSpec("PAGETHREE").setIndicator("PAGETHREE")
				.setContent(new Intent(this, RunningAideActivity.class)));
		mHost.addTab(mHost.newTabSpec("PAGEFOUR").setIndicator("PAGEFOUR")
				.setContent(new Intent(this, HistoryActivity.class)));
		mHost.addTab(mHost.newTabSpec("PAGEFIVE").setIndicator("PAGEFIVE")
				.setContent(new Intent(this, MoreActivity.class)));
		
		radioderGroup = (RadioGroup)findViewById(R.id.tabbar);
		radioderGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each radio button id maps to one tab tag; an unknown id leaves the current tab
		// unchanged.
		switch (checkedId) {
		case R.id.tab_one:
			mHost.setCurrentTabByTag("PAGEONE");
			break;
		case R.id.tab_two:
			mHost.setCurrentTabByTag("PAGETWO");
			break;
		case R.id.tab_three:
			mHost.setCurrentTabByTag("PAGETHREE");
			break;
		case R.id.tab_four:
			mHost.setCurrentTabByTag("PAGEFOUR");
			break;
		case R.id.tab_five:
			mHost.setCurrentTabByTag("PAGEFIVE");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns null until onCreate has run at least once.
	 */
	public static TabHost getHost(){
		return mHost;
	}
	
	public static RadioGroup getButton(){
		return radioderGroup;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		//监听KEY_DOWN事件，处理后不再向下传递
		boolean handled = false;
		// Only the ACTION_DOWN of the back key is handled here, so the matching ACTION_UP goes to
		// the default dispatch. Returning true stops the default back handling, which would finish
		// the activity at once.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			exitBy2Click();
			handled = true;
		}else{
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}
	
	/**
	 * 两次点击退出
	 */
	private void exitBy2Click(){
		// Example: a first press at t=0 sets the flag and schedules a reset at t=2000 ms. A second
		// press at t=1500 ms finds the flag true and finishes the activity. A press at t=2500 ms
		// starts the cycle again.
		if(isExit == false){
			isExit = true;
			Toast.makeText(Main.this, "再按一次关闭", Toast.LENGTH_SHORT).show();
			final Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
					// Cancelling the timer ends its background thread once the single task has
					// run.
					tExit.cancel();
				}
			}, 2000);
		}else{
			finish();
	    }
	}
	
	/**
	 * On connect, the bound music service is stored in the Application. On disconnect, the stored
	 * reference is set to null so callers stop reaching a service that is gone.
	 */
	private  ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			((Application)getApplicationContext()).setMusicService(((MusicService.MusicBinder) service).getService());
		}

		public void onServiceDisconnected(ComponentName className) {
			((Application)getApplicationContext()).setMusicService(null);
		}
	};
	
	private  ServiceConnection mStepConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The binder is cast to StepService's own binder type. After storing the service,
			// reloadSettings is called on it through the Application getter.
			StepService ss = ((StepService.StepBinder) service).getService();
			((Application)getApplicationContext()).setStepService(ss);
			((Application)getApplicationContext()).getStepService().reloadSettings();
		}

		public void onServiceDisconnected(ComponentName className) {
			((Application)getApplicationContext()).setStepService(null);
		}
	};
	
	 private void bindMusicService() {
        Intent i = new Intent();
        i.setClass(this, MusicService.class);
        // BIND_AUTO_CREATE creates the service if it is not running, and it stays alive while this
        // binding exists.
        bindService(i, mConnection, Context.BIND_AUTO_CREATE);
    }
	 private void unbindMusicService() {
	        unbindService(mConnection);
	    }
	 
	private void bindStepService() {
		Intent i = new Intent();
		i.setClass(this, StepService.class);
		bindService(i, mStepConnection, Context.BIND_AUTO_CREATE);
	}

	private void unbindStepService() {
		unbindService(mStepConnection);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Both bindings made in onCreate are released here, before super.onDestroy.
		unbindMusicService();
		unbindStepService();
		super.onDestroy();
	}
}
