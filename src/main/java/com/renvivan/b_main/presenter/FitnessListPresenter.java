/*
 * Serves a fitness list view: liking, sharing, list loading, commenting and OSS lookup each start
 * one request on a manager singleton and forward the result to a matching View method. Every
 * callback reads the view stored by the constructor. Each callback forwards only when the parsed
 * data is non-null. Failures go to empty onError bodies, so they produce no view call either.
 * Calls may come in any order, and onStart does nothing.
 */
package com.renvivan.b_main.presenter;

import com.renvivan.b_common.entity.comm.CommentsList;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.network.manager.CommentsRequestManager;
import com.renvivan.b_common.network.manager.OssRequestManager;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.contract.FitnessListContract;
import com.renvivan.b_main.entity.FitnessList;
import com.renvivan.b_main.network.manager.FitnessRequestManager;
import com.renvivan.b_main.network.manager.LikeRequestManager;

import java.util.Map;

public class FitnessListPresenter implements FitnessListContract.Presenter {
    /**
     * Fixed at construction; every callback below calls it without a null check.
     */
    private FitnessListContract.View mView;

    public FitnessListPresenter(FitnessListContract.View view) {
        this.mView = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getLikeVList(int vid, int type) {
        // Sends the same setLike request as getShareVList: vid, type and an empty string. Only the
        // receiving View method differs, so type carries any distinction between a like and a
        // share.
        LikeRequestManager.getInstance().setLike(vid, type, "", new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> baseRes, String result) {
                Log.e("点赞数据"+result);
                if (baseRes.data != null) {
                    mView.onLikeVBack(baseRes.data);
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void getShareVList(int vid, int type) {
        LikeRequestManager.getInstance().setLike(vid, type, "", new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> baseRes, String result) {
                Log.e("分享数据"+result);
                if (baseRes.data != null) {
                    mView.onShareVBack(baseRes.data);
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * tagId, size and searchWord reach the request unchanged, and no range or null checks are
     * made here.
     */
    @Override
    public void getFitnessVList(int tagId, int size, String searchWord) {
        // On success the parsed FitnessList, not the logged raw text, is what onFitnessVBack
        // receives.
        FitnessRequestManager.getInstance().getFitnessv(tagId, size, searchWord, new NetworkCallback<FitnessList>() {
            @Override
            public void onSuccess(BaseResponse<FitnessList> baseRes, String result) {
                Log.e("部位视频数据"+result);
                if (baseRes.data != null) {
                    mView.onFitnessVBack(baseRes.data);
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void setComments(Map<String, Object> map) {
        // The map goes to the comments manager unchanged. This is the only callback in the class
        // that logs nothing before forwarding.
        CommentsRequestManager.getInstance().setComments(map, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> baseRes, String result) {
                if (baseRes.data != null) {
                    mView.onComments(baseRes.data);
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void getCommentsList(int vid) {
        // vid selects the video whose comments are fetched; a non-null CommentsList is passed to
        // onCommentsList.
        CommentsRequestManager.getInstance().getCommentsList(vid, new NetworkCallback<CommentsList>() {
            @Override
            public void onSuccess(BaseResponse<CommentsList> baseRes, String result) {
                Log.e("获取评论视频数据"+result);
                if (baseRes.data != null) {
                    mView.onCommentsList(baseRes.data);
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void getOssList(int module, int type, String authorization) {
        // The check is on the parsed data, but onOssList is given the raw response string, so the
        // view must parse the JSON text.
        OssRequestManager.getInstance().getOss(module, type, authorization, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> baseRes, String result) {
                Log.e("获取OSS数据"+result);
                if (baseRes.data != null) {
                    mView.onOssList(result);
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }
}
