/*
 * Shows a running session's live figures and controls. onCreate takes the step service from the
 * Application, registers mCallback and starts it. The service reports steps, pace, distance, speed
 * and calories through that callback, which posts them to mHandler to update the views. The pause
 * and reset buttons send codes to SetHandler, which other classes can also reach through
 * getHandler; it starts or stops the step service, resets values, saves history and finishes the
 * screen on quit. Music uses the Application's music service, filled from the music database on
 * first use.
 */
package com.galnero.runningaide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnero.db.MusicDB;
import com.galnero.util.SharePreferenceUtil;
import com.galnero.util.T;

/**
 * 启动计步Service，并接收该Service传来的信息更新用户界面
 */
public class RunningAideActivity extends Activity implements View.OnClickListener {

	/**
	 * Taken from the Application in startStepService rather than created here, so it is the same
	 * instance other screens use.
	 */
	private StepService mService;// 实例

	/**
	 * Static, so it is shared by every instance of this screen. startStepService sets it,
	 * stopStepService and stopMusicService clear it, and the pause button flips it.
	 */
	public static boolean mIsRunning = false;// 标记服务是否在运行

	/**
	 * Keeps the music database from being read again on later taps for this screen instance.
	 */
	private Boolean isMusicSet = false;

	/**
	 * Static so getHandler can hand it to other classes; each onCreate replaces it with a handler
	 * tied to the newest screen.
	 */
	private static SetHandler msetHandler = null;
	public static final int SET_PAUSE = 21;
	public static final int SET_RESUME = 22;
	public static final int SET_RESET = 23;
	public static final int SET_QUIT_ISSAVE = 24;
	public static final int SET_QUIT_NOSAVE = 25;

	private static Boolean isExit = false;

	private TextView aide_music, aide_puase, aide_reset, aide_share,
			aide_save;

	private SharedPreferences mSettings; // 初始化使用

	private StepService.ICallback mCallback = new StepService.ICallback() {

		// 回调方法，通过handler对象传递给Activity
		@Override
		public void stepsChanged(int value) {
			mHandler.sendMessage(mHandler.obtainMessage(STEPS_MSG, value, 0));
		}

		@Override
		public void paceChanged(int value) {
			mHandler.sendMessage(mHandler.obtainMessage(PACE_MSG, value, 0));
		}

		@Override
		public void distanceChanged(float value) {
			// Message arguments are ints, so distance travels as thousandths: 2.3456 becomes 2345
			// and is decoded back as 2.345.
			mHandler.sendMessage(mHandler.obtainMessage(DISTANCE_MSG,
					(int) (value * 1000), 0));
		}

		@Override
		public void speedChanged(float value) {
			mHandler.sendMessage(mHandler.obtainMessage(SPEED_MSG,
					(int) (value * 1000), 0));
		}

		@Override
		public void caloriesChanged(float value) {
			// The cast truncates: 12.9 calories arrive as 12.
			mHandler.sendMessage(mHandler.obtainMessage(CALORIES_MSG,
					(int) (value), 0));
		}
	};

	private static final int STEPS_MSG = 1;
	private static final int PACE_MSG = 2;
	private static final int DISTANCE_MSG = 3;
	private static final int SPEED_MSG = 4;
	private static final int CALORIES_MSG = 5;

	private TextView mStepValueView;
	private TextView mPaceValueView;
	private TextView mDistanceValueView;
	private TextView mSpeedValueView;
	private TextView mCaloriesValueView;

	private int mStepValue;
	private int mPaceValue;
	private int mCaloriesValue;
	private float mDistanceValue;
	private float mSpeedValue;

