/*
 * Holds the one current player in a weak reference, so an otherwise unreferenced view can be
 * collected; getCurrentJzvd then returns null, and each set call replaces the previous player.
 */
package com.renvivan.b_common.plugin;

import java.lang.ref.WeakReference;

/**
 * 当前的播放器：QmzbMediaIjkPlayer 把播放事件交给它。
 */
public class QmzbVideoPlayerManager {

    private static WeakReference<QmzbVideoPlayer> currentJzvd = new WeakReference<>(null);

    public static QmzbVideoPlayer getCurrentJzvd() {
        return currentJzvd.get();
    }

    public static void setCurrentJzvd(QmzbVideoPlayer player) {
        currentJzvd = new WeakReference<>(player);
    }
}
