/*
 * Holds project quantity and name fields, two sign quantities, zsxmmc and rzsl, all as Strings
 * that plain accessors store and return unchanged.
 */
package com.ixnovex.model;

import java.io.Serializable;

public class XMS implements Serializable {
    /**
     * 项目数量
     */
    private String xmsl;
    /**
     * 项目名称
     */
    private String xmmc;

    public String getXmsl() {
        return xmsl;
    }

    public void setXmsl(String xmsl) {
        this.xmsl = xmsl;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    /**
     *签到数量
     */
    private String qdsl;
    /**
     * 签到超出任务数数量
     */
    private String qnqdsl;

    public String getQdsl() {
        return qdsl;
    }

    public void setQdsl(String qdsl) {
        this.qdsl = qdsl;
    }

    /**
     * Nothing computes qnqdsl from qdsl or any other field; the caller sets each one, and an unset
     * value reads as null, not 0.
     */
    public String getQnqdsl() {
        return qnqdsl;
    }

    public void setQnqdsl(String qnqdsl) {
        this.qnqdsl = qnqdsl;
    }

    /**
     * 资深项目
     */
    private String zsxmmc;

    public String getZsxmmc() {
        return zsxmmc;
    }

    public void setZsxmmc(String zsxmmc) {
        this.zsxmmc = zsxmmc;
    }
    private String rzsl;

    public String getRzsl() {
        return rzsl;
    }

    public void setRzsl(String rzsl) {
        this.rzsl = rzsl;
    }
}
