/*
 * Pairs a View and Presenter for updating the user: setUpdate sends an untyped map of fields, and
 * the View receives a UserEntity. getOss takes no arguments, and its path string result goes to
 * onOssVBack.
 */
package com.renvivan.b_main.contract.mine;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_common.entity.user.UserEntity;

import java.util.Map;

public interface UpdateContract {

    interface View extends BaseView<Presenter> {

        void onUpdateVBack(UserEntity userEntity);

        void oUpdateFailure();

        void onUpdateNoMore();

        void onNoNetWork();

        void onOssVBack(String path);
    }

    interface Presenter extends BasePresenter{

        void setUpdate(Map<String,Object> map);

        void getOss();
    }
}
