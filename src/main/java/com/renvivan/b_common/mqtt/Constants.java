package com.renvivan.b_common.mqtt;

import java.net.URI;

/**
 * MQTT 配置: the broker runs on the server's host.
 */
public class Constants {
    public static final String HOST = "tcp://" + URI.create(com.renvivan.b_common.common.Constants.BASE_URL).getHost() + ":1883";
    //健身房打卡广播
    public static final String GYM_TOPIC = "xiaomai/gym";
}
