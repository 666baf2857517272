/*
 * Process-wide singleton that owns one player and the Surface of a TextureView whose callbacks it
 * receives. prepare and the surface callbacks can arrive in either order. If the surface exists
 * first, prepare attaches it; if a source is set first, onSurfaceTextureAvailable attaches it. The
 * static start, pause and isPlaying go through instance(), so they create the manager if none
 * exists yet.
 */
package com.renvivan.b_common.plugin;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

/**
 * 播放内核的管理：一个 QmzbMediaInterface（ijk）和它画面所在的 TextureView，同一时间只播一个视频。
 */
public class QmzbMediaManager implements TextureView.SurfaceTextureListener {

    private static QmzbMediaManager manager;

    /**
     * Public and replaceable; the IJK-based player is just the default.
     */
    public QmzbMediaInterface mediaInterface = new QmzbMediaIjkPlayer();
    public Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;
    public TextureView textureView;
    private Surface surface;

    public static synchronized QmzbMediaManager instance() {
        if (manager == null) {
            manager = new QmzbMediaManager();
        }
        return manager;
    }

    /**
     * 从头播放 dataSource（地址）；上一个视频先释放
     */
    public void prepare(Object dataSource) {
        // Releases the previous video before reusing the same player, which keeps playback to one
        // video at a time.
        mediaInterface.release();
        // Reset to 0 so no size from the previous video lingers until the new one reports its own.
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        mediaInterface.currentDataSource = dataSource;
        mediaInterface.prepare();
        if (surface != null) {
            mediaInterface.setSurface(surface);
        }
    }

    public static void start() {
        instance().mediaInterface.start();
    }

    public static void pause() {
        instance().mediaInterface.pause();
    }

    public static boolean isPlaying() {
        return instance().mediaInterface.isPlaying();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // A surface that arrives before any prepare is only stored, and prepare attaches it later.
        if (mediaInterface.currentDataSource != null) {
            mediaInterface.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets TextureView release the SurfaceTexture; the Surface built on it is
        // dropped here, so the next available callback makes a fresh one.
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
