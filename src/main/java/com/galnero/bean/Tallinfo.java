/*
 * Gson bean whose seven @Expose string fields are read from JSON as they arrive. The three counter
 * getters turn their text into an int on each call, while the setters and toString keep the raw
 * strings.
 */
package com.galnero.bean;

import com.google.gson.annotations.Expose;

public class Tallinfo {
	@Expose
	private String tid;
	@Expose
	private String uname;
	@Expose
	private String tall;
	@Expose
	private String good;
	@Expose
	private String bad;
	@Expose
	private String discussnum;
	@Expose
	private String talltime;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getTall() {
		return tall;
	}

	public void setTall(String tall) {
		this.tall = tall;
	}

	/**
	 * Parses good on every call. Null or non-numeric text such as 12a throws NumberFormatException
	 * and gives 0, and 7 gives 7.
	 */
	public int getGood() {
		int i = 0;
		try {
			i = Integer.parseInt(good);
		} catch (NumberFormatException e) {
			// non-numeric value counts as 0
		}
		return i;
	}

	public void setGood(String good) {
		this.good = good;
	}

	/**
	 * Follows the getGood rule: if bad cannot be parsed, the result is 0.
	 */
	public int getBad() {
		int i = 0;
		try {
			i = Integer.parseInt(bad);
		} catch (NumberFormatException e) {
			// non-numeric value counts as 0
		}
		return i;
	}

	public void setBad(String bad) {
		this.bad = bad;
	}

	/**
	 * Follows the getGood rule: if discussnum is null or not a number, the result is 0.
	 */
	public int getDiscussnum() {
		int i = 0;
		try {
			i = Integer.parseInt(discussnum);
		} catch (NumberFormatException e) {
			// non-numeric value counts as 0
		}
		return i;
	}

	public void setDiscussnum(String discussnum) {
		this.discussnum = discussnum;
	}

	public String getTalltime() {
		return talltime;
	}

	public void setTalltime(String talltime) {
		this.talltime = talltime;
	}

	@Override
	public String toString() {
		return "Tallinfo [tid=" + tid + ", uname=" + uname + ", tall=" + tall + ", good=" + good + ", bad=" + bad + ", discussnum=" + discussnum + ", talltime=" + talltime + "]";
	}


}
