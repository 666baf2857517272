/*
 * Tracks the most recent Activity through application lifecycle callbacks and offers Fresco image
 * helpers. The reference is weak and is cleared when that Activity is destroyed. getContext
 * therefore returns null before init, after the tracked Activity is destroyed, or once it has been
 * collected. Pause and stop do not clear it, so a backgrounded Activity can still be returned.
 */
package com.renvivan.b_common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;

/**
 * 界面工具：Fresco 加载图片，以及拿到当前在前台的 Activity。
 * init(Application) 由 AppContext.onCreate 调用一次。
 */
public class UIUtils {

    // 最近一次创建、启动或恢复的 Activity
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private UIUtils() {
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The created, started and resumed callbacks all overwrite the reference, so
                // whichever Activity reaches one of them last wins.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed Activity is the tracked one; destroying any
                // other Activity leaves the reference alone.
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /**
     * 前台的 Activity（调用方会强转成 Activity），没有时为 null。
     */
    public static Context getContext() {
        return currentActivity.get();
    }

    /**
     * Fresco 加载网络图片，url 为空时清掉旧图（列表复用时不留上一行的头像）。
     */
    public static void loadImage(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // The cast picks the Uri overload of setImageURI.
            view.setImageURI((Uri) null);
            return;
        }
        view.setImageURI(Uri.parse(url));
    }

    /**
     * 小视频的封面图（视频播放器 mBackground 上）
     */
    public static void smallVideoBackground(Context context, String url, SimpleDraweeView background) {
        loadImage(background, url);
    }
}
