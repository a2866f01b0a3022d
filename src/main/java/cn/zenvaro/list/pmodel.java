/*
 * Holds one record of twenty-four String fields. A positional constructor fills them all in one
 * step, and getters and setters then read or replace them one at a time. No value is parsed,
 * trimmed or checked, so fields such as AddTime keep exactly the text the caller gave, and null is
 * stored as null. listModel carries one instance of this class.
 */
package cn.zenvaro.list;

public class pmodel {
    /**
     * All twenty-four share the private String type because they are declared in one statement.
     * The constructor's parameter list follows this same order, so a field that is added or moved
     * must change in both places.
     */
    private String ID,title,GZQK,XGWT,XDTH,ContentNR,XMID,GCMC,TQ,BY1,BY2,GZDiary_GRPID,AddTime,
            TJTime,SLTime,GZDiary_Awaiter,GZDiary_Handler,WHR,WHRID,WHSJ,XMLX,GZDiary_JD,
            GZDiary_WD,GZDiary_WZ;

    /**
     * Every parameter is a String, so the compiler cannot catch an argument given in the wrong
     * position: a call that swaps TJTime and SLTime builds without error and stores each in the
     * other's field. Callers must follow the declared order exactly.
     */
    public pmodel(String ID, String title, String GZQK, String XGWT, String XDTH, String contentNR, String XMID, String GCMC, String TQ, String BY1, String BY2, String GZDiary_GRPID, String addTime, String TJTime, String SLTime, String GZDiary_Awaiter, String GZDiary_Handler, String WHR, String WHRID, String WHSJ, String XMLX, String GZDiary_JD, String GZDiary_WD, String GZDiary_WZ) {
        this.ID = ID;
        this.title = title;
        this.GZQK = GZQK;
        this.XGWT = XGWT;
        this.XDTH = XDTH;
        // No this. prefix is needed here or for AddTime below, because the parameters contentNR
        // and addTime begin in lower case and so do not shadow the fields ContentNR and AddTime.
        ContentNR = contentNR;
        this.XMID = XMID;
        this.GCMC = GCMC;
        this.TQ = TQ;
        this.BY1 = BY1;
        this.BY2 = BY2;
        this.GZDiary_GRPID = GZDiary_GRPID;
        AddTime = addTime;
        this.TJTime = TJTime;
        this.SLTime = SLTime;
        this.GZDiary_Awaiter = GZDiary_Awaiter;
        this.GZDiary_Handler = GZDiary_Handler;
        this.WHR = WHR;
        this.WHRID = WHRID;
        this.WHSJ = WHSJ;
        this.XMLX = XMLX;
        this.GZDiary_JD = GZDiary_JD;
        this.GZDiary_WD = GZDiary_WD;
        this.GZDiary_WZ = GZDiary_WZ;
    }

    /**
     * The getters and setters below read and write the fields directly, with no copying or
     * validation; a setter given null sets that field to null.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGZQK() {
        return GZQK;
    }

    public void setGZQK(String GZQK) {
        this.GZQK = GZQK;
    }

    public String getXGWT() {
        return XGWT;
    }

    public void setXGWT(String XGWT) {
        this.XGWT = XGWT;
    }

    public String getXDTH() {
        return XDTH;
    }

    public void setXDTH(String XDTH) {
        this.XDTH = XDTH;
    }

    public String getContentNR() {
        return ContentNR;
    }

    /**
     * As in the constructor, the assignment needs no this. because the lower-case parameter name
     * differs from the field ContentNR.
     */
    public void setContentNR(String contentNR) {
        ContentNR = contentNR;
    }

    public String getXMID() {
        return XMID;
    }

    public void setXMID(String XMID) {
        this.XMID = XMID;
    }

    public String getGCMC() {
        return GCMC;
    }

    public void setGCMC(String GCMC) {
        this.GCMC = GCMC;
    }

    public String getTQ() {
        return TQ;
    }

    public void setTQ(String TQ) {
        this.TQ = TQ;
    }

    public String getBY1() {
        return BY1;
    }

    public void setBY1(String BY1) {
        this.BY1 = BY1;
    }

    public String getBY2() {
        return BY2;
    }

    public void setBY2(String BY2) {
        this.BY2 = BY2;
    }

    public String getGZDiary_GRPID() {
        return GZDiary_GRPID;
    }

    public void setGZDiary_GRPID(String GZDiary_GRPID) {
        this.GZDiary_GRPID = GZDiary_GRPID;
    }

    public String getAddTime() {
        return AddTime;
    }

    /**
     * This uses the same unprefixed assignment as setContentNR, because the parameter addTime
     * differs in case from the field.
     */
    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getTJTime() {
        return TJTime;
    }

    public void setTJTime(String TJTime) {
        this.TJTime = TJTime;
    }

    public String getSLTime() {
        return SLTime;
    }

    public void setSLTime(String SLTime) {
        this.SLTime = SLTime;
    }

    public String getGZDiary_Awaiter() {
        return GZDiary_Awaiter;
    }

    public void setGZDiary_Awaiter(String GZDiary_Awaiter) {
        this.GZDiary_Awaiter = GZDiary_Awaiter;
    }

    public String getGZDiary_Handler() {
        return GZDiary_Handler;
    }

    public void setGZDiary_Handler(String GZDiary_Handler) {
        this.GZDiary_Handler = GZDiary_Handler;
    }

    public String getWHR() {
        return WHR;
    }

    public void setWHR(String WHR) {
        this.WHR = WHR;
    }

    public String getWHRID() {
        return WHRID;
    }

    public void setWHRID(String WHRID) {
        this.WHRID = WHRID;
    }

    public String getWHSJ() {
        return WHSJ;
    }

    public void setWHSJ(String WHSJ) {
        this.WHSJ = WHSJ;
    }

    public String getXMLX() {
        return XMLX;
    }

    public void setXMLX(String XMLX) {
        this.XMLX = XMLX;
    }

    public String getGZDiary_JD() {
        return GZDiary_JD;
    }

    public void setGZDiary_JD(String GZDiary_JD) {
        this.GZDiary_JD = GZDiary_JD;
    }

    public String getGZDiary_WD() {
        return GZDiary_WD;
    }

    public void setGZDiary_WD(String GZDiary_WD) {
        this.GZDiary_WD = GZDiary_WD;
    }

    public String getGZDiary_WZ() {
        return GZDiary_WZ;
    }

    /**
     * This is the last of the setters; each one replaces only its own field and leaves the other
     * twenty-three unchanged.
     */
    public void setGZDiary_WZ(String GZDiary_WZ) {
        this.GZDiary_WZ = GZDiary_WZ;
    }
}
