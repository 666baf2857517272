/*
 * Holds a list of ClassTableEntity items, read and replaced whole through its getter and setter.
 */
package com.renvivan.b_main.entity.mine;

import java.util.List;

public class ClassTableList {
    private List<ClassTableEntity> list;

    public List<ClassTableEntity> getList() {
        return list;
    }

    public void setList(List<ClassTableEntity> list) {
        this.list = list;
    }
}
