/*
 * Data holder whose content fields have getters only, while likeCount, shareCount and liked also
 * have setters. A screen can therefore update counts and the liked state after a user action
 * without building a new object.
 */
package com.renvivan.b_common.entity;

import java.io.Serializable;

/**
 * One video of a list (/app/video/byTag, /app/video/recommend). Serializable because it travels
 * in the "video" extra. playCount and commentCount are Strings because they go straight to
 * setText.
 */
public class FitnessBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized objects readable after compatible field changes.
     * Changing it makes older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String fileIcon;
    private String fileUrl;
    private String playCount;
    private String commentCount;
    private int likeCount;
    private int shareCount;
    private boolean liked;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Only changes this object; nothing here sends or saves the new count.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Kept together with likeCount, so a toggle must update both to stay consistent.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
