/*
 * Shows one page of emoticons in an eight-column grid and passes a tapped emoticon's string to a
 * listener set by the host. initViews builds the adapter and grid, and initData then fills the
 * adapter with the slice chosen by the "position" argument. initData needs chatFaceAdapter, so it
 * must run after initViews. A listener must be set before any emoticon is tapped.
 */
package com.renvivan.b_chat.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.b_chat.R;
import com.renvivan.b_chat.adapter.ChatFaceAdapter;
import com.renvivan.b_common.base.fragment.BaseFragment;
import com.renvivan.b_common.entity.chat.EmoticonsEntity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.loadmore.HeaderSpanSizeLookup;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.widget.DefQqEmoticons;
import com.renvivan.b_common.widget.HomeDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class EmoticonsFragment extends BaseFragment {

    @BindView(2131493144)
    RecyclerView recyclerView;

    private ChatFaceAdapter chatFaceAdapter;
    /**
     * Replaced in initData by a subList view of DefQqEmoticons.mData(); it stays the empty list
     * when position is outside 0 to 4.
     */
    List<EmoticonsEntity> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_emoticons;
    }

    @Override
    public void initViews() {
        Log.e("1111111");
        chatFaceAdapter = new ChatFaceAdapter(getActivity());
        // Eight columns, so a 24-emoticon page fills three rows.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 8);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position >= chatFaceAdapter.getItemCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        // The RecyclerView's adapter is this wrapper, not chatFaceAdapter, which is why the cast
        // when building the span lookup below holds.
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(chatFaceAdapter);
        recyclerView.setAdapter(adapter);
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new HomeDividerDecoration(getActivity()));

        // Calls the host listener with no null check, so a tap before setOnItemClickListener
        // throws a NullPointerException.
        chatFaceAdapter.setOnItemClickListener(s -> {
            mOnItemClickListener.onItemClick(s);
        });
    }

    @Override
    public void initData() {
        // The fragment must be created with an arguments Bundle; a missing "position" key reads as
        // 0, the first page.
        int position = getArguments().getInt("position");
        Log.e("hahha" + position);
        // Pages hold 24 emoticons each, so position 2 takes indices 48 through 71; the last page,
        // 96 through 111, holds 16. The source list needs at least 112 entries, or subList throws.
        if (position == 0) {
            mData = DefQqEmoticons.mData().subList(0, 24);
        } else if (position == 1) {
            mData = DefQqEmoticons.mData().subList(24, 48);
        } else if (position == 2) {
            mData = DefQqEmoticons.mData().subList(48, 72);
        } else if (position == 3) {
            mData = DefQqEmoticons.mData().subList(72, 96);
        } else if (position == 4) {
            mData = DefQqEmoticons.mData().subList(96, 112);
        }
        chatFaceAdapter.setData(mData);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Implemented by the host to receive the string of the tapped emoticon.
     */
    public interface OnItemClickListener {
        void onItemClick(String emoticonString);
    }
}
