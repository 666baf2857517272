/*
 * Second login step for an already known phone number, where the user signs in with either a
 * password or an SMS code for the number passed in the launching intent. Taps on the two mode
 * tabs, the send-code view and the login button all reach onClick. onClick swaps the visible input
 * layout, records the mode in codePassword, and sends code and login requests through a
 * LoginPresenter that is created on first use. Results come back through the LoginContract.View
 * callbacks, and a successful login stores the user, starts the MQTT service and routes to the
 * main screen. A 60-second countdown keeps the send-code view disabled after each request.
 */
package com.renvivan.b_login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_login.R;
import com.renvivan.b_login.R2;
import com.renvivan.b_login.contract.LoginContract;
import com.renvivan.b_login.presenter.LoginPresenter;

public class VerifyLoginActivity extends BaseActivity implements LoginContract.View,View.OnClickListener{
    @BindView(R2.id.vercode_layout)
    LinearLayout  vercode_layout;
    @BindView(R2.id.password_layout)
    LinearLayout  password_layout;
    @BindView(R2.id.user_phone)
    TextView   phoneView;
    @BindView(R2.id.verify_code)
    TextView codeView;
    @BindView(R2.id.password_login)
    TextView  password_login;
    @BindView(R2.id.vercode_login)
    TextView  vercode_login;
    @BindView(R2.id.user_password)
    EditText  passText;
    @BindView(R2.id.user_vercode)
    EditText  vercodeText;
    private String   phone;
    LoginContract.Presenter mPresenter;

    boolean  isVerify=true;
    /**
     * Login mode: "password" makes the login button send the password field, and any other value
     * (set to "code" by the code tab) sends the verification-code field instead.
     */
    String   codePassword ="password";
    /**
     * Launches this screen with the phone number in the "phone" extra, which onCreate reads back
     * and shows in phoneView.
     */
    public static void  startVerifyLoginActivity(Context context,String phone){
        Intent intent=new Intent(context,VerifyLoginActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_login);
        phone=getIntent().getStringExtra("phone");
        phoneView.setText(phone);
    }
    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R2.id.verify_code,R2.id.vercode_login,R2.id.password_login,R2.id.login})
    @Override
    public void onClick(View v) {
       int  id=v.getId();
        // The two tab branches mirror each other: each shows one input layout, hides the other and
        // gives the active tab the color_pass color.
        if (id==R.id.vercode_login){
            codePassword="code";
            vercode_layout.setVisibility(View.VISIBLE);
            password_layout.setVisibility(View.GONE);
            password_login.setTextColor(getResources().getColor(R.color.gym_menu));
            vercode_login.setTextColor(getResources().getColor(R.color.color_pass));

        }else if (id==R.id.password_login){
            codePassword="password";
            vercode_layout.setVisibility(View.GONE);
            password_layout.setVisibility(View.VISIBLE);
            password_login.setTextColor(getResources().getColor(R.color.color_pass));
            vercode_login.setTextColor(getResources().getColor(R.color.gym_menu));
        }
        // Requesting a code disables the view and starts the countdown, and only the timer's
        // onFinish enables it again, so no second request can be made for 60 seconds.
        if (id==R.id.verify_code){
            codeView.setBackground(getResources().getDrawable( R.drawable.shape_verify_count));
            codeView.setTextColor(getResources().getColor(R.color.code_back));
            codeView.setEnabled(false);
            getPresenter().getCode(phone);
            timer.start();
        }else  if (id==R.id.login){
              // The login stops here only when both fields are empty; the toast asks for a
              // password or a verification code.
              if (TextUtils.isEmpty(passText.getText().toString())&&TextUtils.isEmpty(vercodeText.getText().toString())){
                  ToastUtil.showToast(this,"请输入密码或验证码");
                  return;
              }
              if (codePassword.equals("password")){
                  // In password mode the phone and the typed password are written to shared
                  // preferences under these two keys before the login request goes out.
                  mSharePreferenceUtil.setString("YWANMOBILE",phone);
                  mSharePreferenceUtil.setString("YWANADMINE",passText.getText().toString());
                  getPresenter().getLogin(phone,passText.getText().toString());
              }else {
                  getPresenter().getLogin(phone,vercodeText.getText().toString());
              }
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public LoginContract.Presenter getPresenter() {
        // Created on first use with this view, so every request and callback on this screen goes
        // through one presenter instance.
        if (mPresenter==null){
            mPresenter = new LoginPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onVerifyBack(String result) {

    }

    @Override
    public void onLoginBack(UserEntity userEntity) {
        // The user is saved before the service starts and the main route opens, and this screen is
        // finished 1000 ms later through a Handler posted on the current thread.
        UserShared.getInstance().saveUserData(userEntity);
        startService(new Intent(this, MqttService.class));
        ARouter.getInstance().build("/main/activity").navigation();
        new Handler().postDelayed(new Runnable(){
            public void run() {
                VerifyLoginActivity.this.finish();
            }
        }, 1000);
    }

    @Override
    public void onRegisterBack(UserEntity userEntity) {

    }



    @Override
    public void onLoginFailure() {
    }

    @Override
    public void onOssVBack(String s) {

    }

    @Override
    public void onLoginNoMore() {

    }

    @Override
    public void onCodeBack(Object object) {
        // Only logs that the code arrived; the countdown already started when the code was
        // requested.
        Log.e( "我收到了验证码了");
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks; a tick with 59000 ms left shows 59 followed by the
     * seconds character, and onFinish restores the send-code view's enabled state, "resend" text,
     * background and color.
     */
    final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeView.setText(millisUntilFinished / 1000 + "秒");
        }
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            codeView.setEnabled(true);
            codeView.setText("重新发送");
            codeView.setClickable(true);
            codeView.setBackground(getResources().getDrawable( R.drawable.shape_verify_code));
            codeView.setTextColor(getResources().getColor(R.color.color_pass));
        }
    };
}
