/*
 * Describes one media item picked on the device and passes between screens as a Serializable
 * extra. That works because every field is a primitive or a String. The constructor fixes the
 * metadata. Afterwards only path, cover and the selection flag can change, so a caller can point
 * the item at another file or cover without rebuilding it.
 */
package com.renvivan.b_common.entity.upload;

import java.io.Serializable;

/**
 * 本地选出的媒体（视频、图片或录好的语音），通过 Intent extra "video" 传递。
 */
public class LocalVideoBean implements Serializable {

    private int id;
    /**
     * In seconds, while duration below is in milliseconds, so the two cannot be swapped without
     * converting.
     */
    private int recordTime;      // 语音时长（秒）
    private String mediaType;    // "video" / "img" / "audio"
    private String path;         // 本地文件路径
    private String cover;        // 封面（本地路径）
    private String name;
    private String resolution;   // 分辨率，如 "1280x720"
    private String mimeType;
    private long duration;       // 时长（毫秒）
    private int width;
    private int height;
    private String date;
    /**
     * Not a constructor argument, so every new item starts unchecked until setChoosed is called.
     */
    private boolean choosed;     // 列表里是否勾选

    public LocalVideoBean(int id, int recordTime, String mediaType, String path, String cover,
                          String name, String resolution, String mimeType, long duration,
                          int width, int height, String date) {
        this.id = id;
        this.recordTime = recordTime;
        this.mediaType = mediaType;
        this.path = path;
        this.cover = cover;
        this.name = name;
        this.resolution = resolution;
        this.mimeType = mimeType;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.date = date;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getResolution() {
        return resolution;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
