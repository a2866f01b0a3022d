package com.ixnovex.model;

/** One unit's row of the project statistics: its target, what is done so far and a remark. */
public class YYYSTJModel {
	private String unitName;
	/**
	 * Target and done are text. As text "9" sorts after "10", so parse them before comparing.
	 */
	private String targetCount;
	private String completed;
	private String remark;

	public String getUnitName() {
		return unitName;
	}

	public String getTargetCount() {
		return targetCount;
	}

	public String getCompleted() {
		return completed;
	}

	public String getRemark() {
		return remark;
	}
}
