/*
 * Carries one gloryName String for a glory list entry; it is null until set.
 */
package com.renvivan.b_user.entity;

public class GloryEntity {

    private String gloryName;

    public String getGloryName() {
        return gloryName;
    }

    public void setGloryName(String gloryName) {
        this.gloryName = gloryName;
    }
}
