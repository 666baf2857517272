package com.renvivan.b_common.location;

/**
 * 打卡监听: LocationService calls these on the main thread when the user enters or leaves the
 * gym's area.
 */
public interface RecordListener {

    void onArrive();

    void onLeave();
}
