/*
 * Connects a details screen's view to several request managers. Each public method starts one
 * request through a manager singleton and passes an anonymous NetworkCallback that forwards the
 * response to a matching View method. The only shared state is the view given to the constructor,
 * which every callback uses. Calls need no particular order, and onStart does nothing. A callback
 * reaches the view only when the parsed data is non-null, and the onError bodies are empty, so a
 * failed request or an empty payload ends without any view call.
 */
package com.renvivan.b_main.presenter;

import com.renvivan.b_common.entity.comm.CommentsList;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.network.manager.CommentsRequestManager;
import com.renvivan.b_common.network.manager.OssRequestManager;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.activity.DetailsContract;
import com.renvivan.b_main.entity.FitnessList;
import com.renvivan.b_main.network.manager.DetailsRequestManager;
import com.renvivan.b_main.network.manager.LikeRequestManager;

import java.util.Map;

public class DetailsPresenter implements DetailsContract.Presenter {
    /**
     * Set once in the constructor and never replaced, so it must already be the view that should
     * receive every later callback.
     */
    private DetailsContract.View mView;

    public DetailsPresenter(DetailsContract.View view) {
        this.mView = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getDetailsVideoList(int page) {
        // page goes to the request unchanged. On success the parsed FitnessList, not the logged
        // raw text, is what onDetailsVideoVBack receives.
        DetailsRequestManager.getInstance().getRecommList(page, new NetworkCallback<FitnessList>() {
            @Override
            public void onSuccess(BaseResponse<FitnessList> baseRes, String result) {
                Log.e("视频推荐数据"+result);
                if (baseRes.data != null) {
                    mView.onDetailsVideoVBack(baseRes.data);
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void getDownVList(int vid, int type) {
        // This method, getLikeVList and getShareVList all send the same setLike call with vid,
        // type and an empty string. Only the View method that gets the data differs, so any
        // difference in the request sent comes from the type the caller passes.
        LikeRequestManager.getInstance().setLike(vid, type, "", new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> baseRes, String result) {
                Log.e("下载的数据"+result);
                if (baseRes.data != null) {
                    mView.onDownVBack(baseRes.data);
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void getLikeVList(int vid, int type) {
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

    @Override
    public void setComments(Map<String, Object> map) {
        // The map is forwarded as it stands, with no checks. Unlike the other callbacks here, this
        // one logs nothing before handing the data to onComments.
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
        // vid picks the video whose comments are fetched. The parsed CommentsList reaches
        // onCommentsList only when it is non-null.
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
        // The null check applies to the parsed data, yet onOssList receives the raw response
        // string, so the view has to parse that text itself.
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
