package com.renvivan.b_common.entity;

/**
 * Download states; SET is the step of setting the image.
 */
public enum DownStatus {
    WAIT,//待下载
    DOWN,//下载中
    COMPLETE,//下载完成
    FAILURE,//下载失败
    SET//设置图片
}
