/*
 * One discussion entry, a user name and its text, filled by Gson through the @Expose fields since
 * the class has no setters.
 */
package com.galnero.bean;

import com.google.gson.annotations.Expose;

public class Discussinfo {
	@Expose
	private String uname;
	@Expose
	private String discuss;

	public String getUname() {
		return uname;
	}

	public String getDiscuss() {
		return discuss;
	}
}
