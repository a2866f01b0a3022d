/*
 * Carries one attachment entry as a serializable bean holding an int group id and two name
 * strings. The fields are public, so callers can write them directly without the setters, and the
 * int starts at 0.
 */
package com.ixnovex.model;

import java.io.Serializable;

public class JinDu2_Pic implements Serializable{
	public int getSJWSFJ_GRPID() {
		return SJWSFJ_GRPID;
	}
	public void setSJWSFJ_GRPID(int sJWSFJ_GRPID) {
		SJWSFJ_GRPID = sJWSFJ_GRPID;
	}
	public String getSJWSFJ_FullName() {
		return SJWSFJ_FullName;
	}
	public void setSJWSFJ_FullName(String sJWSFJ_FullName) {
		SJWSFJ_FullName = sJWSFJ_FullName;
	}
	public String getSJWSFJ_FileName() {
		return SJWSFJ_FileName;
	}
	public void setSJWSFJ_FileName(String sJWSFJ_FileName) {
		SJWSFJ_FileName = sJWSFJ_FileName;
	}
	public int SJWSFJ_GRPID;
	public String SJWSFJ_FullName;
	public String SJWSFJ_FileName;

}
