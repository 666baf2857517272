/*
 * Stand-in for PictureSelector 2.x's PictureMimeType: the media kinds and formats the app uses.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }
}
