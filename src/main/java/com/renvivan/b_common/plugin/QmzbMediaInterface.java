/*
 * Abstract media engine contract: a source is placed in the public data source fields, then
 * subclasses implement playback control, surface and volume, position and size queries, and
 * statistics such as download speed, frame rates, bit rate and cached bytes and durations.
 */
package com.renvivan.b_common.plugin;

import android.view.Surface;

public abstract class QmzbMediaInterface {
    public Object[] dataSourceObjects;
    /**
     * Subclasses read this when preparing; QmzbMediaIjkPlayer calls toString on it.
     */
    public Object currentDataSource;

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void seekTo(long time);

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract long getTcpSpeed(); // 当前下载速度

    public abstract float getVideoOutputFramesPerSecond();
    public abstract float getVideoDecodeFramesPerSecond();

    public abstract long getBitRate();

    public abstract int getVideoDecoder();

    public abstract long getVideoCachedDuration(); // 缓存总长度
    public abstract long getVideoCachedBytes(); // 缓存总长度

    public abstract long getAudioCachedDuration(); // 缓存总长度
    public abstract long getAudioCachedBytes(); // 缓存总长度
}
