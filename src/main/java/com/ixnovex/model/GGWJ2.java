package com.ixnovex.model;

import java.io.Serializable;

/** A file of a document category: its id, stored file name, uploader and upload time. */
public class GGWJ2 implements Serializable {
	private int ID;
	/**
	 * The stored file name. It is what the file lists show for the file.
	 */
	private String MC;
	private String scr;
	/**
	 * Upload time as text. The uploader (scr) is a name, not an id.
	 */
	private String scsj;

	public void setID(int iD) {
		ID = iD;
	}

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = mC;
	}

	public String getScr() {
		return scr;
	}

	public void setScr(String scr) {
		this.scr = scr;
	}

	public String getScsj() {
		return scsj;
	}

	public void setScsj(String scsj) {
		this.scsj = scsj;
	}
}
