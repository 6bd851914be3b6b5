/*
 * One song for the run player: id, title, artist, file path and duration, all kept as text, plus a
 * selection flag.
 */
package com.galnero.bean;

/**
 * 一首跑步音乐
 */
public class Music {

	private String id;
	private String name;
	private String artist;
	private String path;
	private String duration;
	/**
	 * Whether the song is picked in a list; the five-field constructor leaves it false, so only
	 * setSelector turns it on.
	 */
	private boolean selector;

	public Music() {
	}

	public Music(String id, String name, String artist, String path, String duration) {
		this.id = id;
		this.name = name;
		this.artist = artist;
		this.path = path;
		this.duration = duration;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public boolean isSelector() {
		return selector;
	}

	public void setSelector(boolean selector) {
		this.selector = selector;
	}
}
