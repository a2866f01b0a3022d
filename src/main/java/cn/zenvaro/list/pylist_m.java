/*
 * Holds one record of seven String fields, set together by a positional constructor and later read
 * or replaced one at a time. The names WHR, WHRID and WHSJ repeat fields of pmodel, but nothing in
 * this class links the two.
 */
package cn.zenvaro.list;

public class pylist_m {
    private String ID,GZRZID,WHR,WHRID,WHSJ,NR,CType;

    /**
     * The seven String parameters come in field order, so an argument swapped by position compiles
     * without warning, for example NR passed where CType belongs.
     */
    public pylist_m(String ID, String GZRZID, String WHR, String WHRID, String WHSJ, String NR, String CType) {
        this.ID = ID;
        this.GZRZID = GZRZID;
        this.WHR = WHR;
        this.WHRID = WHRID;
        this.WHSJ = WHSJ;
        this.NR = NR;
        this.CType = CType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getGZRZID() {
        return GZRZID;
    }

    public void setGZRZID(String GZRZID) {
        this.GZRZID = GZRZID;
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

    public String getNR() {
        return NR;
    }

    public void setNR(String NR) {
        this.NR = NR;
    }

    public String getCType() {
        return CType;
    }

    public void setCType(String CType) {
        this.CType = CType;
    }
}
