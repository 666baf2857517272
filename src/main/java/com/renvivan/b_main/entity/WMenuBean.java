package com.renvivan.b_main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A top-level video tag with its sub-tags. Serializable because MenuList travels in a Bundle.
 */
public class WMenuBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private List<WMenuSeonBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<WMenuSeonBean> getChildren() {
        return children;
    }
}
