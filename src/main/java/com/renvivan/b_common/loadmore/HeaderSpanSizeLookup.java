/*
 * Set as a GridLayoutManager's span lookup, it asks the wrapping adapter whether a position is a
 * header or footer and gives those spanSize spans, and every other item one span.
 */
package com.renvivan.b_common.loadmore;

import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局里 header / footer 占满一整行，其余 item 各占一格。
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Must equal the grid's span count for a header or footer to fill its whole row.
     */
    private final int spanSize;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.spanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) || adapter.isFooter(position) ? spanSize : 1;
    }
}
