/*
 * Holds one record of thirteen String fields, all prefixed GZDiaryFJ_. A positional constructor
 * sets them together, and getters and setters then read or replace them one at a time. Every
 * value, including FileContent, is kept as the exact String given, with no parsing, decoding or
 * length limit applied here; null is stored as null.
 */
package cn.zenvaro.list;

public class tp_m {
    /**
     * The fields are listed one per line, and the constructor takes them in this same order, so an
     * added field must go in both places at the matching position.
     */
    private String GZDiaryFJ_GRPID,
            GZDiaryFJ_XH,
            GZDiaryFJ_FileName,
            GZDiaryFJ_FileType,
            GZDiaryFJ_FileContent,
            GZDiaryFJ_WHRID,
            GZDiaryFJ_WHR,
            GZDiaryFJ_WHSJ,
            GZDiaryFJ_FullName,
            GZDiaryFJ_WZ,
            GZDiaryFJ_SJXH,
            GZDiaryFJ_JD,
            GZDiaryFJ_WD;

    /**
     * Thirteen String parameters in a row mean a misplaced argument still compiles: passing
     * FileName and FullName in swapped order stores each in the other's field without any error.
     * Match the declaration order above.
     */
    public tp_m(String GZDiaryFJ_GRPID, String GZDiaryFJ_XH, String GZDiaryFJ_FileName, String GZDiaryFJ_FileType,
                String GZDiaryFJ_FileContent, String GZDiaryFJ_WHRID, String GZDiaryFJ_WHR, String GZDiaryFJ_WHSJ,
                String GZDiaryFJ_FullName, String GZDiaryFJ_WZ, String GZDiaryFJ_SJXH, String GZDiaryFJ_JD, String GZDiaryFJ_WD) {
        this.GZDiaryFJ_GRPID = GZDiaryFJ_GRPID;
        this.GZDiaryFJ_XH = GZDiaryFJ_XH;
        this.GZDiaryFJ_FileName = GZDiaryFJ_FileName;
        this.GZDiaryFJ_FileType = GZDiaryFJ_FileType;
        this.GZDiaryFJ_FileContent = GZDiaryFJ_FileContent;
        this.GZDiaryFJ_WHRID = GZDiaryFJ_WHRID;
        this.GZDiaryFJ_WHR = GZDiaryFJ_WHR;
        this.GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ;
        this.GZDiaryFJ_FullName = GZDiaryFJ_FullName;
        this.GZDiaryFJ_WZ = GZDiaryFJ_WZ;
        this.GZDiaryFJ_SJXH = GZDiaryFJ_SJXH;
        this.GZDiaryFJ_JD = GZDiaryFJ_JD;
        this.GZDiaryFJ_WD = GZDiaryFJ_WD;
    }

    public String getGZDiaryFJ_GRPID() {
        return GZDiaryFJ_GRPID;
    }

    public void setGZDiaryFJ_GRPID(String GZDiaryFJ_GRPID) {
        this.GZDiaryFJ_GRPID = GZDiaryFJ_GRPID;
    }

    /**
     * Returns the text as stored. Sorting records by this or by SJXH with String.compareTo is
     * lexical, so "10" orders before "9" unless the caller parses the values first.
     */
    public String getGZDiaryFJ_XH() {
        return GZDiaryFJ_XH;
    }

    public void setGZDiaryFJ_XH(String GZDiaryFJ_XH) {
        this.GZDiaryFJ_XH = GZDiaryFJ_XH;
    }

    public String getGZDiaryFJ_FileName() {
        return GZDiaryFJ_FileName;
    }

    public void setGZDiaryFJ_FileName(String GZDiaryFJ_FileName) {
        this.GZDiaryFJ_FileName = GZDiaryFJ_FileName;
    }

    public String getGZDiaryFJ_FileType() {
        return GZDiaryFJ_FileType;
    }

    public void setGZDiaryFJ_FileType(String GZDiaryFJ_FileType) {
        this.GZDiaryFJ_FileType = GZDiaryFJ_FileType;
    }

    /**
     * Returns the String reference held in the field, so large content is not copied on each call;
     * because String is immutable, callers cannot change the stored value through it.
     */
    public String getGZDiaryFJ_FileContent() {
        return GZDiaryFJ_FileContent;
    }

    public void setGZDiaryFJ_FileContent(String GZDiaryFJ_FileContent) {
        this.GZDiaryFJ_FileContent = GZDiaryFJ_FileContent;
    }

    public String getGZDiaryFJ_WHRID() {
        return GZDiaryFJ_WHRID;
    }

    public void setGZDiaryFJ_WHRID(String GZDiaryFJ_WHRID) {
        this.GZDiaryFJ_WHRID = GZDiaryFJ_WHRID;
    }

    public String getGZDiaryFJ_WHR() {
        return GZDiaryFJ_WHR;
    }

    public void setGZDiaryFJ_WHR(String GZDiaryFJ_WHR) {
        this.GZDiaryFJ_WHR = GZDiaryFJ_WHR;
    }

    public String getGZDiaryFJ_WHSJ() {
        return GZDiaryFJ_WHSJ;
    }

    public void setGZDiaryFJ_WHSJ(String GZDiaryFJ_WHSJ) {
        this.GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ;
    }

    public String getGZDiaryFJ_FullName() {
        return GZDiaryFJ_FullName;
    }

    public void setGZDiaryFJ_FullName(String GZDiaryFJ_FullName) {
        this.GZDiaryFJ_FullName = GZDiaryFJ_FullName;
    }

    public String getGZDiaryFJ_WZ() {
        return GZDiaryFJ_WZ;
    }

    public void setGZDiaryFJ_WZ(String GZDiaryFJ_WZ) {
        this.GZDiaryFJ_WZ = GZDiaryFJ_WZ;
    }

    public String getGZDiaryFJ_SJXH() {
        return GZDiaryFJ_SJXH;
    }

    public void setGZDiaryFJ_SJXH(String GZDiaryFJ_SJXH) {
        this.GZDiaryFJ_SJXH = GZDiaryFJ_SJXH;
    }

    public String getGZDiaryFJ_JD() {
        return GZDiaryFJ_JD;
    }

    public void setGZDiaryFJ_JD(String GZDiaryFJ_JD) {
        this.GZDiaryFJ_JD = GZDiaryFJ_JD;
    }

    public String getGZDiaryFJ_WD() {
        return GZDiaryFJ_WD;
    }

    /**
     * Like the other setters, this replaces one field by reference and performs no check, so any
     * text or null is accepted.
     */
    public void setGZDiaryFJ_WD(String GZDiaryFJ_WD) {
        this.GZDiaryFJ_WD = GZDiaryFJ_WD;
    }
}
