/*
 * Stand-in for PictureSelector 2.x's LocalMedia: one picked item.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Holds only a path, a crop path and a size, fewer fields than PictureSelector's.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String cutPath;
    private int width;
    private int height;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
