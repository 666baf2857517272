/*
 * Defines the details screen's view and presenter pair. Presenter methods take a page number, a
 * video id plus an integer, a comment map, or Oss parameters. The view receives matching callbacks
 * for video lists, comments, like, download, share and Oss results, plus no-network, failure and
 * no-more signals.
 */
package com.renvivan.b_main.activity;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_common.entity.comm.CommentsList;
import com.renvivan.b_main.entity.FitnessList;

import java.util.Map;

public interface DetailsContract {

    interface View extends BaseView<Presenter> {

        void onNoNetWork();

        void onDetailsVideoVBack(FitnessList data);

        void onDetailsVFailure();

        void onDetailsVNoMore();

        void onCommentsList(CommentsList data);

        void onComments(Object data);

        void onLikeVBack(Object object);

        void onDownVBack(Object object);

        void onShareVBack(Object object);

        void onOssList(String object);

    }

    interface Presenter extends BasePresenter {

        void getDetailsVideoList(int page);

        void getCommentsList(int vid);

        void setComments(Map<String, Object> map);

        void getLikeVList(int vid, int click);

        void getDownVList(int vid, int download);

        void getShareVList(int vid, int share);

        void getOssList(int module, int type, String authorization);
    }
}
