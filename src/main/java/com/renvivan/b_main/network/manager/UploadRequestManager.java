/*
 * Wraps UploadService in a lazily created singleton that checks the app version with the server.
 * The request runs on a new thread, and the result goes on the main thread to a BaseSubscriber
 * given the caller's callback and a TypeToken for BaseResponse<Object>.
 */
package com.renvivan.b_main.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.network.api.UploadService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UploadRequestManager {
    private static UploadRequestManager instance;
    private UploadService uploadService;

    /**
     * Creates the instance on the first call and reuses it afterwards.
     */
    public static UploadRequestManager getInstance() {
        if (instance == null) {
            synchronized (UploadRequestManager.class) {
                instance = new UploadRequestManager();
            }
        }
        return instance;
    }

    private UploadRequestManager() {
        uploadService = CommonHelper.createApi(UploadService.class);
    }

    /**
     * Sends the version string through the service's setUpload call; the response is left untyped
     * as Object.
     */
    public void getUpload(String version, NetworkCallback<Object> callback) {
        uploadService.setUpload(version)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback, new TypeToken<BaseResponse<Object>>() {
                }));
    }

}
