/*
 * Holds a list of CoachEntity items, read and replaced whole through its accessors.
 */
package com.renvivan.b_main.entity.gym;

import java.util.List;

public class CoachList {
    private List<CoachEntity> list;

    public List<CoachEntity> getList() {
        return list;
    }

    public void setList(List<CoachEntity> list) {
        this.list = list;
    }
}
