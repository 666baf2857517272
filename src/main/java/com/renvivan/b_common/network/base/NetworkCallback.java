package com.renvivan.b_common.network.base;

/**
 * fileName:    NetworkCallback
 * description: 网络请求回调接口
 */

@SuppressWarnings("ALL")
public interface NetworkCallback<T> {
    //成功请求
    void onSuccess(BaseResponse<T> baseResponse, String msg);

    //加载失败
    void onError(Throwable ex);
}
