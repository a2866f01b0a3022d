/*
 * Groups a unit's name with an object count and sign counts for today, the week, the month and the
 * year, all held as Strings behind plain accessors with no checks or conversion.
 */
package com.ixnovex.model;

import java.io.Serializable;

public class QDModelAll implements Serializable {
    /**
     * 单位名称或者单位名字
     */
    private String unitname;
    /**
     * Counts are Strings with no default, so an unset one reads as null rather than 0. Summing or
     * comparing them requires parsing each one first.
     */
    private String objectcount;
    private String todaysigncount;
    private String weeksigncount;
    private String monthsigncount;
    private String yearsigncount;

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getObjectcount() {
        return objectcount;
    }

    public void setObjectcount(String objectcount) {
        this.objectcount = objectcount;
    }

    public String getTodaysigncount() {
        return todaysigncount;
    }

    public void setTodaysigncount(String todaysigncount) {
        this.todaysigncount = todaysigncount;
    }

    public String getWeeksigncount() {
        return weeksigncount;
    }

    public void setWeeksigncount(String weeksigncount) {
        this.weeksigncount = weeksigncount;
    }

    public String getMonthsigncount() {
        return monthsigncount;
    }

    public void setMonthsigncount(String monthsigncount) {
        this.monthsigncount = monthsigncount;
    }

    public String getYearsigncount() {
        return yearsigncount;
    }

    public void setYearsigncount(String yearsigncount) {
        this.yearsigncount = yearsigncount;
    }
}
