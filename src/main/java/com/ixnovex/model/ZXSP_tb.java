package com.ixnovex.model;

import java.io.Serializable;

/**
 * 按地区统计的表格行实体类
 */
public class ZXSP_tb implements Serializable {
    /**
     * 序号
     */
    private String xh;

    /**
     * 地区
     */
    private String dq;

    /**
     * 项目数
     */
    private String xms;

    /**
     * 指标
     */
    private String zb;

    /**
     * 总投资
     */
    private String ztz;

    /**
     * 总指标
     */
    private String zzb;

    /**
     * 获取序号
     * @return 序号
     */
    public String getXh() {
        // The serial number is a string. Sorting rows by it as text puts "10" before "2".
        return xh;
    }

    /**
     * 设置序号
     * @param xh 序号
     */
    public void setXh(String xh) {
        this.xh = xh;
    }

    /**
     * 获取地区
     * @return 地区
     */
    public String getDq() {
        return dq;
    }

    /**
     * 设置地区
     * @param dq 地区
     */
    public void setDq(String dq) {
        this.dq = dq;
    }

    /**
     * 获取项目数
     * @return 项目数
     */
    public String getXms() {
        return xms;
    }

    /**
     * 设置项目数
     * @param xms 项目数
     */
    public void setXms(String xms) {
        // The project count is held as text. Summing counts needs parsing, which fails on null or
        // non-numeric values.
        this.xms = xms;
    }

    /**
     * 获取指标
     * @return 指标
     */
    public String getZb() {
        return zb;
    }

    /**
     * 设置指标
     * @param zb 指标
     */
    public void setZb(String zb) {
        this.zb = zb;
    }

    /**
     * 获取总投资
     * @return 总投资
     */
    public String getZtz() {
        return ztz;
    }

    /**
     * 设置总投资
     * @param ztz 总投资
     */
    public void setZtz(String ztz) {
        // The total investment is stored as text, so its unit and decimal precision are kept
        // exactly as the caller supplied them.
        this.ztz = ztz;
    }

    /**
     * 获取总指标
     * @return 总指标
     */
    public String getZzb() {
        return zzb;
    }

    /**
     * 设置总指标
     * @param zzb 总指标
     */
    public void setZzb(String zzb) {
        // The total indicator is set independently of the indicator. Nothing here keeps the two
        // consistent.
        this.zzb = zzb;
    }
}
