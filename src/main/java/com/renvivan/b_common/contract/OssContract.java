package com.renvivan.b_common.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;

/**
 * A minimal View–Presenter pair for an OSS lookup. Here getOssList takes no parameters, and the
 * View receives either the resource string or one of three non-success callbacks.
 */
public interface OssContract {

    interface View extends BaseView<Presenter> {
        void onOssList(String ossStsResource);

        void onNoNetWork();

        void oOssNoMore();

        void oOssFailure();
    }


    interface Presenter extends BasePresenter {
       void getOssList();
    }

}
