/*
 * Pairs the login presenter's requests (phone check, SMS code, login, registration and the OSS
 * request) with the view callbacks that carry their results back. Both login activities implement
 * View and create a LoginPresenter.
 */
package com.renvivan.b_login.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_common.entity.user.UserEntity;

import java.util.Map;

public interface LoginContract {
    interface Presenter extends BasePresenter{

        void setVerify(String phone);
        void getCode(String mobile);
        void getLogin( String mobile, String password);
        void getRegister(Map<String, Object> map);
        void getOss();

    }
    interface View extends BaseView<Presenter>{
       void onNoNetWork();
       void onLoginBack(UserEntity userEntity);
       void onVerifyBack(String s);
       void onRegisterBack(UserEntity userEntity);
       void onLoginFailure();
       void onOssVBack(String s);
       void onLoginNoMore();
       void onCodeBack(Object o);

    }
}
