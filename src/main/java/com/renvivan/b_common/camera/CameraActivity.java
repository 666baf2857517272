/*
 * Shows the camera preview on a SurfaceView and turns one button into two controls: a tap takes a
 * photo and a hold records a video. Files go to the cache directory under timestamp names. When a
 * capture finishes, resultListener swaps the button for the confirm bar. Cancel deletes the files
 * and restarts the preview, while confirm returns them. The shared CameraInterface is opened in
 * onResume, released in onPause, and starts previewing when the surface is created.
 */
package com.renvivan.b_common.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.renvivan.b_common.R;
import com.renvivan.b_common.base.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照/录像：点一下拍照，按住录像；确定后以结果码 101 带回 "url"（视频文件，拍照时为空）
 * 和 "path"（照片，或视频的第一帧）。
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * This is a result code, so callers compare it with resultCode, not with their request code.
     */
    public static final int RESULT_CODE = 101;

    private SurfaceView preview;
    private TextView captureView;
    private View confirmLayout;
    /**
     * An empty url marks a photo or no capture. confirm sends it as is.
     */
    private String url = "";
    private String path = "";
    /**
     * Set by the long click and read by the touch listener, so only the release that ends a
     * recording stops it.
     */
    private boolean recording;

    private final ResultListener resultListener = () -> {
        captureView.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.VISIBLE);
    };

    private final TypeListener typeListener = new TypeListener() {
        @Override
        public void cancel() {
            // The delete results are ignored. Both paths are reset so a later capture starts
            // clean.
            new File(path).delete();
            if (!url.isEmpty()) {
                new File(url).delete();
            }
            url = "";
            path = "";
            confirmLayout.setVisibility(View.GONE);
            captureView.setVisibility(View.VISIBLE);
            // takePicture stops the preview, so it must be restarted here or the surface stays
            // frozen on the captured frame.
            CameraInterface.getInstance().doStartPreview(preview.getHolder());
        }

        @Override
        public void confirm() {
            setResult(RESULT_CODE, new Intent().putExtra("url", url).putExtra("path", path));
            finish();
        }
    };

    private final ReturnListener returnListener = this::finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        preview = findViewById(R.id.camera_preview);
        captureView = findViewById(R.id.camera_capture);
        confirmLayout = findViewById(R.id.camera_confirm_layout);
        preview.getHolder().addCallback(this);
        findViewById(R.id.camera_back).setOnClickListener(v -> returnListener.onReturn());
        findViewById(R.id.camera_cancel).setOnClickListener(v -> typeListener.cancel());
        findViewById(R.id.camera_confirm).setOnClickListener(v -> typeListener.confirm());
        // takePicture is asynchronous: path is set and the confirm bar shown in the JPEG callback,
        // not when the tap happens.
        captureView.setOnClickListener(v -> CameraInterface.getInstance().takePicture(data -> {
            path = save(data, newFile(".jpg"));
            resultListener.callback();
        }));
        // Returning true consumes the long click, so releasing the press does not also fire the
        // tap listener and take a photo.
        captureView.setOnLongClickListener(v -> {
            recording = true;
            captureView.setText("松开 结束");
            CameraInterface.getInstance().startRecord(preview.getHolder().getSurface(), newFile(".mp4").getPath());
            return true;
        });
        // Returning false lets the view handle the event as well, which is what produces the click
        // and the long click.
        captureView.setOnTouchListener((v, event) -> {
            if (recording && event.getAction() == MotionEvent.ACTION_UP) {
                recording = false;
                captureView.setText("拍照");
                CameraInterface.getInstance().stopRecord(video -> {
                    url = video;
                    Bitmap frame = ThumbnailUtils.createVideoThumbnail(video, MediaStore.Images.Thumbnails.MINI_KIND);
                    // If the first frame cannot be read, the video is still returned, but path is
                    // "".
                    path = frame == null ? "" : save(frame, newFile(".jpg"));
                    resultListener.callback();
                });
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened here and released in onPause, so it is held only while this screen
        // is in front.
        CameraInterface.getInstance().doOpenCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraInterface.getInstance().doDestroyCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starting the preview needs a surface. If the camera is not open yet, doStartPreview does
        // nothing.
        CameraInterface.getInstance().doStartPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private File newFile(String suffix) {
        // Names come from the current time in milliseconds plus the suffix, for example a long
        // number followed by .jpg.
        return new File(getCacheDir(), System.currentTimeMillis() + suffix);
    }

    /**
     * Writes either a Bitmap, compressed to JPEG at quality 80, or raw bytes, such as the camera's
     * JPEG, as they are; any other type fails the cast. Returns the file path, or "" if writing
     * fails.
     */
    private String save(Object picture, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (picture instanceof Bitmap) {
                ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 80, out);
            } else {
                out.write((byte[]) picture);
            }
        } catch (IOException e) {
            return "";
        }
        return file.getPath();
    }
}
