/*
 * Declares a single no-argument callback, onReturn, that returns no value.
 */
package com.renvivan.b_common.camera;

public interface ReturnListener {
    void onReturn();
}
