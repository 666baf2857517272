/*
 * A horizontally scrolling strip of text tabs built from a ViewPager adapter's page titles.
 * setupWithViewPager links page changes to selectTab and adapter swaps to setPagerAdapter, and
 * registers a data observer on the current adapter. Each of these either rebuilds the strip or
 * restyles it. A tab's index in the strip equals its page index, which both clicks and selection
 * rely on.
 */
package com.renvivan.b_common.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivan.b_common.R;

/**
 * 页签：每个页面的标题一个，点击翻到那一页，选中的页签跟着 ViewPager 走。
 * ViewPager 的 adapter 后设置或数据变化时页签重建。
 */
public class TabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Rebuilds every tab whenever the adapter reports a data change, for example after
     * notifyDataSetChanged.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Follows later setAdapter calls so the observer moves to the new adapter.
        pager.addOnAdapterChangeListener((viewPager, oldAdapter, newAdapter) -> setPagerAdapter(newAdapter));
        setPagerAdapter(pager.getAdapter());
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        // Unregisters from the old adapter so its changes no longer rebuild this strip.
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        populateTabs();
    }

    private void populateTabs() {
        // Every tab is recreated, so selection and click handlers are applied from scratch.
        tabStrip.removeAllViews();
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // The lambda needs an effectively final copy of the index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pagerAdapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 16 dp converted to pixels: a density of 3.0 gives 48 px on each side.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Highlights the pager's current page after the rebuild; with no pages there is nothing to
        // select.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            // Only the tab at position is selected and drawn wheat, and every other tab gets
            // color3; a position outside the strip leaves all tabs unselected.
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.wheat : R.color.color3));
        }
    }
}
