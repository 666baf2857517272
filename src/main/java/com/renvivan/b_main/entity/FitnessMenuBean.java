package com.renvivan.b_main.entity;

/**
 * One entry of a tag page's sub-category grid: the sub-tag's id, icon url and name.
 */
public class FitnessMenuBean {
    private String id;
    private String icon;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
