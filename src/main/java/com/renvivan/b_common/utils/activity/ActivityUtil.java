/*
 * getWidth fills a DisplayMetrics from the Activity's default display and returns its width in
 * pixels.
 */
package com.renvivan.b_common.utils.activity;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Activity 相关的工具
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    /** 屏幕宽度（像素） */
    public static int getWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
