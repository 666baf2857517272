/*
 * Mutable holder filled field by field through setters. DownDataManager stores and restores only
 * the id, the video path and the picture path, so any other field read from a loaded object holds
 * its default.
 */
package com.renvivan.b_common.entity;

import java.io.Serializable;

/**
 * A download task: the video and its picture (url and local file), its state and sizes. Travels
 * to the download services in the "MediaInfo" extra.
 */
public class MultimediaInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps objects that were serialized into intents readable after
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored as a String, and DownDataManager writes it to the multimedia_id column.
     */
    private String multimediaId;
    private String videoUrl;
    private String videoPath;
    private String pictureUrl;
    private String picturePath;
    private int downStatus;
    /**
     * totalSize and downSize are longs, so values beyond the int range fit.
     */
    private long totalSize;
    private long downSize;

    public String getMultimediaId() {
        return multimediaId;
    }

    public void setMultimediaId(String multimediaId) {
        this.multimediaId = multimediaId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * downSize has a setter, but no getter in this class reads it back.
     */
    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }
}
