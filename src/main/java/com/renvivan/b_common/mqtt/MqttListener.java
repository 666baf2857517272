package com.renvivan.b_common.mqtt;

/**
 * 消息监听: MqttService calls these on the main thread.
 */
public interface MqttListener {

    void onReceive(String topic, String message);

    void onSendSucc();

    void onConnected();

    void onLost();

    void onFail();

    default void onNoNetWork() {
    }
}
