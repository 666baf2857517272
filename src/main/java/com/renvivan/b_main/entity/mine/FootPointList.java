/*
 * Holds a list of FootPointEntity items, read and replaced whole through its accessors.
 */
package com.renvivan.b_main.entity.mine;

import java.util.List;

public class FootPointList {
    private List<FootPointEntity> list;

    public List<FootPointEntity> getList() {
        return list;
    }

    public void setList(List<FootPointEntity> list) {
        this.list = list;
    }
}
