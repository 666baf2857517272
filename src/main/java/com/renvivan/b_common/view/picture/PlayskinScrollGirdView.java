/*
 * GridView that never scrolls and takes the full height of all its rows.
 */
package com.renvivan.b_common.view.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的九宫格：在列表行里按全部内容的高度展开。
 */
public class PlayskinScrollGirdView extends GridView {

    public PlayskinScrollGirdView(Context context) {
        super(context);
    }

    public PlayskinScrollGirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, so with AT_MOST the grid
        // measures every row. The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
