/*
 * Wraps one list of listModel records; the constructor, getter and setter all pass the same list
 * reference through.
 */
package cn.zenvaro.list;

import java.util.ArrayList;
import java.util.List;

public class Model_List {
    private List<listModel> list = new ArrayList<>();

    public Model_List(List<listModel> list){
        this.list=list;
    }

    public List<listModel> getList() {
        return list;
    }

    public void setList(List<listModel> list) {
        this.list = list;
    }
}
