/*
 * Lazily created singleton that wraps a CommentsService from CommonHelper and sends comment
 * requests: one posts a map of fields, the other fetches the list for a video id. Replies are
 * parsed by BaseSubscriber and reach the NetworkCallback on the Android main thread.
 */
package com.renvivan.b_common.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.entity.comm.CommentsList;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.api.CommentsService;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * fileName:    CommentsRequestManager
 * description: 基础请求管理类
 */

public class CommentsRequestManager {
    private static volatile CommentsRequestManager instance;
    private CommentsService commentsService;

    public static CommentsRequestManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (CommentsRequestManager.class) {
                if (instance == null) {
                    instance = new CommentsRequestManager();
                }
            }
        }
        return instance;
    }

    private CommentsRequestManager() {
        commentsService = CommonHelper.createApi(CommentsService.class);
    }

    /**
     * Data is typed as Object, so Gson fills it with its generic form such as a map or list;
     * success still needs a non-null data field and the success code.
     */
    public void setComments(Map<String,Object> map, NetworkCallback<Object> callback) {
        commentsService.setComments(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback,new TypeToken<BaseResponse<Object>>(){}));
    }

    public void getCommentsList(int videoId, NetworkCallback<CommentsList> callback) {
        commentsService.getCommentsList(videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback,new TypeToken<BaseResponse<CommentsList>>(){}));
    }
}
