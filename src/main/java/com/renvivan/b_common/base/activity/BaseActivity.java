/*
 * Gives subclasses the shared preference helper and the window manager, both set in onCreate.
 */
package com.renvivan.b_common.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.renvivan.b_common.db.SharePreferenceUtil;

import butterknife.ButterKnife;

/**
 * Activity 基类: binds ButterKnife in setContentView and gives the "share" preferences.
 */
public class BaseActivity extends AppCompatActivity {

    protected SharePreferenceUtil mSharePreferenceUtil;
    protected WindowManager mWindowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharePreferenceUtil = SharePreferenceUtil.getInstance(this);
        mWindowManager = getWindowManager();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The bind comes after the inflate, so the views exist. Only this int overload binds, so
        // setContentView(View) leaves @BindView fields null.
        ButterKnife.bind(this);
    }
}
