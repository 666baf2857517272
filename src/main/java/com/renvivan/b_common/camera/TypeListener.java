/*
 * Declares a two-method callback with separate cancel and confirm outcomes.
 */
package com.renvivan.b_common.camera;

public interface TypeListener {
    void cancel();

    void confirm();
}
