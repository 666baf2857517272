/*
 * Item decoration that reserves a gap on the right and bottom of every item and paints it in the
 * divider colour.
 */
package com.renvivan.b_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvivan.b_common.R;

/**
 * 网格/列表分隔线：每个 item 右边和下边留 1dp，画成分隔线颜色。
 */
public class HomeDividerDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();

    public HomeDividerDecoration(Context context) {
        // 1dp rounded to whole pixels and never below 1: density 2.75 gives 3, and 0.75 gives 1.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(ContextCompat.getColor(context, R.color.home_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, including the last column and row.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // 右边竖线
            c.drawRect(right, top, right + size, bottom + size, paint);
            // 下边横线
            c.drawRect(left, bottom, right, bottom + size, paint);
        }
    }
}
