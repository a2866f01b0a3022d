package com.ixnovex.model;

import java.io.Serializable;

/**
 * 业务申请记录实体类
 * 封装业务申请记录的基本信息
 */
public class ZXSP2 implements Serializable {
    /**
     * 记录id
     */
    private String ID;
    /**
     * 业务名称
     */
    private String YWMC;
    /**
     * 项目代码
     */
    private String XMDM;
    /**
     * 业务编码
     */
    private String YWBM;
    /**
     * 事项编码
     */
    private String SXBM;
    /**
     * 申请人
     */
    private String SQR;
    /**
     * 联系人
     */
    private String LXR;
    /**
     * 申请时间
     */
    private String SQSJ;
    /**
     * 受理时间
     */
    private String SLSJ;
    /**
     * 承诺办结日期
     */
    private String CNRQ;
    /**
     * 办结日期
     */
    private String BJRQ;
    /**
     * 办结状态
     */
    private String BJZT;
    /**
     * 预留字段1
     */
    private String BY1;
    /**
     * 预留字段2
     */
    private String BY2;
    /**
     * 预留字段3
     */
    private String BY3;

    /**
     * 获取记录id
     * @return 记录id
     */
    public String getID() {
        // Returns null until setID is called, because the field has no default. Callers must
        // handle an unset id.
        return ID;
    }

    /**
     * 设置记录id
     * @param iD 记录id
     */
    public void setID(String iD) {
        // Stores the value exactly as given. There is no null check, trimming or format check, so
        // an empty or duplicate id is accepted here unchanged.
        this.ID = iD;
    }

    /**
     * 获取项目代码
     * @return 项目代码
     */
    public String getXMDM() {
        return XMDM;
    }

    /**
     * 设置项目代码
     * @param xMDM 项目代码
     */
    public void setXMDM(String xMDM) {
        this.XMDM = xMDM;
    }

    /**
     * 获取业务名称
     * @return 业务名称
     */
    public String getYWMC() {
        return YWMC;
    }

    /**
     * 设置业务名称
     * @param yWMC 业务名称
     */
    public void setYWMC(String yWMC) {
        this.YWMC = yWMC;
    }

    /**
     * 获取业务编码
     * @return 业务编码
     */
    public String getYWBM() {
        return YWBM;
    }

    /**
     * 设置业务编码
     * @param yWBM 业务编码
     */
    public void setYWBM(String yWBM) {
        this.YWBM = yWBM;
    }

    /**
     * 获取事项编码
     * @return 事项编码
     */
    public String getSXBM() {
        return SXBM;
    }

    /**
     * 设置事项编码
     * @param sXBM 事项编码
     */
    public void setSXBM(String sXBM) {
        this.SXBM = sXBM;
    }

    /**
     * 获取申请人
     * @return 申请人
     */
    public String getSQR() {
        return SQR;
    }

    /**
     * 设置申请人
     * @param sQR 申请人
     */
    public void setSQR(String sQR) {
        this.SQR = sQR;
    }

    /**
     * 获取联系人
     * @return 联系人
     */
    public String getLXR() {
        return LXR;
    }

    /**
     * 设置联系人
     * @param lXR 联系人
     */
    public void setLXR(String lXR) {
        this.LXR = lXR;
    }

    /**
     * 获取申请时间
     * @return 申请时间
     */
    public String getSQSJ() {
        return SQSJ;
    }

    /**
     * 设置申请时间
     * @param sQSJ 申请时间
     */
    public void setSQSJ(String sQSJ) {
        // The application time is kept as plain text, not as a date. Its format is whatever the
        // caller supplies, and nothing here parses or checks it.
        this.SQSJ = sQSJ;
    }

    /**
     * 获取受理时间
     * @return 受理时间
     */
    public String getSLSJ() {
        return SLSJ;
    }

    /**
     * 设置受理时间
     * @param sLSJ 受理时间
     */
    public void setSLSJ(String sLSJ) {
        // The acceptance time is also free text. No ordering against the application time is
        // enforced, so an acceptance earlier than the application is stored as is.
        this.SLSJ = sLSJ;
    }

    /**
     * 获取承诺办结日期
     * @return 承诺办结日期
     */
    public String getCNRQ() {
        return CNRQ;
    }

    /**
     * 设置承诺办结日期
     * @param cNRQ 承诺办结日期
     */
    public void setCNRQ(String cNRQ) {
        // The promised completion date is text. Comparing it with the completion date needs
        // parsing by the caller, because string order matches date order only for a fixed-width,
        // year-first format.
        this.CNRQ = cNRQ;
    }

    /**
     * 获取办结日期
     * @return 办结日期
     */
    public String getBJRQ() {
        return BJRQ;
    }

    /**
     * 设置办结日期
     * @param bJRQ 办结日期
     */
    public void setBJRQ(String bJRQ) {
        this.BJRQ = bJRQ;
    }

    /**
     * 获取办结状态
     * @return 办结状态
     */
    public String getBJZT() {
        return BJZT;
    }

    /**
     * 设置办结状态
     * @param bJZT 办结状态
     */
    public void setBJZT(String bJZT) {
        // The completion status is an unrestricted string. No set of allowed values is enforced
        // here.
        this.BJZT = bJZT;
    }

    /**
     * 获取预留字段1
     * @return 预留字段1
     */
    public String getBY1() {
        return BY1;
    }

    /**
     * 设置预留字段1
     * @param bY1 预留字段1
     */
    public void setBY1(String bY1) {
        // The three reserved fields take any string, including null. This class gives them no
        // meaning.
        this.BY1 = bY1;
    }

    /**
     * 获取预留字段2
     * @return 预留字段2
     */
    public String getBY2() {
        return BY2;
    }

    /**
     * 设置预留字段2
     * @param bY2 预留字段2
     */
    public void setBY2(String bY2) {
        this.BY2 = bY2;
    }

    /**
     * 获取预留字段3
     * @return 预留字段3
     */
    public String getBY3() {
        return BY3;
    }

    /**
     * 设置预留字段3
     * @param bY3 预留字段3
     */
    public void setBY3(String bY3) {
        this.BY3 = bY3;
    }
}
