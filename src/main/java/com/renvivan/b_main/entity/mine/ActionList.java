/*
 * Holds a list of ActionEntity items, read and replaced whole through its accessors.
 */
package com.renvivan.b_main.entity.mine;

import java.util.List;

public class ActionList {
    private List<ActionEntity> list;

    public List<ActionEntity> getList() {
        return list;
    }

    public void setList(List<ActionEntity> list) {
        this.list = list;
    }
}
