/*
 * Base class for dialog fragments. onCreateView fetches the preference helper, inflates
 * getLayoutId() without attaching it, and binds ButterKnife to this fragment. onActivityCreated
 * then calls initViews before initData.
 */
package com.renvivan.b_common.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivan.b_common.db.SharePreferenceUtil;

import butterknife.ButterKnife;

/**
 * DialogFragment 基类: inflates getLayoutId() and binds ButterKnife; initViews() and initData()
 * run once the dialog holds the view.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected SharePreferenceUtil mSharePreferenceUtil;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSharePreferenceUtil = SharePreferenceUtil.getInstance(getActivity());
        // attachToRoot is false because the fragment machinery attaches the returned view itself;
        // attaching it here too would give it two parents.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // DialogFragment places the view into its dialog inside super.onActivityCreated, so both
        // hooks run after the dialog holds its content.
        initViews();
        initData();
    }
}
