/*
 * Holds one person's id, name, post and picture fields, a department name with a project figure,
 * and eight count fields. Each count is paired with a companion field of the same name plus Order.
 * Every field is a String and every accessor stores or returns its value unchanged, so a count and
 * its Order companion are set independently and nothing checks that they agree. The class is
 * Serializable with no declared serialVersionUID, so adding or renaming a field changes the
 * derived version.
 */
package com.ixnovex.model;

import java.io.Serializable;

/**
 * No constructor is declared, so every field starts null.
 */
public class ZSXDD implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * 名称
     */
    private String Person_Name;

    /**
     * Under the JavaBeans rule this property is person_Name: only the first letter is lowered,
     * because the second letter is already lower case. Person_DepartmentID and Person_ZP map the
     * same way.
     */
    public String getPerson_Name() {
        return Person_Name;
    }

    /**
     * No this. is used; the assignment relies on the parameter's lower-case first letter. Giving
     * the parameter the field's exact name would leave Person_Name unset, and the other two
     * Person_ setters work the same way.
     */
    public void setPerson_Name(String person_Name) {
        Person_Name = person_Name;
    }
    /**
     * 岗位ID
     */
    private String Person_DepartmentID;
    public String getPerson_DepartmentID() {
        return Person_DepartmentID;
    }

    public void setPerson_DepartmentID(String person_DepartmentID) {
        Person_DepartmentID = person_DepartmentID;
    }
    /**
     * 头像
     */
    private String Person_ZP;
    public String getPerson_ZP() {
        return Person_ZP;
    }

    public void setPerson_ZP(String person_ZP) {
        Person_ZP = person_ZP;
    }

    /**
     * 最近图像
     */
    private String recentimage;

    public String getRecentimage() {
        return recentimage;
    }

    public void setRecentimage(String recentimage) {
        this.recentimage = recentimage;
    }

    /**
     * A count and its Order field are separate values: setting zcs leaves zcsOrder as it was.
     * Callers therefore fill both fields of every pair.
     */
    private String zcs;
    private String zcsOrder;

    public String getZcs() {
        return zcs;
    }

    public void setZcs(String zcs) {
        this.zcs = zcs;
    }

    public String getZcsOrder() {
        return zcsOrder;
    }

    public void setZcsOrder(String zcsOrder) {
        this.zcsOrder = zcsOrder;
    }

    /**
     * 打卡次数
     */
    private String dmcs;
    /**
     * 打卡次数（排序）
     */
    private String dmcsOrder;

    public String getDmcs() {
        return dmcs;
    }

    public void setDmcs(String dmcs) {
        this.dmcs = dmcs;
    }

    /**
     * If Order values are compared as strings, the comparison goes character by character, so "10"
     * sorts before "9" and an empty string sorts before any digit. Numeric order needs parsing
     * first, and that parsing fails on null or non-digit text.
     */
    public String getDmcsOrder() {
        return dmcsOrder;
    }

    public void setDmcsOrder(String dmcsOrder) {
        this.dmcsOrder = dmcsOrder;
    }

    /**
     * 电话次数
     */
    private String dhcs;
    /**
     * 电话次数（排序）
     */
    private String dhcsOrder;

    public String getDhcs() {
        return dhcs;
    }

    public void setDhcs(String dhcs) {
        this.dhcs = dhcs;
    }

    public String getDhcsOrder() {
        return dhcsOrder;
    }

    public void setDhcsOrder(String dhcsOrder) {
        this.dhcsOrder = dhcsOrder;
    }

    private String ddwxqqcs;
    private String ddwxqqcsOrder;

    public String getDdwxqqcs() {
        return ddwxqqcs;
    }

    public void setDdwxqqcs(String ddwxqqcs) {
        this.ddwxqqcs = ddwxqqcs;
    }

    public String getDdwxqqcsOrder() {
        return ddwxqqcsOrder;
    }

    public void setDdwxqqcsOrder(String ddwxqqcsOrder) {
        this.ddwxqqcsOrder = ddwxqqcsOrder;
    }
    /**
     * 其他次数
     */
    private String qtcs;
    /**
     * 其他次数（排序）
     */
    private String qtcsOrder;

    public String getQtcs() {
        return qtcs;
    }

    public void setQtcs(String qtcs) {
        this.qtcs = qtcs;
    }

    public String getQtcsOrder() {
        return qtcsOrder;
    }

    public void setQtcsOrder(String qtcsOrder) {
        this.qtcsOrder = qtcsOrder;
    }

    /**
     * 会访次数
     */
    private String hfcs;
    /**
     * 会访次数（排序）
     */
    private String hfcsOrder;

    public String getHfcs() {
        return hfcs;
    }

    public void setHfcs(String hfcs) {
        this.hfcs = hfcs;
    }

    public String getHfcsOrder() {
        return hfcsOrder;
    }

    public void setHfcsOrder(String hfcsOrder) {
        this.hfcsOrder = hfcsOrder;
    }
    /**
     * 部门名称
     */
    private String bmmc;
    /**
     * 部分项目数
     */
    private String bfxms;

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    /**
     * bfxms is text with no link to bmmc or to the counts; an unset value reads as null.
     */
    public String getBfxms() {
        return bfxms;
    }

    public void setBfxms(String bfxms) {
        this.bfxms = bfxms;
    }

    /**
     * 签到数
     */
    private String qd;
    /**
     * 签到数（排序）
     */
    private String qdOrder;

    public String getQd() {
        return qd;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }

    public String getQdOrder() {
        return qdOrder;
    }

    public void setQdOrder(String qdOrder) {
        this.qdOrder = qdOrder;
    }
    /**
     * 沉睡次数
     */
    private String cccs;
    /**
     * 沉睡次数(排序)
     */
    private String cccsOrder;

    public String getCccs() {
        return cccs;
    }

    public void setCccs(String cccs) {
        this.cccs = cccs;
    }

    public String getCccsOrder() {
        return cccsOrder;
    }

    public void setCccsOrder(String cccsOrder) {
        this.cccsOrder = cccsOrder;
    }


}
