/*
 * Holds a list of ClassRecordEntity items, read and replaced whole through its getter and setter.
 */
package com.renvivan.b_main.entity.mine;

import java.util.List;

public class ClassRecordList {
    private List<ClassRecordEntity> list;

    public List<ClassRecordEntity> getList() {
        return list;
    }

    public void setList(List<ClassRecordEntity> list) {
        this.list = list;
    }
}
