/*
 * Holds one record as a flat set of String fields behind getter and setter pairs that store and
 * return each value exactly as given. Null, empty or malformed text therefore passes through
 * unchecked, and any number or time a field carries must be parsed by the code that reads it. No
 * method reads or changes more than one field, so keeping related values consistent is the
 * caller's job. The class implements Serializable without declaring a serialVersionUID, so the
 * runtime derives one from its members; adding, removing or renaming any of them stops earlier
 * serialized copies from being read back.
 */
package com.ixnovex.model;

import java.io.Serializable;

/**
 * No constructor is declared, so the compiler's public no-argument constructor creates the object
 * with every field null until a setter runs.
 */
public class QDModel implements Serializable {
    private String ZW;
    public String getZW() {
        return ZW;
    }

    /**
     * The parameter has the field's exact name, so the this. qualifier is what routes the value to
     * the field; without it the parameter would be assigned to itself and the field would stay
     * null. DH, BY1 and the lower-case fields below rely on the same qualifier.
     */
    public void setZW(String ZW) {
        this.ZW = ZW;
    }
    private String DH;
    public String getDH() {
        return DH;
    }

    public void setDH(String DH) {
        this.DH = DH;
    }
    private String BY1;
    public String getBY1() {
        return BY1;
    }

    public void setBY1(String BY1) {
        this.BY1 = BY1;
    }
    private String reply_idcommen;
    public String getReply_idcommen() {
        return reply_idcommen;
    }

    public void setReply_idcommen(String reply_idcommen) {
        this.reply_idcommen = reply_idcommen;
    }
    private String contentcommen;
    public String getContentcommen() {
        return contentcommen;
    }

    public void setContentcommen(String contentcommen) {
        this.contentcommen = contentcommen;
    }private String create_usercommen;
    public String getCreate_usercommen() {
        return create_usercommen;
    }

    public void setCreate_usercommen(String create_usercommen) {
        this.create_usercommen = create_usercommen;
    }

    private String idcommen;
public String getIdcommen() {
        return idcommen;
        }

public void setIdcommen(String idcommen) {
        this.idcommen = idcommen;
        }private String namecommen;
public String getNamecommen() {
        return namecommen;
        }

public void setNamecommen(String namecommen) {
        this.namecommen = namecommen;
        }private String idlike;
public String getIdlike() {
        return idlike;
        }

public void setIdlike(String idlike) {
        this.idlike = idlike;
        }private String namelike;
public String getNamelike() {
        return namelike;
        }

public void setNamelike(String namelike) {
        this.namelike = namelike;
        }private String count;
/**
 * The value is text, so an unset count comes back as null rather than 0. Adding or comparing
 * counts needs parsing first, and that parsing fails on null or non-digit text.
 */
public String getCount() {
        return count;
        }

public void setCount(String count) {
        this.count = count;
        }

    /**
     * 指示位置
     */
    private String PointerSite;

    /**
     * Under the JavaBeans naming rule these accessors expose a property called pointerSite, with a
     * lower-case first letter, while the field is PointerSite. Mapping by field name and mapping
     * by accessor name therefore use different keys.
     */
    public String getPointerSite() {
        return PointerSite;
    }

    /**
     * No this. is used: the value reaches the field only because the parameter's first letter is
     * lower case. Renaming the parameter to PointerSite would make this a self-assignment;
     * HeadImage and every QDXX_ setter depend on the same case difference.
     */
    public void setPointerSite(String pointerSite) {
        PointerSite = pointerSite;
    }
    /**
     * 头像
     */
    private String HeadImage;

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }
    /**
     * 标识项目的唯一键
     */
    private String QDXX_XMID;

    /**
     * When the first two letters after get are capitals, the JavaBeans rule keeps the case, so
     * this property stays QDXX_XMID rather than becoming qDXX_XMID. The same holds for every QDXX_
     * accessor and for ZW, DH and BY1.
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

    public void setQDXX_BZ(String qDXX_BZ) {
        QDXX_BZ = qDXX_BZ;
    }
}
