package com.renvivan.b_common.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_common.entity.comm.CommentsList;

import java.util.Map;

/**
 * Pairs a View and a Presenter for comments on a video. The View has result callbacks for listing,
 * posting and the OSS lookup, plus callbacks for no network, no more data and failure.
 */
public interface CommentsContract {
    interface View extends BaseView<Presenter> {
        void onCommentsList(CommentsList commentsList);

        void onNoNetWork();

        void oCommNoMore();

        void oCommFailure();

        void onComments(Object object);

        void onOssList(String ossStsResource);
    }

    interface Presenter extends BasePresenter {
        void getCommentsList(int videoId);

        /**
         * The comment's fields travel as a loose key-value map, so this contract fixes no key
         * names.
         */
        void setComments(Map<String, Object> map);

        /**
         * The View's onOssList receives the result as a raw String, left for the caller to parse.
         */
        void getOssList(int module, int type, String token);
    }

}
