package com.ixnovex.model;

/** The paging part of a ranking reply. */
public class ZSXDD1 {
	/**
	 * The page number is text; parse it before any paging arithmetic.
	 */
	private String page;

	public String getPage() {
		return page;
	}
}
