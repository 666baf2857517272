/*
 * Lazily creates one Otto Bus under the class lock and hands the same instance to every caller.
 */
package com.renvivan.b_common.ottoEvent;

import com.squareup.otto.Bus;

/**
 * 全局 Otto 事件总线（主线程使用）
 */
public class AppBus {

    private static Bus bus;

    private AppBus() {
    }

    public static synchronized Bus getInstance() {
        if (bus == null) {
            bus = new Bus();
        }
        return bus;
    }
}
