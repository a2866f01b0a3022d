/*
 * Holds one unit's name with its scheduled, today's, month and year sign-in figures and a visit
 * figure, all Strings behind plain accessors that neither check nor convert. Compared with
 * QDModelAll it has no week figure and adds month and year rates. Its accessors also use
 * camel-case names such as getUnitName, so its property names differ from QDModelAll's.
 */
package com.ixnovex.model;

import java.io.Serializable;

public class QDModelAllNew implements Serializable {
    /**
     *     单位名称
     */
    private String unitName;
    /**
     *  安排/待签到总数
     */
    private String objectCount;
    /**
     * 今日已签到总数
     */
    private String todaysignCount;
    /**
     * 本月已签到总数/本月签到率
     */
    private String monthsignCount,monthsignRate;
    /**
     *  本年已签到总数/本年签到率
     */
    private String yearsignCount,yearsignRate;
    /**
     *到访资源/到访次数
     */
    private String orderCount;//到访资源/到访次数

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(String objectCount) {
        this.objectCount = objectCount;
    }

    public String getTodaysignCount() {
        return todaysignCount;
    }

    public void setTodaysignCount(String todaysignCount) {
        this.todaysignCount = todaysignCount;
    }

    public String getMonthsignCount() {
        return monthsignCount;
    }

    public void setMonthsignCount(String monthsignCount) {
        this.monthsignCount = monthsignCount;
    }

    public String getYearsignCount() {
        return yearsignCount;
    }

    public void setYearsignCount(String yearsignCount) {
        this.yearsignCount = yearsignCount;
    }

    /**
     * No rate is computed here: monthsignRate and yearsignRate hold whatever text the caller sets.
     * Keeping each one in step with its count and objectCount is up to the caller.
     */
    public String getMonthsignRate() {
        return monthsignRate;
    }

    public void setMonthsignRate(String monthsignRate) {
        this.monthsignRate = monthsignRate;
    }

    public String getYearsignRate() {
        return yearsignRate;
    }

    public void setYearsignRate(String yearsignRate) {
        this.yearsignRate = yearsignRate;
    }
}
