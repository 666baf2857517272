/*
 * Puts a cover image and a centered play icon over the player's video area. Each state hook lets
 * the base class record the state first, then sets the overlays: both show in the normal,
 * completed and error states, the icon hides while preparing, and both hide once playing.
 * prepareVideo sets the source and starts playback through the base class.
 */
package com.renvivan.b_common.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 列表和详情里的视频：封面（mBackground）和播放图标（mPlayerView）盖在画面上，开始出画面时收起。
 */
public class QmzbMediaView extends QmzbVideoPlayer {

    public SimpleDraweeView mBackground;
    public ImageView mPlayerView;

    public QmzbMediaView(Context context) {
        this(context, null);
    }

    public QmzbMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added after the base constructor's texture container, so the cover and the icon are
        // drawn above the video surface.
        mBackground = new SimpleDraweeView(context);
        addView(mBackground, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPlayerView = new ImageView(context);
        addView(mPlayerView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 播放地址 url 的视频
     */
    public void prepareVideo(String url) {
        // dataSource must be set before startVideo, which hands it to the media manager's prepare.
        dataSource = url;
        startVideo();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        mBackground.setVisibility(View.VISIBLE);
        mPlayerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // The cover stays visible while preparing; only onStatePlaying hides it.
        mPlayerView.setVisibility(View.GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        mBackground.setVisibility(View.GONE);
        mPlayerView.setVisibility(View.GONE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Pause brings back only the icon, so the paused frame stays visible under it instead of
        // the cover.
        mPlayerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        mBackground.setVisibility(View.VISIBLE);
        mPlayerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        mBackground.setVisibility(View.VISIBLE);
        mPlayerView.setVisibility(View.VISIBLE);
    }
}
