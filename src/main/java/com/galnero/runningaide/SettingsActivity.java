/*
 * Derives step length and body weight from the stored height and weight. If reading throws
 * NumberFormatException, step length stays 60 and weight stays 0.
 */
package com.galnero.runningaide;

import android.content.Context;

import com.galnero.util.SharePreferenceUtil;

/**
 * Settings
 */
public class SettingsActivity {
	SharePreferenceUtil mSettings;

	public SettingsActivity(Context context) {
		mSettings = ((Application) context.getApplicationContext()).getSharePreferenceUtil();
	}

	// 获取步幅度
	public float getStepLength() {
		float length = 60;
		try {
			// For example, height 170 gives a step length of 70.55.
			length = (float) (mSettings.getHeight() * .415);
		} catch (NumberFormatException e) {

		}
		return length;
	}

	// 获取体重
	public float getBodyWeight() {
		float weight = 0;
		try {
			weight = mSettings.getWeight();
		} catch (NumberFormatException e) {

		}
		return weight;
	}
}
