package com.ixnovex.model;

/** The total of a paged list reply ("Count"). */
public class B {
	/**
	 * No setter. The field reads 0 until something fills it.
	 */
	private int Count;

	public int getCount() {
		return Count;
	}
}
