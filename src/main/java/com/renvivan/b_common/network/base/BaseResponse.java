/*
 * Generic envelope that Gson fills from each server reply: status code, message, metadata and
 * typed data payload.
 */
package com.renvivan.b_common.network.base;

/**
 * fileName:    BaseResponse
 * description: 网络请求返回基类
 */

public class BaseResponse<T> {
    public int code;
    public String message;
    public String name;
    public String version;
    public String url;
    public T data;
}
