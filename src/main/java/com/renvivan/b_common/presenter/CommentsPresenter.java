/*
 * Connects a comments view to two request managers: CommentsRequestManager for posting a comment
 * and loading a video's comment list, and OssRequestManager for OSS data. Each callback calls the
 * view only when the response payload is non-null. getOssList hands the view the response message
 * string rather than the payload. The Context passed to the constructor is not stored, and errors
 * reach no view method.
 */
package com.renvivan.b_common.presenter;

import android.content.Context;

import com.renvivan.b_common.contract.CommentsContract;
import com.renvivan.b_common.entity.comm.CommentsList;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.network.manager.CommentsRequestManager;
import com.renvivan.b_common.network.manager.OssRequestManager;
import com.renvivan.b_common.utils.Log;

import java.util.Map;

public class CommentsPresenter implements CommentsContract.Presenter {

    /**
     * Package-private and set only by the constructor; every callback below reads it.
     */
    CommentsContract.View mView;

    public CommentsPresenter(CommentsContract.View mView, Context context) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    /**
     * 提交评论
     * @param map
     */
    @Override
    public void setComments(Map<String, Object> map) {
        // The map goes to the request as it is, and this presenter checks none of its keys or
        // values.
        CommentsRequestManager.getInstance().setComments(map, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String msg) {
                if(response.data != null) {
                    // The view gets the raw Object payload, so it has to know the payload's type
                    // itself.
                    mView.onComments(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获取评论列表
     * @param videoId
     */
    @Override
    public void getCommentsList(int videoId) {
        CommentsRequestManager.getInstance().getCommentsList(videoId, new NetworkCallback<CommentsList>() {
            @Override
            public void onSuccess(BaseResponse<CommentsList> response, String msg) {
                // Logged through the project's Log helper before the null check, so the message is
                // logged even when no data came back.
                Log.e("获取评论视频数据" + msg);
                if(response.data != null) {
                    mView.onCommentsList(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获取OSS数据
     * @param module
     * @param type
     * @param token
     */
    @Override
    public void getOssList(int module, int type, String token) {
        // module, type and token are forwarded unchanged to the OSS request.
        OssRequestManager.getInstance().getOss(module, type, token, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String msg) {
                Log.e("获取OSS数据" + msg);
                // Here the payload only decides whether the view is called; the view receives msg,
                // not response.data.
                if(response.data != null) {
                    mView.onOssList(msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
