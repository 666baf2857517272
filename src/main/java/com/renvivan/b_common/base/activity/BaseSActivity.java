package com.renvivan.b_common.base.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Activity 基类 with an immersive status bar: the view getStatusBarId() names is padded by the
 * status bar's height.
 */
public abstract class BaseSActivity extends BaseActivity {

    public abstract int getStatusBarId();

    public void onImmersionStatusBar() {
        StatusBar.immerse(this, getStatusBarId());
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
