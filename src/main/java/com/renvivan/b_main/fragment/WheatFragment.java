/*
 * Hosts a tab of fitness pages for each menu entry the presenter returns. initData requests the
 * menu, and onWheatBack stores the returned tags. setupViewPager then builds one WFitnessFragment
 * per tag, each given the full list, and sets the adapter on the pager. Each page change is posted
 * on the app bus as a FitnessEvent so the pages can pick their menu entry by position.
 */
package com.renvivan.b_main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.renvivan.b_common.base.fragment.BaseFragment;
import com.renvivan.b_common.ottoEvent.AppBus;
import com.renvivan.b_common.tablayout.TabLayout;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.contract.WheatContract;
import com.renvivan.b_main.entity.MenuList;
import com.renvivan.b_main.entity.WMenuBean;
import com.renvivan.b_main.ottoEvent.FitnessEvent;
import com.renvivan.b_main.presenter.WheatPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WheatFragment extends BaseFragment implements View.OnClickListener, WheatContract.View {

    @BindView(R2.id.wheat_tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.wheat_viewpager)
    ViewPager viewPager;
    WFitnessFragment wFitnessFragment;
    WheatContract.Presenter mPresenter;
    int tagId;
    List<WMenuBean> mData = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_tab;
    }

    @Override
    public void initData() {

        getPresenter().getWheatMenu(0);

    }

    @Override
    public void initViews() {
        if (viewPager != null) {
            // Keeps up to 10 pages on each side of the current one instantiated rather than
            // recreating them on swipe.
            viewPager.setOffscreenPageLimit(10);
        }
        // The pager has no adapter yet at this point; setupViewPager sets one after the menu
        // arrives.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getChildFragmentManager());
        // Each page gets the whole menu list rather than its own entry; only the tab title comes
        // from the entry.
        for (WMenuBean menuBean : mData) {
            wFitnessFragment = new WFitnessFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("fitness", (Serializable) mData);
            wFitnessFragment.setArguments(bundle);
            adapter.addFragment(wFitnessFragment, menuBean.getName());
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Replaces any earlier listener; each selection posts the newly selected position.
        viewPager.setOnPageChangeListener(new MyPagerChangeListener());
    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.e("点击的位置" + position);
            AppBus.getInstance().post(new FitnessEvent(position));
        }
    }

    static class Adapter extends FragmentStatePagerAdapter {
        /**
         * Both lists grow together in addFragment, so the same index gives a page and its title.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    @Override
    public WheatContract.Presenter getPresenter() {
        // Created on first use and reused for every later request.
        if (mPresenter == null) {
            mPresenter = new WheatPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void setPresenter(WheatContract.Presenter presenter) {

    }

    @Override
    public void onWheatBack(MenuList wheatModel) {
        // A null result leaves the pager as it was.
        if (wheatModel != null) {
            mData =wheatModel.getHomeTag();
            setupViewPager(viewPager);
        }
    }

    @Override
    public void onWheatFailure() {

    }

    @Override
    public void onWheatNoMore() {

    }

    @Override
    public void onNoNetWork() {

    }
}
