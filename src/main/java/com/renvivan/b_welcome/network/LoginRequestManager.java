/*
 * Sends the login request through one LoginService proxy that CommonHelper builds once, and
 * reports the parsed result to the caller's NetworkCallback.
 */
package com.renvivan.b_welcome.network;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginRequestManager {
    private LoginService loginService;
    private static LoginRequestManager instance;

    public static LoginRequestManager getInstance() {
        // The instance is created on the first call and reused afterwards, so the service proxy is
        // built once.
        if (instance == null)
            synchronized (LoginRequestManager.class){
                instance = new LoginRequestManager();
            }
        return instance;
    }

    private LoginRequestManager(){
        loginService = CommonHelper.createApi(LoginService.class);
    }

    public void setLogin(String phone, String codePassword, final NetworkCallback<UserEntity> callback){
        // Work starts on a new thread and results arrive on the Android main thread. The TypeToken
        // tells BaseSubscriber to read the raw body as BaseResponse<UserEntity>.
        loginService.setLogin(phone, codePassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback,new TypeToken<BaseResponse<UserEntity>>(){}));
    }
}
