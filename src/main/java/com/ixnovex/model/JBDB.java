/*
 * Holds ten String values as a serializable JavaBean, each read and written only through its own
 * getter and setter, with no checks or conversion between fields.
 */
package com.ixnovex.model;

import java.io.Serializable;

public class JBDB implements Serializable{
	/**
	 * The counts in this and the following fields are stored as text, so any caller needing
	 * arithmetic must parse them, and each stays null until its setter is called.
	 */
	private String XMS;//项目数
	private String ZLS;//专利数
	private String FJS;//附件数
	private String RXMS;//任务 项目数
	private String RZLS;//任务 专利数
	private String RFJS;//任务 附件数
	private String YXMS;//延期 项目数
	private String YZLS;//延期 专利数
	private String YFJS;//延期 附件数
	private String ZXTP;//最新 图片
	
	
	public String getXMS() {
		return XMS;
	}
	public void setXMS(String xMS) {
		XMS = xMS;
	}
	public String getZLS() {
		return ZLS;
	}
	public void setZLS(String zLS) {
		ZLS = zLS;
	}
	public String getFJS() {
		return FJS;
	}
	public void setFJS(String fJS) {
		FJS = fJS;
	}
	public String getRXMS() {
		return RXMS;
	}
	public void setRXMS(String rXMS) {
		RXMS = rXMS;
	}
	public String getRZLS() {
		return RZLS;
	}
	public void setRZLS(String rZLS) {
		RZLS = rZLS;
	}
	public String getRFJS() {
		return RFJS;
	}
	public void setRFJS(String rFJS) {
		RFJS = rFJS;
	}
	public String getYXMS() {
		return YXMS;
	}
	public void setYXMS(String yXMS) {
		YXMS = yXMS;
	}
	public String getYZLS() {
		return YZLS;
	}
	public void setYZLS(String yZLS) {
		YZLS = yZLS;
	}
	public String getYFJS() {
		return YFJS;
	}
	public void setYFJS(String yFJS) {
		YFJS = yFJS;
	}
	public String getZXTP() {
		return ZXTP;
	}
	public void setZXTP(String zXTP) {
		ZXTP = zXTP;
	}
	
}
