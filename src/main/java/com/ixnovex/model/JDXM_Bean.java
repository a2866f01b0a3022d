/*
 * Carries nine String properties as a serializable JavaBean, where setters store values as given
 * and getters return them unchanged.
 */
package com.ixnovex.model;

import java.io.Serializable;

public class JDXM_Bean implements Serializable {
	/**
	 * Dates are kept as text in whatever format the caller supplies, and nothing here checks that
	 * enddate comes after startdate.
	 */
	private String startdate;
	private String enddate;
	private String prodq;
	/**
	 * qdOrder and cccsOrder sit beside prodq and cccs but are stored independently, so keeping
	 * each pair consistent is up to the code filling the bean.
	 */
	private String qdOrder;
	private String seq;
	private String proName;
	private String whrid;//维护人
	private String cccsOrder;
	private String cccs;
	
	public String getStartdate() {
		return startdate;
	}
	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	public String getProdq() {
		return prodq;
	}
	public void setProdq(String prodq) {
		this.prodq = prodq;
	}
	public String getQdOrder() {
		return qdOrder;
	}
	public void setQdOrder(String qdOrder) {
		this.qdOrder = qdOrder;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getWhrid() {
		return whrid;
	}
	public void setWhrid(String whrid) {
		this.whrid = whrid;
	}
	public String getCccsOrder() {
		return cccsOrder;
	}
	public void setCccsOrder(String cccsOrder) {
		this.cccsOrder = cccsOrder;
	}
	public String getCccs() {
		return cccs;
	}
	public void setCccs(String cccs) {
		this.cccs = cccs;
	}
	
	
	
}
