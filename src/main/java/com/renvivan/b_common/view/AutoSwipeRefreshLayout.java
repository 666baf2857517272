/*
 * SwipeRefreshLayout that keeps its refresh listener, so code can start a refresh that both shows
 * the spinner and runs the listener.
 */
package com.renvivan.b_common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新，也能由代码直接开始一次刷新（转圈并回调 onRefresh）。
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener refreshListener;

    public AutoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // Kept because setRefreshing(true) only shows the spinner and does not call the listener.
        refreshListener = listener;
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        setRefreshing(true);
        // Before any listener is set, autoRefresh only shows the spinner.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
