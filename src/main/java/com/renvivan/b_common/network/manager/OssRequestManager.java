/*
 * Lazily created singleton that wraps an OssService from CommonHelper and makes one request taking
 * a module, a type and a token. The request starts on a new thread, and BaseSubscriber parses the
 * reply and calls back on the Android main thread.
 */
package com.renvivan.b_common.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.api.OssService;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OssRequestManager {
    private static volatile OssRequestManager instance;
    private OssService ossService;

    public static OssRequestManager getInstance() {
        if (instance == null) {
            synchronized (OssRequestManager.class) {
                if (instance == null) {
                    instance = new OssRequestManager();
                }
            }
        }
        return instance;
    }

    private OssRequestManager() {
        ossService = CommonHelper.createApi(OssService.class);
    }

    /**
     * Data is typed as Object, so the callback receives Gson's generic form of the payload and
     * must convert it itself.
     */
    public void getOss(int module,int type,String token, NetworkCallback<Object> callback) {
        ossService.getOss(module,type,token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback,new TypeToken<BaseResponse<Object>>(){}));
    }
}
