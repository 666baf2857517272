/*
 * Pairs a View and Presenter for an upload: setUploads takes a path string, and onUploads receives
 * a url string. Failure, no-more and no-network each have their own callback.
 */
package com.renvivan.b_main.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;

public interface UploadContract {

    interface View extends BaseView<Presenter> {

        void onUploads(String url);

        void onNoNetWork();

        void oCommFailure();

        void oCommNoMore();
    }

    interface Presenter extends BasePresenter{

        void setUploads(String path);

    }
}
