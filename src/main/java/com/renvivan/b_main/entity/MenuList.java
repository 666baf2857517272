/*
 * Serializable holder for a list of WMenuBean items under homeTag, read and replaced whole through
 * its getter and setter.
 */
package com.renvivan.b_main.entity;

import java.io.Serializable;
import java.util.List;

public class MenuList implements Serializable {
    private static final long serialVersionUID = -7370909438225653390L;
    
    private List<WMenuBean> homeTag;

    public List<WMenuBean> getHomeTag() {
        return homeTag;
    }

    public void setHomeTag(List<WMenuBean> homeTag) {
        this.homeTag = homeTag;
    }
}
