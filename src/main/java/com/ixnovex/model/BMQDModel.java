package com.ixnovex.model;

/** One member of a unit's staff, as GetRY lists them: the name the person signs in under. */
public class BMQDModel {
	/**
	 * No setter. The field reads null until something fills it.
	 */
	private String MC;

	public String getMC() {
		return MC;
	}
}
