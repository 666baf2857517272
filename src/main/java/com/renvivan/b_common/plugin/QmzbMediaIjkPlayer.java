/*
 * Plays a media source through IjkMediaPlayer behind the QmzbMediaInterface contract. prepare
 * builds a fresh native player from currentDataSource, registers this object for its events and
 * starts loading asynchronously; control and query methods then forward to that player. Player
 * events are reposted onto QmzbMediaManager's main-thread handler and passed to the current Jzvd
 * from QmzbVideoPlayerManager, which is null-checked when each runnable runs. Callers must set
 * currentDataSource and call prepare before setSurface, getDuration or the statistics getters,
 * since only some methods guard against a missing player.
 */
package com.renvivan.b_common.plugin;

import android.media.AudioManager;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class QmzbMediaIjkPlayer extends QmzbMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnTimedTextListener

{

    /**
     * Null until prepare runs; each prepare replaces it with a new instance.
     */
    IjkMediaPlayer ijkMediaPlayer;

    public QmzbMediaIjkPlayer() {

    }

    @Override
    public void start() {
        // Catching Exception also swallows the NullPointerException raised when start is called
        // before prepare.
        try {
            ijkMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepare() {
        ijkMediaPlayer = new IjkMediaPlayer();
        // Turns off hardware decoding and OpenSL ES audio output, renders into RV32 frames and
        // lets frames be dropped when decoding falls behind.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // With auto-start off, playback begins only when onPrepared calls start.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        // Caps the read buffer at 1024 * 1024 = 1,048,576 bytes.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024 * 1024);
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnVideoSizeChangedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setOnInfoListener(this);
        ijkMediaPlayer.setOnBufferingUpdateListener(this);
        ijkMediaPlayer.setOnTimedTextListener(this);

        try {
            // currentDataSource must be non-null here; only IOException is caught, so other
            // failures propagate to the caller.
            ijkMediaPlayer.setDataSource(currentDataSource.toString());
            ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ijkMediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once; onPrepared fires later when loading succeeds, onError when it
            // fails.
            ijkMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        try {
            ijkMediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaying() {
        // Returns false before prepare instead of throwing.
        if (ijkMediaPlayer == null) {
            return false;
        }
        return ijkMediaPlayer.isPlaying();
    }

    @Override
    public void release() {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        if (ijkMediaPlayer == null) {
            return 0;
        }
        return ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer.getDuration();
    }

    @Override
    public void seekTo(long time) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float left, float right) {
        ijkMediaPlayer.setVolume(left, right);
    }

    @Override
    public int getVideoWidth() {
        return ijkMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return ijkMediaPlayer.getVideoHeight();
    }

    @Override
    public long getTcpSpeed() {
        return ijkMediaPlayer.getTcpSpeed();
    }

    @Override
    public float getVideoOutputFramesPerSecond() {
        return ijkMediaPlayer.getVideoOutputFramesPerSecond();
    }

    @Override
    public float getVideoDecodeFramesPerSecond() {
        return ijkMediaPlayer.getVideoDecodeFramesPerSecond();
    }

    @Override
    public long getBitRate() {
        return ijkMediaPlayer.getBitRate();
    }

    @Override
    public int getVideoDecoder() {
        return ijkMediaPlayer.getVideoDecoder();
    }

    @Override
    public long getVideoCachedBytes() {
        return ijkMediaPlayer.getVideoCachedBytes();
    }

    @Override
    public long getVideoCachedDuration() {
        return ijkMediaPlayer.getVideoCachedDuration();
    }

    @Override
    public long getAudioCachedDuration() {
        return ijkMediaPlayer.getAudioCachedDuration();
    }

    @Override
    public long getAudioCachedBytes() {
        return ijkMediaPlayer.getAudioCachedBytes();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Starts playback itself because start-on-prepared is set to 0 in prepare.
        ijkMediaPlayer.start();
        // The lower-cased substring check matches anywhere in the source, so a source named
        // Song.MP3 qualifies; other sources report readiness to the Jzvd only through onInfo when
        // video rendering starts.
        if (currentDataSource.toString().toLowerCase().contains("mp3")) { //mp3 在此直接通知准备完成
            // Posting moves the call to the main thread; the current Jzvd is looked up when the
            // runnable runs, since it may have changed after the event.
            QmzbMediaManager.instance().mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (QmzbVideoPlayerManager.getCurrentJzvd() != null) {
                        QmzbVideoPlayerManager.getCurrentJzvd().onPrepared();
                    }
                }
            });
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, final int width, final int height, int sar_num, int sar_den) {
        // Stores the size read from the player, not the callback's width and height arguments,
        // before notifying the view.
        QmzbMediaManager.instance().currentVideoWidth = mp.getVideoWidth();
        QmzbMediaManager.instance().currentVideoHeight = mp.getVideoHeight();
        QmzbMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (QmzbVideoPlayerManager.getCurrentJzvd() != null) {
                    QmzbVideoPlayerManager.getCurrentJzvd().onVideoSizeChanged();
                }
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        QmzbMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (QmzbVideoPlayerManager.getCurrentJzvd() != null) {
                    QmzbVideoPlayerManager.getCurrentJzvd().onAutoCompletion();
                }
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, final int what, final int extra) {
        QmzbMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (QmzbVideoPlayerManager.getCurrentJzvd() != null) {
                    QmzbVideoPlayerManager.getCurrentJzvd().onError(what, extra);
                }
            }
        });
        // Returning true marks the error as handled, so the player does not follow it with a
        // completion event.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, final int what, final int extra) {
        QmzbMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (QmzbVideoPlayerManager.getCurrentJzvd() != null) {
                    // The first rendered video frame is reported as onPrepared rather than onInfo.
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        QmzbVideoPlayerManager.getCurrentJzvd().onPrepared();
                    } else {
                        QmzbVideoPlayerManager.getCurrentJzvd().onInfo(what, extra);
                    }
                }
            }
        });
        // Returning false leaves the info event marked as not handled.
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        QmzbMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                QmzbVideoPlayerManager.getCurrentJzvd();
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        QmzbMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (QmzbVideoPlayerManager.getCurrentJzvd() != null) {
                    QmzbVideoPlayerManager.getCurrentJzvd().onSeekComplete();
                }
            }
        });
    }

    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

    }
}
