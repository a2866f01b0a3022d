/*
 * Holds a month label with that month's sign count and rate beside whole-period totals, all as
 * Strings that the plain accessors store and return unchanged.
 */
package com.ixnovex.model;

import java.io.Serializable;

public class QDTJPerMonth implements Serializable {
    /**
     * 状态月份
     */
    private String month;
    /**
     *声明周期中总签到次数
     */
    private String totalSignCount;
    /**
     *生命周期总签到率
     */
    private String totalproportion;
    /**
     * 指定月签到次数
     */
    private String persigncount;
    /**
     * 指定月签到率
     */
    private String perproportion;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTotalSignCount() {
        return totalSignCount;
    }

    public void setTotalSignCount(String totalSignCount) {
        this.totalSignCount = totalSignCount;
    }

    /**
     * Accessor names follow the fields' mixed casing, so the properties are totalSignCount but
     * totalproportion, persigncount and perproportion. Name-based mapping must match each form
     * exactly, and no rate is computed from the counts.
     */
    public String getTotalproportion() {
        return totalproportion;
    }

    public void setTotalproportion(String totalproportion) {
        this.totalproportion = totalproportion;
    }

    public String getPersigncount() {
        return persigncount;
    }

    public void setPersigncount(String persigncount) {
        this.persigncount = persigncount;
    }

    public String getPerproportion() {
        return perproportion;
    }

    public void setPerproportion(String perproportion) {
        this.perproportion = perproportion;
    }
}
