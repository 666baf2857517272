/*
 * Holds the state of one video download: its status, progress, video path and an optional picture,
 * all mutable through setters after construction.
 */
package com.renvivan.b_main.ottoEvent;

import com.renvivan.b_common.entity.DownStatus;

public class VideoDownEvent {

    /**
     * Stored exactly as given; nothing here limits its range.
     */
    private int progress;
    private DownStatus downStatus;
    private String videoPath;
    private String picture;

    /**
     * picture is left unset here, so it stays null until setPicture is called.
     */
    public VideoDownEvent(DownStatus downStatus, int progress, String videoPath) {
        this.progress = progress;
        this.downStatus = downStatus;
        this.videoPath = videoPath;
    }

    /**
     * 获取picture值
     *
     * @return picture 返回picture值
     */
    public String getPicture() {
        return picture;
    }

    /**
     * 设置picture值
     *
     * @param picture 设置 picture的值
     */
    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public DownStatus getDownStatus() {
        return downStatus;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setDownStatus(DownStatus downStatus) {
        this.downStatus = downStatus;
    }
}
