/*
 * Holds a list of OrderClassEntity items in a package-private field, also reachable through
 * accessors.
 */
package com.renvivan.b_main.entity.mine;

import java.util.List;

public class OrderClassList {
    List<OrderClassEntity> list;

    public List<OrderClassEntity> getList() {
        return list;
    }

    public void setList(List<OrderClassEntity> list) {
        this.list = list;
    }
}
