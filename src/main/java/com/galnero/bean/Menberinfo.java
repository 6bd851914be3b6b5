/*
 * A member's id and user name, read by Gson through the @Expose fields; only the name has a
 * getter.
 */
package com.galnero.bean;

import com.google.gson.annotations.Expose;

public class Menberinfo {
	@Expose
	private String mid;
	@Expose
	private String uname;

	public String getUname() {
		return uname;
	}
}
