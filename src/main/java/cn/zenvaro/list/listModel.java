/*
 * Groups one pmodel with a zcount string and three lists of commentlist_m, tp_m and pylist_m
 * items. The constructor and setters store the references they are given, and the getters return
 * those same objects, so the caller and this instance share state.
 */
package cn.zenvaro.list;

import java.util.ArrayList;
import java.util.List;

public class listModel {
    private String zcount;
    private pmodel pmodel;
    /**
     * The constructor always overwrites these empty ArrayList defaults, so passing null for a list
     * leaves that field null rather than empty.
     */
    private List<commentlist_m> commentlist = new ArrayList<>();
    private List<tp_m> tp = new ArrayList<>();
    private List<pylist_m> pylist = new ArrayList<>();

    public listModel(String zcount, pmodel pmodel, List<commentlist_m> commentlist, List<tp_m> tp, List<pylist_m> pylist) {
        this.zcount = zcount;
        this.pmodel = pmodel;
        this.commentlist = commentlist;
        this.tp = tp;
        this.pylist = pylist;
    }

    public String getZcount() {
        return zcount;
    }

    public void setZcount(String zcount) {
        this.zcount = zcount;
    }

    public cn.zenvaro.list.pmodel getPmodel() {
        return pmodel;
    }

    public void setPmodel(cn.zenvaro.list.pmodel pmodel) {
        this.pmodel = pmodel;
    }

    public List<cn.zenvaro.list.commentlist_m> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(List<cn.zenvaro.list.commentlist_m> commentlist) {
        this.commentlist = commentlist;
    }

    public List<cn.zenvaro.list.tp_m> getTp() {
        return tp;
    }

    public void setTp(List<cn.zenvaro.list.tp_m> tp) {
        this.tp = tp;
    }

    public List<cn.zenvaro.list.pylist_m> getPylist() {
        return pylist;
    }

    public void setPylist(List<cn.zenvaro.list.pylist_m> pylist) {
        this.pylist = pylist;
    }
}
