/*
 * Writes the bitmap to path as a JPEG at quality 80, replacing any existing file; an IOException
 * is printed and swallowed, so callers get no failure signal.
 */
package com.renvivan.b_common.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩: writes the bitmap as a JPEG file.
 */
public class NativeUtil {

    public static void compressBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
