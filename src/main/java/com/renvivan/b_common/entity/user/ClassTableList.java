/*
 * Holds timetable rows as a list of ClassTableEntity; the list stays null until setList.
 */
package com.renvivan.b_common.entity.user;

import java.util.List;

/**
 * 课表表格
 */
public class ClassTableList {
    private List<ClassTableEntity> list;

    public List<ClassTableEntity> getList() {
        return list;
    }

    public void setList(List<ClassTableEntity> list) {
        this.list = list;
    }

}
