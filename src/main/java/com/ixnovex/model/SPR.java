package com.ixnovex.model;

/** Who approves a user's visit records: a result code and the approvers' logins (list). */
public class SPR {
	private String code;
	/**
	 * The approvers come as one string, not a Java list.
	 */
	private String list;

	public String getCode() {
		return code;
	}

	public String getList() {
		return list;
	}
}
