package com.renvivan.b_common.entity.comm;

/**
 * The video of a comment: its url (vUrl), its cover (vIcon) and its size in pixels.
 */
public class CommVideo {

    private String vUrl;
    private String vIcon;
    private int w;
    private int h;

    public void setvUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public String getvIcon() {
        return vIcon;
    }

    public void setvIcon(String vIcon) {
        this.vIcon = vIcon;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }
}
