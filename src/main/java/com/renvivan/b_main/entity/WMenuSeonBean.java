package com.renvivan.b_main.entity;

import java.io.Serializable;

/**
 * A sub-tag of a video tag: id, icon url and name.
 */
public class WMenuSeonBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String icon;
    private String name;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
