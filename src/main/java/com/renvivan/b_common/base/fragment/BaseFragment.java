/*
 * Base fragment for pager pages. It inflates and binds the layout, then runs the two init hooks
 * before returning the view. isVisible mirrors the last user-visible hint, and lazyLoad is called
 * each time that hint turns true.
 */
package com.renvivan.b_common.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivan.b_common.db.SharePreferenceUtil;

import butterknife.ButterKnife;

/**
 * Fragment 基类: inflates getLayoutId(), binds ButterKnife, then initViews() and initData().
 * isVisible follows the pager's visible hint, and lazyLoad() runs when the page becomes visible.
 */
public abstract class BaseFragment extends Fragment {

    protected SharePreferenceUtil mSharePreferenceUtil;
    protected boolean isVisible;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSharePreferenceUtil = SharePreferenceUtil.getInstance(getActivity());
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Unlike BaseDialogFragment, the hooks run inside onCreateView, so getView() still returns
        // null while they run.
        initViews();
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before onCreateView, so lazyLoad may run before the views are
        // bound. It runs again each time the page becomes visible.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Empty by default; subclasses override it to load a page's data when it is shown.
     */
    protected void lazyLoad() {
    }
}
