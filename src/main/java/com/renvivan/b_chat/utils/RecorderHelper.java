/*
 * Records microphone audio to one fixed 3GP file while showing a level image on the given
 * ImageView. prepare starts a fresh recording and begins a loop that reads the peak amplitude
 * about every 200 ms, turns it into decibels and picks one of the images to match. stopRecorder
 * ends the recording. The recorder field is shared by all three: the poll loop keeps going only
 * while it is non-null, so stopping also ends the loop. time counts the polls since the last
 * prepare.
 */
package com.renvivan.b_chat.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.renvivan.b_chat.R;
import com.renvivan.b_common.utils.Log;

import java.io.File;

public class RecorderHelper {
    /**
     * Static and fixed, so each recording overwrites the file the last one left.
     */
    public static String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "luyin.3gp";
    private ImageView micImage;
    private Drawable[] micImages;
    private MediaRecorder recorder = null;
    /**
     * BASE scales the raw amplitude before the decibel formula; SPACE is the delay between polls
     * in milliseconds.
     */
    private int BASE = 600;
    private int SPACE = 200;
    private File soundFile;
    /**
     * Reset by prepare and raised once per timed poll, so at 200 ms per poll a value of 15 means
     * about three seconds of recording.
     */
    public int time = 0;

    public RecorderHelper(Context context, ImageView micImage) {
        this.micImage = micImage;
        // handleMessage clamps its index to 13, so only indices 0 through 13 of these 16 images
        // are ever shown.
        micImages = new Drawable[]{
                context.getResources().getDrawable(R.drawable.chat_voice),
                context.getResources().getDrawable(R.drawable.chat_add),
                context.getResources().getDrawable(R.drawable.input_board),
                context.getResources().getDrawable(R.drawable.chat_add),
                context.getResources().getDrawable(R.drawable.chat_add),
                context.getResources().getDrawable(R.drawable.chat_add),
                context.getResources().getDrawable(R.drawable.chat_add),
                context.getResources().getDrawable(R.drawable.chat_add),
                context.getResources().getDrawable(R.drawable.input_board),
                context.getResources().getDrawable(R.drawable.input_board),
                context.getResources().getDrawable(R.drawable.input_board),
                context.getResources().getDrawable(R.drawable.input_board),
                context.getResources().getDrawable(R.drawable.input_board),
                context.getResources().getDrawable(R.drawable.input_board),
                context.getResources().getDrawable(R.drawable.input_board),
                context.getResources().getDrawable(R.drawable.input_board)
        };
    }

    /**
     * Stops and releases any recorder left over from an earlier call so two recorders never hold
     * the mic. stop() may throw if nothing was captured; the error is logged and the recorder is
     * released all the same. A recorder that fails to prepare is released and not started.
     */
    public void prepare() {
        time = 0;
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
            } catch (Exception e) {
                e.printStackTrace();
                recorder.release();
                recorder = null;
            }
        }
        // MediaRecorder needs this order: source, then output format, then encoder and file, then
        // prepare and start.
        soundFile = new File(outputPath);
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//声音的来源
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 声音数据的编码
        recorder.setOutputFile(soundFile.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        // Starting comes before the first poll, which then schedules itself through
        // mUpdateMicStatusTimer.
        recorder.start();
        updateMicStatus();
    }

    public void stopRecorder() {
        try {
            // Does nothing when no recording is live or the output file was never created.
            if (soundFile != null && recorder != null && soundFile.exists()) {
                recorder.stop();
                recorder.release();
                recorder = null;

            }
        } catch (Exception e) {
            // stop() throws for a recording too short to have data; the recorder is freed anyway.
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Each run polls and counts one tick; the poll reposts this runnable, so the loop ends on the
     * first run after recorder becomes null.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
            time++;
        }
    };

    private void updateMicStatus() {
        if (recorder != null) {
            // Integer division: a peak of 6000 gives ratio 10, so db = 20 and the image index is
            // 10. A peak of 32767 gives ratio 54, about 34 dB, index 17, which is then clamped to
            // 13.
            int ratio = recorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            // A ratio of 0 or 1 leaves db at 0, so silence shows image 0 and log10 is never
            // applied to zero here.
            if (ratio > 1) db = (int) (20 * Math.log10(ratio));
            Log.e("分贝值：" + db + "     " + Math.log10(ratio));
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            int images = db / 2;
            // The image index travels as the message's what value and is applied by mHandler.
            mHandler.sendEmptyMessage(images);
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            // Caps loud input so the index stays within micImages.
            if (i > 13) {
                i = 13;
            }
            micImage.setImageDrawable(micImages[i]);
        }

    };

}
