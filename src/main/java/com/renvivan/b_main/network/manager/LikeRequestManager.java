/*
 * Wraps OperationService in a lazily created singleton for sending a like or other video
 * operation. The call runs on a new thread, and its result goes on the main thread to a
 * BaseSubscriber holding the caller's callback. No typed entity is expected back.
 */
package com.renvivan.b_main.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.network.api.OperationService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LikeRequestManager {
    private static LikeRequestManager instance;
    private OperationService operationService;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static LikeRequestManager getInstance() {
        if (instance == null) {
            synchronized (LikeRequestManager.class) {
                instance = new LikeRequestManager();
            }
        }
        return instance;
    }

    private LikeRequestManager() {
        operationService = CommonHelper.createApi(OperationService.class);
    }

    /**
     * The type code selects the operation. The TypeToken names BaseResponse<Object>, so no
     * specific entity class is bound to the result.
     */
    public void setLike(int videoId, int type, String Authorization, NetworkCallback<Object> callback) {
        operationService.setOperation(videoId, type, Authorization)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback, new TypeToken<BaseResponse<Object>>() {
                }));
    }

}
