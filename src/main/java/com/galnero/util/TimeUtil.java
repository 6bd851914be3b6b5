/*
 * Gives the current date and time as text and turns run durations from milliseconds into
 * minute:second text.
 */
package com.galnero.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	/** 当前日期和时间 */
	public static String getDateAndTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 毫秒转为 分:秒 */
	public static String getDuration(int ms) {
		int s = ms / 1000;
		// Minutes are not wrapped into hours: 3725000 ms gives 3725 s and "62:05"; leftover
		// milliseconds are dropped.
		return String.format("%02d:%02d", s / 60, s % 60);
	}
}
