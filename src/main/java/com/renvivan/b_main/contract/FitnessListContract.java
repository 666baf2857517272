/*
 * Covers the same fitness list, like and share calls as FitnessContract and adds upload-path,
 * comment and comment-list calls. These are separate interfaces, so one contract's View cannot be
 * passed where the other's is expected. Presenter methods return void, and results come through
 * View callbacks such as onOssList (a path string) and onCommentsList (a CommentsList).
 */
package com.renvivan.b_main.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_common.entity.comm.CommentsList;
import com.renvivan.b_main.entity.FitnessList;

import java.util.Map;

public interface FitnessListContract {

    interface View extends BaseView<Presenter> {

        void onFitnessVBack(FitnessList list);

        void onLikeVBack(Object object);

        void onShareVBack(Object object);

        void onFitnessVFailure();

        void onFitnessVNoMore();

        void onNoNetWork();

        void onOssList(String path);

        void onComments(Object object);

        void onCommentsList(CommentsList list);
    }

    interface Presenter extends BasePresenter {

        void getFitnessVList(int tagId, int size, String searchWord);

        void getLikeVList(int videoId, int type);

        void getShareVList(int videoId, int type);

        void getOssList(int module, int type, String authorization);

        void getCommentsList(int objectId);

        /**
         * Comment fields travel as an untyped map, so the compiler checks neither keys nor value
         * types, and they must match what the implementation reads.
         */
        void setComments(Map<String, Object> map);

    }
}
