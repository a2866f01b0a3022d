package com.ixnovex.model;

import java.io.Serializable;

/**
 * A monthly progress record of a project, as the back-end lists it (filled by its public fields).
 */
public class JDXXitem implements Serializable {
	/**
	 * Every field is text, amounts and percentages included, so parse before any arithmetic.
	 * Unlike ZSXX, no field has a default, so an unset one reads null rather than "".
	 */
	public String seq; // the record's key
	public String proName;
	public String overDate; // the project's category
	public String preceiptCode; // the project's total investment
	public String yearPlanFundSum; // the year's planned investment
	/**
	 * Year and month arrive as separate text fields.
	 */
	public String yearND; // year
	public String yearYF; // month
	public String approSeq; // the month's investment as reported
	public String monthInvest; // the month's investment as confirmed
	public String lastInvestThisYear; // the year's investment up to this month
	public String totalInvestFromBegin; // all investment up to this month
	/**
	 * For example, 450 invested this year against a planned 1000 is 45 percent.
	 */
	public String zjsyLastyearInvestPercent; // the year's share of the plan, in percent
	public String proSchedule; // the progress
	public String existProblem;
	public String adviseDo;
	public String changeCondition; // the coordination needed
	public String stime; // start
	public String etime; // end
	/**
	 * To test one person, split on commas and compare whole names. A substring test would also
	 * match a name inside a longer one.
	 */
	public String qqNumber; // the names, comma-joined, of who may edit it
	public String officeTel; // its attachment group
	public String mobileTel; // the reporter's phone
	public String pmMonthScheduleBase_WFID; // its workflow state, "9999" when closed
	/**
	 * One comma-joined string for all attachments; split it to get each stored name.
	 */
	public String SJWSFJ_FullName; // its attachments' stored names, comma-joined

	public String getSeq() {
		return seq;
	}

	public String getProName() {
		return proName;
	}

	public String getOverDate() {
		return overDate;
	}

	public String getPreceiptCode() {
		return preceiptCode;
	}

	public String getYearPlanFundSum() {
		return yearPlanFundSum;
	}

	public String getYearND() {
		return yearND;
	}

	public String getYearYF() {
		return yearYF;
	}

	public String getApproSeq() {
		return approSeq;
	}

	public String getMonthInvest() {
		return monthInvest;
	}

	public String getLastInvestThisYear() {
		return lastInvestThisYear;
	}

	public String getTotalInvestFromBegin() {
		return totalInvestFromBegin;
	}

	public String getZjsyLastyearInvestPercent() {
		return zjsyLastyearInvestPercent;
	}

	public String getProSchedule() {
		return proSchedule;
	}

	public String getExistProblem() {
		return existProblem;
	}

	public String getAdviseDo() {
		return adviseDo;
	}

	public String getChangeCondition() {
		return changeCondition;
	}

	public String getStime() {
		return stime;
	}

	public String getEtime() {
		return etime;
	}

	public String getQqNumber() {
		return qqNumber;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public String getMobileTel() {
		return mobileTel;
	}

	public String getPmMonthScheduleBase_WFID() {
		return pmMonthScheduleBase_WFID;
	}

	public String getSJWSFJ_FullName() {
		return SJWSFJ_FullName;
	}
}
