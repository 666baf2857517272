/*
 * Receives each raw HTTP response body, parses it with Gson into a BaseResponse of the type held
 * by a TypeToken, and hands it to a NetworkCallback. A reply with non-null data and the success
 * code goes to onSuccess along with the raw JSON text. So does a reply without data whose message
 * contains the sent-code text. Other outcomes, including empty bodies and malformed JSON, go
 * through onError to the callback.
 */
package com.renvivan.b_common.network.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.common.Constants;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * fileName:    BaseSubscriber<T>
 * description: 基类订阅者
 */

public class BaseSubscriber<T> implements Subscriber<ResponseBody> {
    private NetworkCallback<T> mNetworkCallback;
    private TypeToken typeToken;

    public BaseSubscriber(NetworkCallback<T> networkCallback,
                          TypeToken typeToken) {
        this.mNetworkCallback = networkCallback;
        this.typeToken = typeToken;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requests an unbounded amount, so every emitted body is delivered without flow control.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // Reads the whole body as text, which can be done only once; an IOException here
            // reaches the callback through the catch below.
            String result = responseBody.string();
            if (!TextUtils.isEmpty(result)) {
                // json2Obj returns null on malformed JSON, which falls to the final else; the
                // token must describe a BaseResponse, since the result is cast to it.
                BaseResponse<T> response = ((BaseResponse) json2Obj(result, typeToken.
                        getType()));
                if (response != null && response.data != null) {
                    if (response.code == Constants.HTTP_RESULT_SUCCESS) {
                        if (mNetworkCallback != null) {
                            mNetworkCallback.onSuccess(response, result);
                        }
                    } else {
                        onError(new NullPointerException());
                    }
                } else if (response != null && response.message != null && response.message.contains("验证码已发送")) {//验证码成功发送
                    if (mNetworkCallback != null) {
                        mNetworkCallback.onSuccess(response, result);
                    }
                } else {
                    onError(new NullPointerException());
                }
            } else {
                onError(new NullPointerException());
            }

        } catch (IOException e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (mNetworkCallback != null) {
            mNetworkCallback.onError(t);
        }
    }

    @Override
    public void onComplete() {

    }

    private Object json2Obj(String result, Type type) {
        Object objectType = null;
        try {
            objectType = (new Gson()).fromJson(result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectType;
    }
}
