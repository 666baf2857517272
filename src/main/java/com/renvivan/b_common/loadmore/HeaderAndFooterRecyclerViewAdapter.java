/*
 * Presents header views, then the inner adapter's items, then footer views as one list, so outer
 * position p maps to inner position p minus the header count. View types for headers and footers
 * are derived from their index within two negative ranges. onCreateViewHolder reverses that
 * mapping to find the stored view, and any other type goes to the inner adapter. The constructor
 * subscribes to the inner adapter, so callers change and notify only the inner adapter and the
 * shifted notifications reach the RecyclerView.
 */
package com.renvivan.b_common.loadmore;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 包一层 RecyclerView.Adapter，在内部列表前后加 header / footer 视图。
 * 内部 adapter 的 notifyXxx 会换算位置后转发出去，所以调用方只管刷新内部 adapter。
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // header / footer 的 viewType 从很小的负数开始，避开内部 adapter 的类型
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    /**
     * Headers use MIN_VALUE upward and footers MIN_VALUE/2 upward, so the two ranges stay apart
     * unless there are about a billion headers. The inner adapter must not return types in either
     * range.
     */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    /**
     * Forwards each inner notification after adding the current header count. For example, with 2
     * headers, an insert at inner 0 becomes an insert at outer 2.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only a single-item move maps cleanly; a block move falls back to a full refresh.
            if (itemCount == 1) {
                notifyItemMoved(fromPosition + getHeaderViewsCount(), toPosition + getHeaderViewsCount());
            } else {
                notifyDataSetChanged();
            }
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Registered once here, so every later change of the inner adapter is forwarded without
        // further setup.
        innerAdapter.registerAdapterDataObserver(dataObserver);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        // Headers come first, so a new header's index in the list is also its outer position.
        notifyItemInserted(headerViews.size() - 1);
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        // getItemCount already includes the new footer, so this is the last outer position.
        notifyItemInserted(getItemCount() - 1);
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    /**
     * 第一个 footer，没有时为 null
     */
    public View getFooterView() {
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    public boolean isHeader(int position) {
        return position < headerViews.size();
    }

    public boolean isFooter(int position) {
        // With 2 headers and 5 inner items, positions 7 and up are footers, and so is every
        // position when the inner list is empty and no headers exist.
        return position >= headerViews.size() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = innerAdapter.getItemCount();
        if (isHeader(position)) {
            // The header at position 1 gets type MIN_VALUE + 1, which onCreateViewHolder turns
            // back into index 1.
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            // With 2 headers and 5 inner items, position 8 is footer index 1, so its type is
            // MIN_VALUE/2 + 1.
            return TYPE_FOOTER_BASE + (position - headerViews.size() - innerCount);
        }
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Range checks against the current list sizes, so a type outside them falls through to the
        // inner adapter.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER_BASE));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views arrive fully built from outside, so there is nothing to bind for
        // them.
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        // Payloads pass through with the shifted position, so the inner adapter can do partial
        // rebinds.
        innerAdapter.onBindViewHolder(holder, position - headerViews.size(), payloads);
    }

    /**
     * header / footer 用的 holder：视图是外面给的，横向铺满
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // Only fills in layout params when the caller gave none, so a caller's own params are
            // kept.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
