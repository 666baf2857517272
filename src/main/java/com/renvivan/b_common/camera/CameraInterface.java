/*
 * Process-wide singleton holding one android.hardware.Camera and at most one MediaRecorder, shared
 * with every caller through getInstance. Calls must follow this order: open, start preview, then
 * take a picture or start and stop a recording, then destroy. takePicture and startRecord assume
 * the camera is already open. Recording hands the camera to the recorder, and stopRecord takes it
 * back before reporting the saved path.
 */
package com.renvivan.b_common.camera;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.renvivan.b_common.utils.Log;

import java.io.IOException;

/**
 * 设备的相机：打开、预览、拍照、录像、释放。
 */
public class CameraInterface {

    /**
     * Created on the first getInstance call, which is synchronized so two threads cannot create
     * two instances.
     */
    private static CameraInterface instance;
    private Camera camera;
    private MediaRecorder recorder;
    private String videoPath;

    public interface FocusCallback {
        void focusSuccess();
    }

    public interface TakePictureCallback {
        void captureResult(byte[] data);
    }

    public interface StopRecordCallback {
        void recordResult(String url);
    }

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    private CameraInterface() {
    }

    public void doOpenCamera() {
        // Repeated opens keep the first camera. Camera.open() with no id opens the first
        // back-facing camera.
        if (camera == null) {
            camera = Camera.open();
        }
    }

    public void doStartPreview(SurfaceHolder holder) {
        if (camera == null) {
            // Asking for a preview before the camera is open is skipped without error.
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e("相机预览失败 " + e);
        }
    }

    public void takePicture(final TakePictureCallback callback) {
        camera.takePicture(null, null, (data, c) -> callback.captureResult(data));
    }

    public void startRecord(Surface surface, String path) {
        videoPath = path;
        // The recorder can drive the camera only after unlock. stopRecord calls lock to take it
        // back.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setOutputFile(path);
        recorder.setPreviewDisplay(surface);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("录像失败 " + e);
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecord(StopRecordCallback callback) {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws when no valid data was recorded, as with a very short press. The path is
            // still reported afterwards.
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e("录像太短 " + e);
        }
        recorder.release();
        recorder = null;
        // Locking after release returns the camera to this process, so preview and takePicture can
        // use it again.
        camera.lock();
        callback.recordResult(videoPath);
    }

    public void doDestroyCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
