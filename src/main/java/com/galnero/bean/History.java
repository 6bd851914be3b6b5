/*
 * One saved run with every value kept as display text: StepService fills it from its counters,
 * HistoryDB stores it, and the history list reads it back and deletes rows by id.
 */
package com.galnero.bean;

/**
 * 一次跑步的记录
 */
public class History {

	/**
	 * Key of the row in HistoryDB; StepService leaves it unset, and the swipe-to-delete list
	 * passes it to HistoryDB.delete.
	 */
	private String id;
	private String steps;
	/**
	 * Kilometres with three decimals, as StepService formats them, e.g. "0.700".
	 */
	private String distance;
	private String calories;
	private String runtime;
	private String rundate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getCalories() {
		return calories;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	public String getRundate() {
		return rundate;
	}

	public void setRundate(String rundate) {
		this.rundate = rundate;
	}
}
