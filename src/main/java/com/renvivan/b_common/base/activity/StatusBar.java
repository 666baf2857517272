/*
 * Adds FLAG_TRANSLUCENT_STATUS to the activity's window, then gives the view with the given id a
 * height equal to the system status bar. The content can then draw under the bar while that view
 * keeps the space free.
 */
package com.renvivan.b_common.base.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 沉浸式状态栏: a translucent status bar, with the given view as tall as the bar.
 */
class StatusBar {

    static void immerse(Activity activity, int statusBarId) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View padding = activity.findViewById(statusBarId);
        // If the layout lacks the id, the translucent flag stays set but nothing is resized.
        if (padding == null) {
            return;
        }
        // The height is looked up by name among the platform's dimens. If it is not found, resId
        // is 0 and the view gets height 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = padding.getLayoutParams();
        params.height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        padding.setLayoutParams(params);
    }
}
