/*
 * Static helper that finds or creates the LoadingFooter held as the first footer of the list's
 * wrapping adapter, then sets its state and click handler.
 */
package com.renvivan.b_common.loadmore;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 设置列表底部 LoadingFooter 的状态。列表的 adapter 必须是 HeaderAndFooterRecyclerViewAdapter。
 */
public class RecyclerViewStateUtils {

    private RecyclerViewStateUtils() {
    }

    /**
     * @param pageSize      内部数据不满一页时不显示 footer
     * @param errorListener 状态为 NetWorkError 时点击 footer 的回调
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        // Returns early so no footer view is built for an activity that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        // For example, with pageSize 10 and 7 inner items it returns and leaves any existing
        // footer unchanged.
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }

        // Assumes the first footer is a LoadingFooter; any other first footer makes this cast
        // throw ClassCastException.
        LoadingFooter footer = (LoadingFooter) adapter.getFooterView();
        if (footer == null) {
            footer = new LoadingFooter(activity);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        if (state == LoadingFooter.State.NetWorkError) {
            // Only the error state takes clicks. Other states clear the listener and reset
            // clickable, because setting a listener had turned clickable on.
            footer.setOnClickListener(errorListener);
        } else {
            footer.setOnClickListener(null);
            footer.setClickable(false);
        }
        if (state == LoadingFooter.State.Loading) {
            // 滚到底部让“正在加载”露出来
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
