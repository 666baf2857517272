package com.renvivan.b_common.entity.comm;

/**
 * One picture of a comment: its url and its width and height as text.
 */
public class CommIcons {

    private String url;
    private String w;
    private String h;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(String w) {
        this.w = w;
    }

    public void setH(String h) {
        this.h = h;
    }
}
