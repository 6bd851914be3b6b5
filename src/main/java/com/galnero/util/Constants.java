/*
 * Holds app-wide values: the server base URL, the discussion page size and two broadcast action
 * names.
 */
package com.galnero.util;

public class Constants {
	/**基础url*/
	public static final String BASE_URL="https://www.runapi.example/api/";
	/**加载的讨论个数*/
	public static final int count=20;
	/**发表讨论num增加的action*/
	public static final String ACTION_ADDDISCUSSNUM="com.galnero.ation.add.discuss.num";
	/**停止的action*/
	public static final String ACTION_STOP="com.galnero.ation.stop.activity";
}
