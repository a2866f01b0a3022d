/*
 * Holds one unit's name, an object count, a type value with its sign count, and a proportion, all
 * as Strings behind plain accessors. Its unitname and objectcount accessors use the same names as
 * QDModelAll's.
 */
package com.ixnovex.model;

import java.io.Serializable;

public class QDTJModel implements Serializable {
    private String type;
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    private String unitname;
    private String objectcount;
    private String typesigncount;
    private String proportion;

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

    public String getTypesigncount() {
        return typesigncount;
    }

    public void setTypesigncount(String typesigncount) {
        this.typesigncount = typesigncount;
    }

    /**
     * Nothing derives proportion from typesigncount and objectcount, so the caller supplies it
     * already formatted.
     */
    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