	/**
	 * The handler is built while the activity is constructed on the main thread, so callback
	 * values posted here are applied to the views on that thread.
	 */
	private Handler mHandler = new Handler() { // 在此更新UI！！！
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STEPS_MSG:
				mStepValue = msg.arg1;
				mStepValueView.setText("" + mStepValue);
				break;
			case PACE_MSG:
				mPaceValue = msg.arg1;
				if (mPaceValue <= 0) {
					mPaceValueView.setText("0");
				} else {
					mPaceValueView.setText("" + mPaceValue);
				}
				break;
			case DISTANCE_MSG:
				mDistanceValue = ((float) msg.arg1) / 1000;
				if (mDistanceValue <= 0) {
					mDistanceValueView.setText("0");
				} else {
					// The tiny addend keeps whole values long enough to cut: 1.0 prints as
					// 1.000001 and shows as 1.000. Values of 10 or more keep two decimals (12.34).
					// From 32 on the addend is lost to rounding, so zeros pad the cut: 32.5 shows as 32.50.
					mDistanceValueView.setText(("" + (mDistanceValue + 0.000001f) + "0000")
							.substring(0, 5));
				}
				break;
			case SPEED_MSG:
				mSpeedValue = ((float) msg.arg1) / 1000;
				if (mSpeedValue <= 0) {
					mSpeedValueView.setText("0");
				} else {
					// The addend keeps whole values long enough to cut to four characters: 3.0
					// prints as 3.000001 and shows as 3.00, 5.5 shows as 5.50, and 12.5 shows as
					// 12.5.
					mSpeedValueView.setText(("" + (mSpeedValue + 0.000001f)).substring(
							0, 4));
				}
				break;
			case CALORIES_MSG:
				mCaloriesValue = msg.arg1;
				if (mCaloriesValue <= 0) {
					mCaloriesValueView.setText("0");
				} else {
					mCaloriesValueView.setText("" + mCaloriesValue);
				}
				break;
			default:
				super.handleMessage(msg);
			}
		}

	};

	private MusicService musicService;

	private SharePreferenceUtil su;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mStepValue = 0;
		mPaceValue = 0;

		setContentView(R.layout.activity_running_aide);

		aide_music = (TextView) findViewById(R.id.btn_run_aide_music);
		aide_music.setOnClickListener(this);
		aide_puase = (TextView) findViewById(R.id.btn_run_aide_puase);
		aide_puase.setOnClickListener(this);
		aide_reset = (TextView) findViewById(R.id.btn_run_aide_reset);
		aide_reset.setOnClickListener(this);
		aide_share = (TextView) findViewById(R.id.btn_run_aide_share);
		aide_share.setOnClickListener(this);
		aide_save = (TextView) findViewById(R.id.btn_run_aide_save);
		aide_save.setOnClickListener(this);

		mStepValueView = (TextView) findViewById(R.id.step_value);
		mPaceValueView = (TextView) findViewById(R.id.pace_value);
		mDistanceValueView = (TextView) findViewById(R.id.distance_value);
		mSpeedValueView = (TextView) findViewById(R.id.speed_value);
		mCaloriesValueView = (TextView) findViewById(R.id.calories_value);

		// 初始化数据
		msetHandler = new SetHandler();

		// Used only by the share button to check whether the user is logged in.
		su = ((Application) getApplicationContext()).getSharePreferenceUtil();

		musicService = ((Application) getApplicationContext()).getMusicService();

		// Must run before resetValues: it sets mIsRunning, so the reset goes to the service rather
		// than to the views and stored state. A screen re-created with its saved state keeps the run.
		startStepService();

		if (savedInstanceState == null) {
			resetValues(true);
		}

		Toast.makeText(this, getText(R.string.started), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 初始化各种设置
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		mSettings.getBoolean("desired_pace_voice", false);// 读取其中保存的配置内容
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the callback so the service stops posting updates to this finished screen's
		// handler.
		mService.registerCallback(null);
	}

	/**
	 * Also clears mIsRunning. Nothing is stopped when the music service was never obtained.
	 */
	private void stopMusicService() {
		mIsRunning = false;
		if (musicService != null) {

			Intent mserviceIntent = new Intent(this, MusicService.class);
			stopService(mserviceIntent);
		}
	}

	/**
	 * The callback is registered before the service is started, so its first reports reach this
	 * screen.
	 */
	private void startStepService() {
		mService = ((Application) getApplicationContext()).getStepService();
		mService.registerCallback(mCallback);// 当有新的步数
		mIsRunning = true;
		Intent stepIntent = new Intent(this, StepService.class);
		startService(stepIntent);
	}

	private void stopStepService() {
		mIsRunning = false;
		if (mService != null) {
			Intent i = new Intent(this, StepService.class);
			stopService(i);
		}
	}

	/**
	 * While the service runs it resets its own counters, and the new zeros come back through the
	 * callback. Otherwise the views are zeroed here, and the stored "state" values are zeroed only
	 * when updateDisplay is true.
	 */
	private void resetValues(boolean updateDisplay) {
		if (mService != null && mIsRunning) {
			mService.resetValues();
		} else {
			mStepValueView.setText("0");
			mPaceValueView.setText("0");
			mDistanceValueView.setText("0");
			mSpeedValueView.setText("0");
			mCaloriesValueView.setText("0");
			SharedPreferences state = getSharedPreferences("state", 0);
			SharedPreferences.Editor stateEditor = state.edit();
			if (updateDisplay) {
				stateEditor.putInt("steps", 0);
				stateEditor.putInt("pace", 0);
				stateEditor.putFloat("distance", 0);
				stateEditor.putFloat("speed", 0);
				stateEditor.putFloat("calories", 0);
				stateEditor.commit();
			}
		}
	}

	public static Handler getHandler() {

		return msetHandler;
	}

	/**
	 * Created in onCreate on the main thread, so each case runs there no matter which thread sent
	 * the message.
	 */
	public class SetHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SET_RESET:
				resetValues(true);
				break;
			case SET_PAUSE:
				stopStepService();
				break;
			case SET_RESUME:
				startStepService();
				break;
			case SET_QUIT_ISSAVE:
				// History is saved before the reset, so the figures stored are the current ones
				// rather than zeros.
				mService.saveHistory();
				resetValues(false);
				stopStepService();
				stopMusicService();
				finish();
				break;
			case SET_QUIT_NOSAVE:
				resetValues(false);
				stopStepService();
				stopMusicService();
				finish();
				break;
			default:
				super.handleMessage(msg);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_run_aide_music:// 播放、暂停音乐
			// The track list is handed to the music service only on the first tap.
			if (!isMusicSet) {
				MusicDB mdb = new MusicDB(RunningAideActivity.this);
				musicService.setMusic(mdb.getMusics());
				mdb.closeDB();
				isMusicSet = true;
			}
			if (musicService.isPlay()) {
				musicService.stopMusic();
				aide_music.setText("音乐开");
			} else {
				musicService.playMusic();
				// playMusic may not start playback, so the label is chosen from isPlay after the
				// call instead of being assumed.
				if (musicService.isPlay()) {
					aide_music.setText("音乐关");
				} else {
					aide_music.setText("音乐开");
				}
			}
			break;
		case R.id.btn_run_aide_puase:
			// The flag is flipped before the message is sent. The label then shows the action the
			// next tap will take: "启动" while paused, "暂停" while running.
			mIsRunning = !mIsRunning;
			if (mIsRunning) {
				msetHandler.sendEmptyMessage(SET_RESUME);
				aide_puase.setText("暂停");
			} else {
				msetHandler.sendEmptyMessage(SET_PAUSE);
				aide_puase.setText("启动");
			}
			break;
		case R.id.btn_run_aide_reset:
			msetHandler.sendEmptyMessage(SET_RESET);
			break;
		case R.id.btn_run_aide_share:
			// The message is built from the last figures received through mHandler, so it matches
			// what the screen shows.
			if (su.getIsLogin()) {
				Intent si = new Intent(this, ShareActivity.class);
				si.putExtra("share", "今日战绩："
								+ mStepValue
								+ "步，"
								+ mDistanceValue
								+ "千米，消耗"
								+ mCaloriesValue
								+ "卡路里，速度"
								+ mSpeedValue + "（千米/时）。");
				startActivity(si);
			} else {
				T.showLong(this, "您未登陆，请先登陆！");
			}
			break;
		case R.id.btn_run_aide_save:
			mService.saveHistory();
			break;
		default:
			break;
		}
	}

}
