/*
 * Holds one record as a flat set of String fields, each behind a getter and setter that store and
 * return the value unchanged. There is no validation, conversion or cross-field check. Any number
 * or date a field carries stays as text, so comparing or summing values needs parsing by the
 * caller. The class is Serializable with no declared serialVersionUID, so changing its members
 * changes the derived version.
 */
package com.ixnovex.model;

import java.io.Serializable;

/**
 * No constructor is declared, so instances start with all fields null.
 */
public class ZXSP implements Serializable {
    private String ID;

    /**
     * The name after get has two leading capitals, so the JavaBeans rule keeps the property as ID.
     * The same holds for XMDM through SFWZ and for BY1 to BY3, while totalmoeny and buildcontent
     * are already lower case.
     */
    public String getID() {
        return ID;
    }

    /**
     * The assignment relies on iD differing from ID in case, and each upper-case field's setter up
     * to SFWZ follows that pattern. Matching the parameter's case to the field would make it a
     * self-assignment.
     */
    public void setID(String iD) {
        ID = iD;
    }



    private String XMDM;

    public String getXMDM() {
        return XMDM;
    }

    public void setXMDM(String xMDM) {
        XMDM = xMDM;
    }

    private String XMLX;

    public String getXMLX() {
        return XMLX;
    }

    public void setXMLX(String xMLX) {
        XMLX = xMLX;
    }

    private String XMMC;

    public String getXMMC() {
        return XMMC;
    }

    public void setXMMC(String xMMC) {
        XMMC = xMMC;
    }

    private String PFWH;

    public String getPFWH() {
        return PFWH;
    }

    public void setPFWH(String pFWH) {
        PFWH = pFWH;
    }

    private String KGSJ;

    public String getKGSJ() {
        return KGSJ;
    }

    public void setKGSJ(String kGSJ) {
        KGSJ = kGSJ;
    }

    private String JGSJ;

    public String getJGSJ() {
        return JGSJ;
    }

    public void setJGSJ(String jGSJ) {
        JGSJ = jGSJ;
    }

    private String JSDD;

    public String getJSDD() {
        return JSDD;
    }

    public void setJSDD(String jSDD) {
        JSDD = jSDD;
    }

    private String XXDZ;

    public String getXXDZ() {
        return XXDZ;
    }

    public void setXXDZ(String xXDZ) {
        XXDZ = xXDZ;
    }

    private String GBHY;

    public String getGBHY() {
        return GBHY;
    }

    public void setGBHY(String gBHY) {
        GBHY = gBHY;
    }

    private String SSHY;

    public String getSSHY() {
        return SSHY;
    }

    public void setSSHY(String sSHY) {
        SSHY = sSHY;
    }

    private String JSXZ;

    public String getJSXZ() {
        return JSXZ;
    }

    public void setJSXZ(String jSXZ) {
        JSXZ = jSXZ;
    }

    private String totalmoeny;

    public String getTotalmoeny() {
        return totalmoeny;
    }

    public void setTotalmoeny(String totalmoeny) {
        this.totalmoeny = totalmoeny;
    }

    private String buildcontent;

    public String getBuildcontent() {
        return buildcontent;
    }

    public void setBuildcontent(String buildcontent) {
        this.buildcontent = buildcontent;
    }

    private String YDMJ;

    public String getYDMJ() {
        return YDMJ;
    }

    public void setYDMJ(String yDMJ) {
        YDMJ = yDMJ;
    }

    private String XZMJ;

    public String getXZMJ() {
        return XZMJ;
    }

    public void setXZMJ(String xZMJ) {
        XZMJ = xZMJ;
    }

    private String SFJG;

    public String getSFJG() {
        return SFJG;
    }

    public void setSFJG(String sFJG) {
        SFJG = sFJG;
    }

    private String SFWZ;

    public String getSFWZ() {
        return SFWZ;
    }

    public void setSFWZ(String sFWZ) {
        SFWZ = sFWZ;
    }

    private String BY1;

    public String getBY1() {
        return BY1;
    }

    /**
     * Here the parameter shares the field's name, so this. is what makes the value reach BY1; BY2
     * and BY3 rely on it the same way.
     */
    public void setBY1(String BY1) {
        this.BY1 = BY1;
    }

    private String BY2;

    public String getBY2() {
        return BY2;
    }

    public void setBY2(String BY2) {
        this.BY2 = BY2;
    }
    private String BY3;

    public String getBY3() {
        return BY3;
    }

    public void setBY3(String BY3) {
        this.BY3 = BY3;
    }
}
