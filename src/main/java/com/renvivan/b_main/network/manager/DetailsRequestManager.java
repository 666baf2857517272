/*
 * Wraps DetailsService in a lazily created singleton so screens can request a video's comments or
 * recommended videos with a callback. Each method subscribes at once, which fires the request.
 * BaseSubscriber gets the callback plus an anonymous Gson TypeToken subclass, which keeps the
 * generic BaseResponse payload type that erasure would otherwise drop.
 */
package com.renvivan.b_main.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.entity.comm.CommentsList;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.entity.FitnessList;
import com.renvivan.b_main.network.api.DetailsService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetailsRequestManager {
    private static DetailsRequestManager instance;
    private DetailsService detailsService;

    /**
     * Builds the manager on the first call and returns the cached one afterwards, so the Retrofit
     * service is created once.
     */
    public static DetailsRequestManager getInstance() {
        if (instance == null) {
            synchronized (DetailsRequestManager.class) {
                instance = new DetailsRequestManager();
            }
        }
        return instance;
    }

    private DetailsRequestManager() {
        detailsService = CommonHelper.createApi(DetailsService.class);
    }

    public void getCommentsList(int videoId, NetworkCallback<CommentsList> callback) {
        // subscribeOn runs the request on a newly created thread, while observeOn hands every
        // emission to the Android main thread, so BaseSubscriber runs there.
        detailsService.setCommList(videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback, new TypeToken<BaseResponse<CommentsList>>() {
                }));
    }

    public void getRecommList(int tagId, NetworkCallback<FitnessList> callback) {
        detailsService.setDetailsVideo(tagId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback, new TypeToken<BaseResponse<FitnessList>>() {
                }));
    }


}
