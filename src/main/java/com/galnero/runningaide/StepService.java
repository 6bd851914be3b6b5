/*
 * Counts steps in a bound Service: onCreate registers a StepDetector on the accelerometer, and
 * each detected step reaches mStepListener, which updates the running totals and pushes them to
 * the registered ICallback. The totals live in this object's fields and are zeroed only by
 * resetValues; saveHistory writes them to HistoryDB. Step length and body weight come from
 * SettingsActivity at creation and again on reloadSettings.
 */
package com.galnero.runningaide;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

import com.galnero.bean.History;
import com.galnero.db.HistoryDB;
import com.galnero.util.TimeUtil;

/**
 * 计步Service：由StepDetector找出步子，计算步数、步频、距离、速度和卡路里，通过ICallback传给界面
 */
public class StepService extends Service {

	/** 两步间隔超过此值（毫秒）不算跑步时间 */
	private static final long MAX_INTERVAL = 2000;

	private SensorManager mSensorManager;
	private StepDetector mStepDetector;
	private SettingsActivity mSettings;
	/**
	 * Only one callback is held; registering another replaces it, and null stops updates.
	 */
	private ICallback mCallback;
	private final IBinder mBinder = new StepBinder();

	private float mStepLength;// cm
	private float mBodyWeight;// kg

	private int mSteps;
	private int mPace;// 步/分钟
	private float mDistance;// km
	private float mSpeed;// km/h
	private float mCalories;
	private long mRunTime;// ms
	/**
	 * Time of the last counted step on the elapsed-realtime clock; 0 before the first step.
	 */
	private long mLastStepTime;

	public class StepBinder extends Binder {
		StepService getService() {
			return StepService.this;
		}
	}

	public interface ICallback {
		public void stepsChanged(int value);

		public void paceChanged(int value);

		public void distanceChanged(float value);

		public void speedChanged(float value);

		public void caloriesChanged(float value);
	}

	private StepListener mStepListener = new StepListener() {

		@Override
		public void onStep() {
			// 暂停时不计
			if (!RunningAideActivity.mIsRunning) {
				return;
			}
			long now = SystemClock.elapsedRealtime();
			long interval = now - mLastStepTime;
			mLastStepTime = now;
			mSteps++;
			// 第一步之前没有间隔
			if (mSteps > 1 && interval > 0 && interval < MAX_INTERVAL) {
				// The first interval is measured from 0 and dropped; a gap of 2 s or more adds no
				// run time and sets pace to 0. A 500 ms gap gives 60000 / 500 = 120 steps/min.
				mRunTime += interval;
				mPace = (int) (60000 / interval);
			} else {
				mPace = 0;
			}
			// cm to km: 1000 steps of 70 cm give 70000 / 100000 = 0.7 km, and at 60 kg the
			// calories below come to 60 × 0.7 = 42.
			mDistance = mSteps * mStepLength / 100000;
			// Steps per hour times step length: 120 × 60 × 70 / 100000 = 5.04 km/h.
			mSpeed = mPace * 60 * mStepLength / 100000;
			// 每公斤体重每公里约消耗1卡路里
			mCalories = mBodyWeight * mDistance;
			passValue();
		}

		// Sends all five current values, so one call refreshes the whole display.
		@Override
		public void passValue() {
			if (mCallback != null) {
				mCallback.stepsChanged(mSteps);
				mCallback.paceChanged(mPace);
				mCallback.distanceChanged(mDistance);
				mCallback.speedChanged(mSpeed);
				mCallback.caloriesChanged(mCalories);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Used here only as the source of the saved step length and body weight.
		mSettings = new SettingsActivity(this);
		reloadSettings();
		mStepDetector = new StepDetector();
		mStepDetector.addStepListener(mStepListener);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensorManager.registerListener(mStepDetector,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onDestroy() {
		// Without this the detector keeps getting readings after the service is gone.
		mSensorManager.unregisterListener(mStepDetector);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public void registerCallback(ICallback cb) {
		mCallback = cb;
	}

	/**
	 * Distance is recomputed from all steps, so after a change the next step applies the new step
	 * length to the whole run.
	 */
	public void reloadSettings() {
		mStepLength = mSettings.getStepLength();
		mBodyWeight = mSettings.getBodyWeight();
	}

	/**
	 * Zeroes every counter, then pushes the zeros to the callback so the display clears at once.
	 */
	public void resetValues() {
		mSteps = 0;
		mPace = 0;
		mDistance = 0;
		mSpeed = 0;
		mCalories = 0;
		mRunTime = 0;
		mLastStepTime = 0;
		mStepListener.passValue();
	}

	/**
	 * Formats the current totals into a History: calories are truncated, e.g. 42.9 gives "42", and
	 * run time 65000 ms gives "01:05".
	 */
	public void saveHistory() {
		History h = new History();
		h.setSteps(mSteps + "");
		h.setDistance(String.format("%.3f", mDistance));
		h.setCalories((int) mCalories + "");
		h.setRuntime(TimeUtil.getDuration((int) mRunTime));
		h.setRundate(TimeUtil.getDateAndTime());
		HistoryDB hdb = new HistoryDB(this);
		hdb.addHistory(h);
		hdb.closeDB();
	}
}
