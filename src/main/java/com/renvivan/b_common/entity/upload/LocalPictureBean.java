/*
 * Wraps the local file path of one picked picture, fixed at construction and exposed read-only.
 */
package com.renvivan.b_common.entity.upload;

/**
 * 本地图片
 */
public class LocalPictureBean {

    private String path;   // 本地文件路径

    public LocalPictureBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
