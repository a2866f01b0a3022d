package com.ixnovex.model;

/** One visit on the track map (GetBFGJ): the record's id, longitude, latitude, visitor and time. */
public class MapBean {
	private int id;
	/**
	 * Longitude (jd) and latitude (wd) are text and must be parsed before a point is placed. Keep
	 * jd as the longitude.
	 */
	private String jd, wd, bfr, time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getWd() {
		return wd;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}

	public String getBfr() {
		return bfr;
	}

	public void setBfr(String bfr) {
		this.bfr = bfr;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
