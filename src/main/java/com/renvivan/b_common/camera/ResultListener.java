/*
 * Declares a single callback hook that takes no arguments and returns nothing.
 */
package com.renvivan.b_common.camera;

public interface ResultListener {
    void callback();
}
