/*
 * Shows a splash screen and, after one second, routes either to the main screen, if the server
 * still accepts a stored login, or to the login screen. A Handler drives the sequence: message 0
 * checks the login state and starts the request, and message 1, sent one second after navigation,
 * closes this screen.
 */
package com.renvivan.b_welcome.welcome.views;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_welcome.R;
import com.renvivan.b_welcome.network.LoginRequestManager;

@Route(path = "/welcome/activity", name = "\u542f\u52a8\u9875\u9762")
public class WelcomeActivity extends BaseActivity {

    PlayHandler playHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        playHandler = new PlayHandler();
        Message message = new Message();
        message.what = 0;
        // The one-second delay keeps the splash layout on screen before the login check.
        playHandler.sendMessageDelayed(message,1000);
    }

    // what = 0: check login state and route onward; what = 1: close this screen
    class PlayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Message message;
            switch (msg.what) {
                case 0:
                    // With no saved login, the flow goes straight to the login screen. Otherwise
                    // it logs in again with the stored values and lets the callback choose where
                    // to go.
                    if (UserShared.getInstance().isLogin())
                        setLogin();
                    else {
                        ARouter.getInstance().build("/login/activity").navigation();
                        message = new Message();
                        message.what = 1;
                        // Message 1 finishes this screen one second after navigation starts.
                        playHandler.sendMessageDelayed(message, 1000);
                    }
                    break;
                case 1:
                    finish();
                    break;
            }
        }
    }

    private void setLogin(){
        // The values saved under YWANMOBILE and YWANADMINE are sent as phone and codePassword.
        LoginRequestManager.getInstance().setLogin(mSharePreferenceUtil.getString("YWANMOBILE"),
                mSharePreferenceUtil.getString("YWANADMINE"), new NetworkCallback<UserEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<UserEntity> baseResponse, String desc) {
                        // When data is null, nothing is navigated and no close message is sent, so
                        // this screen stays open.
                        if (baseResponse.data!=null) {
                            ARouter.getInstance().build("/main/activity").navigation();
                            Message message = new Message();
                            message.what = 1;
                            playHandler.sendMessageDelayed(message, 1000);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any request failure falls back to the login screen and closes this one a
                        // second later.
                        ARouter.getInstance().build("/login/activity").navigation();
                        Message message = new Message();
                        message.what = 1;
                        playHandler.sendMessageDelayed(message, 1000);
                    }
                });
    }
}
