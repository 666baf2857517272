/*
 * Stand-in for ijkplayer's IjkMediaPlayer (native, not served): the members the app calls,
 * handing playback to android.media.MediaPlayer. As ijkplayer does, calls that the player's
 * state does not allow yet (or any more) are ignored rather than thrown.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.TimedText;
import android.view.Surface;

import java.io.IOException;

/**
 * Wraps one android.media.MediaPlayer and forwards calls to it. The prepared flag is set by the
 * prepared callback and the released flag by release. Playback, position and seek calls check
 * these flags first, and answer 0 or false, or do nothing, when the player is not ready or already
 * released.
 */
public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;
    private boolean released;

    public IjkMediaPlayer() {
        player.setOnPreparedListener(mp -> prepared = true);
    }

    /** ffmpeg's options (decoder, buffers, frame dropping): MediaPlayer chooses these itself. */
    public void setOption(int category, String name, long value) {
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        if (prepared && !released) {
            player.start();
        }
    }

    public void pause() {
        if (prepared && !released) {
            player.pause();
        }
    }

    public void release() {
        if (!released) {
            released = true;
            player.release();
        }
    }

    public boolean isPlaying() {
        return prepared && !released && player.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared && !released ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared && !released ? player.getDuration() : 0;
    }

    public void seekTo(long msec) {
        if (prepared && !released) {
            player.seekTo((int) msec);
        }
    }

    public void setSurface(Surface surface) {
        if (!released) {
            player.setSurface(surface);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (!released) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public int getVideoWidth() {
        return released ? 0 : player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return released ? 0 : player.getVideoHeight();
    }

    // ffmpeg's statistics: MediaPlayer keeps none of them
    public long getTcpSpeed() {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0;
    }

    public long getBitRate() {
        return 0;
    }

    public int getVideoDecoder() {
        return 0;
    }

    public long getVideoCachedDuration() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            listener.onPrepared(this);
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        // The sample aspect ratio is always passed as 1/1 here, while ijkplayer reports the
        // stream's own ratio.
        player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    public void setOnTimedTextListener(final OnTimedTextListener listener) {
        player.setOnTimedTextListener((MediaPlayer mp, TimedText text) ->
                listener.onTimedText(this, text == null ? null : new IjkTimedText(text.getBounds(), text.getText())));
    }
}
