/*
 * Turns accelerometer readings into steps and calls onStep on each added StepListener. It keeps
 * one flag between readings, so it counts one step per swing of the acceleration magnitude from
 * above gravity plus SWING to below gravity minus SWING.
 */
package com.galnero.runningaide;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

/**
 * 从加速度传感器的读数中找出步子：加速度的大小从重力之上摆到重力之下，且摆幅超过SWING，记一步
 */
public class StepDetector implements SensorEventListener {

	private static final float SWING = 2f;

	private ArrayList<StepListener> mStepListeners = new ArrayList<StepListener>();

	/**
	 * True from a reading above the upper band until the next reading below the lower band.
	 */
	private boolean mHigh = false;

	public void addStepListener(StepListener sl) {
		mStepListeners.add(sl);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		// Magnitude of the three axes: (0.5, 12, 1) gives about 12.05, above 9.81 + 2.
		float a = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
		// Readings between the bands keep the state, so magnitudes 12, 10, 7 count one step and a
		// following 7 counts none.
		if (a > SensorManager.GRAVITY_EARTH + SWING) {
			mHigh = true;
		} else if (mHigh && a < SensorManager.GRAVITY_EARTH - SWING) {
			mHigh = false;
			for (StepListener sl : mStepListeners) {
				sl.onStep();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
