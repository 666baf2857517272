/*
 * Handles liking, sharing and part-based video list loading for a fitness view. Each method starts
 * one request on a manager singleton, and the callback forwards the parsed data to the view from
 * the constructor only when that data is non-null. Failed requests reach empty onError bodies, so
 * they call nothing.
 */
package com.renvivan.b_main.presenter;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.contract.FitnessContract;
import com.renvivan.b_main.entity.FitnessList;
import com.renvivan.b_main.network.manager.FitnessRequestManager;
import com.renvivan.b_main.network.manager.LikeRequestManager;

public class FitnessPresenter implements FitnessContract.Presenter{
    private FitnessContract.View mView;

    public FitnessPresenter(FitnessContract.View view) {
        this.mView = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getLikeVList(int vid, int type) {
        // Same setLike call as getShareVList, with an empty string third argument. The two differ
        // only in which View method gets the data.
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
    public void getFitnessVList(int tagId, int size, String searchWord) {
        // tagId, size and searchWord pass straight through. The view receives the parsed
        // FitnessList, not the raw text.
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
}
