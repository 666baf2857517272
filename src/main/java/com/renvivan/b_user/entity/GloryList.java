/*
 * Wraps the GloryEntity list that UserRequestManager.setGlory requests and UserActivity hands to
 * its GloryAdapter.
 */
package com.renvivan.b_user.entity;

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
