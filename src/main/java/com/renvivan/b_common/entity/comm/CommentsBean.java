package com.renvivan.b_common.entity.comm;

import java.util.List;

/**
 * One comment of a video. images is set for a picture comment, videos for a video comment; both
 * stay null for a text comment.
 */
public class CommentsBean {

    private int id;
    private String username;
    private String usericon;
    private String content;
    private String time;
    private List<CommIcons> images;
    private CommVideo videos;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsericon() {
        return usericon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public List<CommIcons> getImages() {
        return images;
    }

    public void setImages(List<CommIcons> images) {
        this.images = images;
    }

    public CommVideo getVideos() {
        return videos;
    }

    public void setVideos(CommVideo videos) {
        this.videos = videos;
    }
}
