/*
 * Holds a document's fields as strings set one by one through its setters; only the title, issue
 * date and creator name can be read back, while the id, body, creation time and editor have
 * setters alone.
 */
package com.ixnovex.model;

/** A document (policy, regulation): title, body, issue date, author, creation time, last editor. */
public class DZGG {
	/**
	 * Every field starts null, so a getter for a field never set returns null.
	 */
	private String XWGL_ID;
	private String XWGL_BT;
	private String XWGL_ZW;
	private String XWGL_FWRQ;
	private String XWGL_CreaterName;
	private String XWGL_CreateTime;
	private String XWGL_ModifierName;

	public void setXWGL_ID(String xWGL_ID) {
		XWGL_ID = xWGL_ID;
	}

	public String getXWGL_BT() {
		return XWGL_BT;
	}

	public void setXWGL_BT(String xWGL_BT) {
		XWGL_BT = xWGL_BT;
	}

	public void setXWGL_ZW(String xWGL_ZW) {
		XWGL_ZW = xWGL_ZW;
	}

	public String getXWGL_FWRQ() {
		return XWGL_FWRQ;
	}

	public void setXWGL_FWRQ(String xWGL_FWRQ) {
		XWGL_FWRQ = xWGL_FWRQ;
	}

	public String getXWGL_CreaterName() {
		return XWGL_CreaterName;
	}

	public void setXWGL_CreaterName(String xWGL_CreaterName) {
		XWGL_CreaterName = xWGL_CreaterName;
	}

	public void setXWGL_CreateTime(String xWGL_CreateTime) {
		XWGL_CreateTime = xWGL_CreateTime;
	}

	public void setXWGL_ModifierName(String xWGL_ModifierName) {
		XWGL_ModifierName = xWGL_ModifierName;
	}
}
