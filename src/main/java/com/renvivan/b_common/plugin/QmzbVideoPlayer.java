/*
 * A FrameLayout video view whose picture is a TextureView owned by the shared media manager and
 * placed in whichever view starts playback. startVideo resets the previous current player to
 * normal, registers this view as current, attaches a fresh texture, asks the manager to prepare
 * dataSource and enters preparing. The manager's callbacks then drive the state hooks, which
 * subclasses override to update their overlays. Static helpers pause and resume whichever player
 * is current, and currentState changes only through those hooks.
 */
package com.renvivan.b_common.plugin;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvivan.b_common.utils.Log;

/**
 * 播放器视图：画面放在 textureViewContainer 里，状态跟着播放内核（QmzbMediaManager）的回调走。
 * 同一时间只有一个当前播放器（QmzbVideoPlayerManager）。
 */
public class QmzbVideoPlayer extends FrameLayout {

    /**
     * The values are not contiguous, so compare against the named constants and never assume a
     * range.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    // 全屏与普通模式的屏幕方向（ActivityInfo.SCREEN_ORIENTATION_*）
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public int currentState = CURRENT_STATE_NORMAL;
    public Object dataSource;
    public FrameLayout textureViewContainer;

    public QmzbVideoPlayer(Context context) {
        this(context, null);
    }

    public QmzbVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 当前播放器在播放中
     */
    public static boolean isPlaying() {
        return QmzbMediaManager.isPlaying();
    }

    /**
     * 暂停当前播放器（页面不可见、切换页面时）
     */
    public static void onPlayOnPause() {
        QmzbVideoPlayer current = QmzbVideoPlayerManager.getCurrentJzvd();
        // The engine's playing flag gates the pause, so the view's pause hook runs only when
        // playback was actually paused.
        if (current != null && QmzbMediaManager.isPlaying()) {
            QmzbMediaManager.pause();
            current.onStatePause();
        }
    }

    /**
     * 继续播放暂停了的当前播放器
     */
    public static void onPlayOnResume() {
        QmzbVideoPlayer current = QmzbVideoPlayerManager.getCurrentJzvd();
        // Resume depends on the view's own state, so only a player put into the pause state, for
        // example by onPlayOnPause, restarts.
        if (current != null && current.currentState == CURRENT_STATE_PAUSE) {
            QmzbMediaManager.start();
            current.onStatePlaying();
        }
    }

    /**
     * 播放 dataSource：本视图成为当前播放器，原来的回到初始状态
     */
    public void startVideo() {
        QmzbVideoPlayer previous = QmzbVideoPlayerManager.getCurrentJzvd();
        // When the previous player is this same view it is not reset, so restarting it goes
        // straight to preparing.
        if (previous != null && previous != this) {
            previous.onStateNormal();
        }
        // Registered before prepare, so the callbacks that the manager routes to the current
        // player reach this view.
        QmzbVideoPlayerManager.setCurrentJzvd(this);
        addTextureView();
        QmzbMediaManager.instance().prepare(dataSource);
        onStatePreparing();
    }

    private void addTextureView() {
        QmzbMediaManager manager = QmzbMediaManager.instance();
        // The old texture leaves its container so the previous player no longer holds a surface,
        // and a new one is created for this view.
        if (manager.textureView != null && manager.textureView.getParent() != null) {
            ((ViewGroup) manager.textureView.getParent()).removeView(manager.textureView);
        }
        manager.textureView = new TextureView(getContext());
        // The manager listens for the new texture's surface becoming available.
        manager.textureView.setSurfaceTextureListener(manager);
        textureViewContainer.addView(manager.textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
    }

    // 以下由播放内核在主线程回调

    public void onPrepared() {
        onStatePlaying();
    }

    /**
     * 画面按视频的宽高比放进视图
     */
    public void onVideoSizeChanged() {
        QmzbMediaManager manager = QmzbMediaManager.instance();
        // Skips until the video size is known and this view is laid out; a zero size would make
        // the scale zero or infinite.
        if (manager.textureView == null || manager.currentVideoWidth == 0 || manager.currentVideoHeight == 0 || getWidth() == 0) {
            return;
        }
        // Fits the video inside while keeping its aspect ratio: a 1920x1080 video in a 1080x1920
        // view gives min(0.5625, 1.778) = 0.5625, so the texture becomes 1080x607, centered.
        float scale = Math.min((float) getWidth() / manager.currentVideoWidth, (float) getHeight() / manager.currentVideoHeight);
        manager.textureView.setLayoutParams(new LayoutParams((int) (manager.currentVideoWidth * scale),
                (int) (manager.currentVideoHeight * scale), Gravity.CENTER));
    }

    public void onAutoCompletion() {
        onStateAutoComplete();
    }

    /**
     * Logs the engine's two codes before entering the error state.
     */
    public void onError(int what, int extra) {
        Log.e("播放出错 " + what + " " + extra);
        onStateError();
    }

    public void onInfo(int what, int extra) {
        Log.e("播放信息 " + what + " " + extra);
    }

    public void onSeekComplete() {
    }
}
