/*
 * Holds one record as HeadImage plus the QDXX_ fields, each a String whose getter and setter store
 * and return it unchanged. Every field and accessor here has the same name in QDModel, so values
 * can be copied between the two by matching names, though QDModel's other fields have no
 * counterpart here. As a Serializable class with no declared serialVersionUID, any change to its
 * members changes the derived version and blocks reading older serialized copies.
 */
package com.ixnovex.model;

import java.io.Serializable;

/**
 * With no constructor declared, new instances start with every field null.
 */
public class QDModel_new implements Serializable {
    /**
     * 头像
     */
    private String HeadImage;

    public String getHeadImage() {
        return HeadImage;
    }

    /**
     * The assignment omits this. and relies on the parameter's lower-case first letter differing
     * from the field's. Every setter in this class does the same, so matching the field's case
     * would leave the field unset.
     */
    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    /**
     * 标识项目的唯一键
     */
    private String QDXX_XMID;

    /**
     * Because QDXX begins with two capitals, the JavaBeans rule keeps the property name QDXX_XMID
     * as written, while getHeadImage yields headImage.
     */
    public String getQDXX_XMID() {
        return QDXX_XMID;
    }

    public void setQDXX_XMID(String qDXX_XMID) {
        QDXX_XMID = qDXX_XMID;
    }

    private String QDXX_XMMC;

    public String getQDXX_XMMC() {
        return QDXX_XMMC;
    }

    public void setQDXX_XMMC(String qDXX_XMMC) {
        QDXX_XMMC = qDXX_XMMC;
    }

    private String QDXX_XMKH;

    public String getQDXX_XMKH() {
        return QDXX_XMKH;
    }

    public void setQDXX_XMKH(String qDXX_XMKH) {
        QDXX_XMKH = qDXX_XMKH;
    }

    private String QDXX_ID;

    public String getQDXX_ID() {
        return QDXX_ID;
    }

    public void setQDXX_ID(String qDXX_ID) {
        QDXX_ID = qDXX_ID;
    }

    private String QDXX_RYID;

    public String getQDXX_RYID() {
        return QDXX_RYID;
    }

    public void setQDXX_RYID(String qDXX_RYID) {
        QDXX_RYID = qDXX_RYID;
    }

    private String QDXX_RYMC;

    public String getQDXX_RYMC() {
        return QDXX_RYMC;
    }

    public void setQDXX_RYMC(String qDXX_RYMC) {
        QDXX_RYMC = qDXX_RYMC;
    }

    private String QDXX_BMMC;

    public String getQDXX_BMMC() {
        return QDXX_BMMC;
    }

    public void setQDXX_BMMC(String qDXX_BMMC) {
        QDXX_BMMC = qDXX_BMMC;
    }

    private String QDXX_SX;

    public String getQDXX_SX() {
        return QDXX_SX;
    }

    public void setQDXX_SX(String qDXX_SX) {
        QDXX_SX = qDXX_SX;
    }

    private String QDXX_QDSJ;

    public String getQDXX_QDSJ() {
        return QDXX_QDSJ;
    }

    public void setQDXX_QDSJ(String qDXX_QDSJ) {
        QDXX_QDSJ = qDXX_QDSJ;
    }

    private String QDXX_JD;

    public String getQDXX_JD() {
        return QDXX_JD;
    }

    public void setQDXX_JD(String qDXX_JD) {
        QDXX_JD = qDXX_JD;
    }

    private String QDXX_WD;

    public String getQDXX_WD() {
        return QDXX_WD;
    }

    public void setQDXX_WD(String qDXX_WD) {
        QDXX_WD = qDXX_WD;
    }

    private String QDXX_DZ;

    public String getQDXX_DZ() {
        return QDXX_DZ;
    }

    public void setQDXX_DZ(String qDXX_DZ) {
        QDXX_DZ = qDXX_DZ;
    }

    private String QDXX_Image;

    public String getQDXX_Image() {
        return QDXX_Image;
    }

    public void setQDXX_Image(String qDXX_Image) {
        QDXX_Image = qDXX_Image;
    }

    private String QDXX_JL;

    public String getQDXX_JL() {
        return QDXX_JL;
    }

    public void setQDXX_JL(String qDXX_JL) {
        QDXX_JL = qDXX_JL;
    }

    private String QDXX_JG;

    public String getQDXX_JG() {
        return QDXX_JG;
    }

    public void setQDXX_JG(String qDXX_JG) {
        QDXX_JG = qDXX_JG;
    }

    private String QDXX_BZ;

    public String getQDXX_BZ() {
        return QDXX_BZ;
    }

    /**
     * Like the other setters, this one accepts null or empty text, and getQDXX_BZ then returns
     * exactly that.
     */
    public void setQDXX_BZ(String qDXX_BZ) {
        QDXX_BZ = qDXX_BZ;
    }

}
