/*
 * Holds a list of GloryEntity items, read and replaced whole through its accessors.
 */
package com.renvivan.b_main.entity.mine;

import java.util.List;

public class GloryList {
    private List<GloryEntity> list;

    public List<GloryEntity> getList() {
        return list;
    }

    public void setList(List<GloryEntity> list) {
        this.list = list;
    }
}
