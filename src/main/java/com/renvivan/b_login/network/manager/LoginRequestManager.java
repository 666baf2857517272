/*
 * Wraps LoginService calls so each request runs on a new background thread and delivers its result
 * on the Android main thread through a BaseSubscriber. That subscriber pairs the caller's
 * NetworkCallback with a TypeToken describing the expected BaseResponse payload. A single lazily
 * created instance holds the service proxy, which the constructor builds once. Callers receive
 * results only through the callback; no method returns a value or the subscription.
 */
package com.renvivan.b_login.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_login.network.api.LoginService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginRequestManager {

    private static LoginRequestManager instance;

    private LoginService loginService;

    /**
     * Returns the shared instance, creating it and its service proxy on the first call.
     */
    public static LoginRequestManager getInstance() {
        if (instance == null) {
            synchronized (LoginRequestManager.class) {
                instance = new LoginRequestManager();
            }
        }
        return instance;
    }

    private LoginRequestManager() {
        loginService = CommonHelper.createApi(LoginService.class);
    }

    /**
     * 获取验证码
     */
    @SuppressWarnings("unchecked")
    public void setCode(String phone, NetworkCallback<Object> networkCallback) {
        // subscribeOn places the HTTP call on a newly created thread even though it comes after
        // observeOn, while observeOn moves the callbacks to the main thread so a NetworkCallback
        // may touch views.
        loginService.setCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(networkCallback, new TypeToken<BaseResponse<Object>>() {
                }));
    }


    /**
     * 验证是否有注册
     */
    public void setVerify(String phone, NetworkCallback<Object> networkCallback) {
        loginService.setVerify(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(networkCallback, new TypeToken<BaseResponse<Object>>() {
                }));
    }


    /**
     * 登录接口
     */
    @SuppressWarnings("unchecked")
    public void setLogin(String phone, String codePassword, NetworkCallback<UserEntity> networkCallback) {
        // Login and register differ from the other calls only in expecting a UserEntity payload,
        // so their callbacks receive BaseResponse<UserEntity>.
        loginService.setLogin(phone, codePassword).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(networkCallback, new TypeToken<BaseResponse<UserEntity>>() {
                }));
    }


    /**
     * 注册接口
     */
    @SuppressWarnings("unchecked")
    public void setRegister(Map<String, Object> map, NetworkCallback<UserEntity> networkCallback) {
        loginService.setRegister(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(networkCallback, new TypeToken<BaseResponse<UserEntity>>() {
                }));

    }

    /*获取Oss*/
    public void getOss(int module, int type, String Authorization, NetworkCallback<Object> networkCallback) {
        loginService.getOss(module, type, Authorization).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(networkCallback, new TypeToken<BaseResponse<Object>>() {
                }));
    }

}
