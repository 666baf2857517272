package com.renvivan.b_common.base.activity;

/**
 * Activity 基类 with an immersive status bar, for screens that play video.
 */
public abstract class BasedActivity extends BaseActivity {

    public abstract int getStatusBarId();

    public void onImmersionStatusBar() {
        StatusBar.immerse(this, getStatusBarId());
    }
}
