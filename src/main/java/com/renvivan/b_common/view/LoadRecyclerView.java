/*
 * RecyclerView that calls onLoad or loadFinish, depending on the flag set through setIsHaveData,
 * when a scroll settles at the bottom of a non-empty list.
 */
package com.renvivan.b_common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 上拉加载更多的 RecyclerView：滑到底部停下时回调 LoadListener。
 * setIsHaveData(true) 表示数据已经全部拿到（最后一页不满一页），此时到底只回调 loadFinish()，
 * 否则回调 onLoad() 去取下一页。
 */
public class LoadRecyclerView extends RecyclerView {

    public interface LoadListener {
        void onLoad();

        void loadFinish();
    }

    private LoadListener loadListener;
    /**
     * False until the caller sets it, so by default reaching the bottom asks for another page.
     */
    private boolean isHaveData;

    public LoadRecyclerView(Context context) {
        super(context);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setIsHaveData(boolean isHaveData) {
        this.isHaveData = isHaveData;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only idle states count, so the check runs once per settle rather than on every scroll
        // step.
        if (state != SCROLL_STATE_IDLE || loadListener == null) {
            return;
        }
        Adapter adapter = getAdapter();
        // 空列表或还没到底部
        if (adapter == null || adapter.getItemCount() == 0 || canScrollVertically(1)) {
            return;
        }
        // No load in flight is tracked here, so each settle at the bottom calls again.
        if (isHaveData) {
            loadListener.loadFinish();
        } else {
            loadListener.onLoad();
        }
    }
}
