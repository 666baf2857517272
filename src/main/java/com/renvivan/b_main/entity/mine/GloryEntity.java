/*
 * Holds one gloryName string, read and replaced through its getter and setter.
 */
package com.renvivan.b_main.entity.mine;

public class GloryEntity {

    private String gloryName;

    public String getGloryName() {
        return gloryName;
    }

    public void setGloryName(String gloryName) {
        this.gloryName = gloryName;
    }
}
