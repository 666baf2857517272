/*
 * Connects the login screen's view to LoginRequestManager: each presenter method starts one
 * request and, in its callback, hands a result to a LoginContract.View method. Callbacks arrive on
 * the main thread, so they call the view directly. The verify, login, register and upload-key
 * calls act only when the response carries a value. Failures of the verify and code requests are
 * dropped without notifying the view.
 */
package com.renvivan.b_login.presenter;

import com.renvivan.b_common.entity.UserInfoData;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_login.contract.LoginContract;
import com.renvivan.b_login.network.manager.LoginRequestManager;

import java.util.Map;

import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View mView;

    private int mCallPageNum = 1;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setVerify(String phone) {
        LoginRequestManager.getInstance().setVerify(phone, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String jsonString) {
                // The typed payload is a plain Object, so loginType is read from the raw JSON text
                // instead; for a body like {"data":{"loginType":"x"}} the view receives "x", while
                // a missing data or loginType key throws a JSONException, which is printed and
                // leaves the view uncalled.
                if (response.data != null) {
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        JSONObject data = json.getJSONObject("data");
                        String loginType = data.getString("loginType");
                        mView.onVerifyBack(loginType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getCode(String phone) {
        LoginRequestManager.getInstance().setCode(phone, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String jsonString) {
                // The server's message text goes to the view whatever the payload holds.
                mView.onCodeBack(response.message);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getLogin(String phone, String codePassword) {
        LoginRequestManager.getInstance().setLogin(phone, codePassword, new NetworkCallback<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> response, String jsonString) {
                // A successful response without user data produces no view call at all, neither
                // success nor failure.
                if (response.data != null) {
                    mView.onLoginBack(response.data);
                }

            }

            // Login, register and upload-key failures share onLoginFailure.
            @Override
            public void onError(Throwable e) {
                mView.onLoginFailure();

            }
        });
    }

    @Override
    public void getRegister(Map<String, Object> map) {
        LoginRequestManager.getInstance().setRegister(map, new NetworkCallback<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> response, String jsonString) {
                if (response.data != null) {
                    mView.onRegisterBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onLoginFailure();
            }
        });

    }

    @Override
    public void getOss() {
        // Requests the upload key with module 1, type 1 and the stored token; the view receives
        // the whole raw JSON body rather than a parsed object.
        LoginRequestManager.getInstance().getOss(1, 1, UserInfoData.getToken(), new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String jsonString) {
                if (jsonString != null) {
                    mView.onOssVBack(jsonString);
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.onLoginFailure();
            }
        });
    }


}
