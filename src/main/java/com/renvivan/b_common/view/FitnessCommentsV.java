/*
 * Vertical LinearLayout panel that consumes touches itself.
 */
package com.renvivan.b_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 视频列表上的评论面板：盖在列表上，面板上的点击不落到下面的列表。
 */
public class FitnessCommentsV extends LinearLayout {

    public FitnessCommentsV(Context context) {
        this(context, null);
    }

    public FitnessCommentsV(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A clickable view consumes the touches it receives, so taps on empty panel area don't
        // reach views below it.
        setClickable(true);
    }
}
