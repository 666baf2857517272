/*
 * Declares the operations a camera state must handle: preview on a SurfaceHolder, capture,
 * recording to a Surface, and settings such as flash and zoom. Every call that attaches a holder
 * or surface (start, swtich, record, cancel) also carries screenProp.
 */
package com.renvivan.b_common.camera;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Description :CameraState状态
 */
public interface State {
    void start(SurfaceHolder holder, float screenProp);

    void stop();

    /**
     * Focus results come back through CameraInterface's FocusCallback rather than a listener
     * declared in this package.
     */
    void focus(float x, float y, CameraInterface.FocusCallback callback);

    void swtich(SurfaceHolder holder, float screenProp);

    void restart();

    void capture();

    void record(Surface surface, float screenProp);

    void stopRecord(boolean isShort, long time);

    void flash(String mode);

    void zoom(float zoom, int type);

    void cancel(SurfaceHolder holder, float screenProp);

    void confirm();
}
