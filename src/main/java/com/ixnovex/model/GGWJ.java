package com.ixnovex.model;

import java.io.Serializable;

/** A document category: its id, its parent's id (0 at the top level), name and sort key. */
public class GGWJ implements Serializable {
	private int ID;
	/**
	 * Zero marks a top-level category, with no parent.
	 */
	private int FID;
	private String MC;
	/**
	 * The sort key is text, not a number.
	 */
	private String PX;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setFID(int fID) {
		FID = fID;
	}

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = mC;
	}

	public void setPX(String pX) {
		PX = pX;
	}
}
