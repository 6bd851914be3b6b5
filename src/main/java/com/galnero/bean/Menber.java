/*
 * Gson bean that wraps a single Menberinfo under the JSON key memberinfo, marked @Expose so an
 * expose-only Gson will read it.
 */
package com.galnero.bean;

import com.google.gson.annotations.Expose;

public class Menber {

	@Expose
	private Menberinfo memberinfo;

	public Menberinfo getMenberinfo() {
		return this.memberinfo;
	}

	public void setMenberinfo(Menberinfo memberinfo) {
		this.memberinfo = memberinfo;
	}

	@Override
	public String toString() {
		return "Menber [memberinfo=" + memberinfo + "]";
	}

	
}
