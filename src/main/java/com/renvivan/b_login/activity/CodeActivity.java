/*
 * Screen for entering a four-character verification code for the phone number passed in the
 * launching intent. The code field makes the step button clickable only at exactly four
 * characters. Tapping it asks the lazily created LoginPresenter to log in with the phone and code,
 * and a successful callback hands the phone on to RegisterActivity. A 60-second countdown starts
 * on create and restarts after each successful resend, and it keeps the resend label unclickable
 * until it finishes. Any touch-down also hides the soft keyboard.
 */
package com.renvivan.b_login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.base.activity.BaseSActivity;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_login.R;
import com.renvivan.b_login.R2;
import com.renvivan.b_login.contract.LoginContract;
import com.renvivan.b_login.presenter.LoginPresenter;

/**
 * 验证码登入 或者注册
 */
public class CodeActivity extends BaseSActivity implements View.OnClickListener, LoginContract.View {
    @BindView(R2.id.phone_value)
    TextView mPhoneView;
    @BindView(R2.id.login_phone)
    EditText mCodeText;
    @BindView(R2.id.setp)
    ImageView mStepView;
    @BindView(R2.id.two_step)
    TextView mTwo_Step;

    /**
     * Read from the "phone" extra in init, shown in mPhoneView and sent with both the login and
     * the resend requests.
     */
    private String mPhone;

    /**
     * Created lazily by getPresenter, so calls go through that accessor rather than this field.
     */
    LoginContract.Presenter mPresenter;

    /**
     * @param activity   context
     */
    public static void startCodeActivity(Context activity,String phone) {
        Intent intent = new Intent(activity, CodeActivity.class);
        // The key "phone" must match the one init reads back with getStringExtra.
        intent.putExtra("phone",phone);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        getStatusBarId();
        onImmersionStatusBar();
        // Starts the first resend countdown at once and keeps the resend label unclickable until
        // the timer's onFinish makes it clickable again.
        timer.start();
        mTwo_Step.setClickable(false);
        init();
    }

    @Override
    public int getStatusBarId() {
        return R.id.status_padding;
    }

    private void init(){
        mPhone = getIntent().getStringExtra("phone");
        mCodeText.setFocusable(true);
        mCodeText.requestFocus();
        mCodeText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The step button is active only at exactly four characters. For example, "123"
                // leaves the grey icon and no click, the fourth character swaps in the white icon
                // and enables clicks, and a fifth disables them again.
                if(mCodeText.getText().toString().length()==4){
                    mStepView.setImageResource(R.drawable.login_step_white);
                    mStepView.setClickable(true);
                }else{
                    mStepView.setImageResource(R.drawable.login_step);
                    mStepView.setClickable(false);
                }
                // Lengths 1 to 10 turn the text white and an empty field turns it light grey. At
                // 11 or more characters neither branch runs, so the colour stays as it last was.
                if (mCodeText.getText().toString().length() >= 1 && mCodeText.getText().toString().length() < 11) {
                    mCodeText.setTextColor(Color.parseColor("#FFFFFF"));
                } else if(mCodeText.getText().toString().length() < 1){
                    mCodeText.setTextColor(Color.parseColor("#FFE8E8EB"));
                }

            }
        });
        mPhoneView.setText(mPhone);
    }

    /**
     * 点击事件
     *
     * @param view 视图组件
     */
    @OnClick({R2.id.setp, R2.id.showdraw, R2.id.two_step})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.setp) {
            // Sends the field text as typed. The step view is clickable only at four characters,
            // so this normally carries four.
            getPresenter().getLogin(mPhone,mCodeText.getText().toString());
        } else if (id == R.id.showdraw) {
            finish();
        } else if (id == R.id.two_step) {
            // Requests a new code. The countdown restarts only when onCodeBack reports success.
            getPresenter().getCode(mPhone);
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public LoginContract.Presenter getPresenter() {
        if (null == mPresenter) mPresenter = new LoginPresenter(this);
        return mPresenter;
    }

    @Override
    public void onLoginBack(UserEntity data) {
        // Any successful login result moves on to registration with the same phone. The returned
        // user data is not used here, and this screen closes.
        RegisterActivity.startRegisterActivity(this,mPhone);
        finish();
    }

    @Override
    public void onCodeBack(Object data) {
        mTwo_Step.setClickable(false);
        timer.start();
    }

    @Override
    public void onRegisterBack(UserEntity data) {

    }

    @Override
    public void onVerifyBack(String data) {

    }

    @Override
    public void onOssVBack(String json) {

    }

    @Override
    public void onLoginNoMore() {

    }

    @Override
    public void onLoginFailure() {
        ToastUtil.showToast(this,"验证码失败");
    }

    @Override
    public void onNoNetWork() {

    }

    /**
     * Counts 60 s in 1 s steps. Each tick shows whole seconds left by integer division, so 42500
     * ms shows "42秒". onFinish sets "重新发送" and makes the label clickable so onClick can request a
     * new code.
     */
    final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTwo_Step.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            mTwo_Step.setEnabled(true);
            mTwo_Step.setText("重新发送");
            mTwo_Step.setClickable(true);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN hides the keyboard, and it does so before normal dispatch, so a tap
        // outside the field dismisses it while the tap still reaches its target.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            //按下时收起软键盘
            View v = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        // Other actions take the route the default Activity dispatch takes: the window first, then
        // onTouchEvent if nothing consumed the event.
        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        }
        return onTouchEvent(motionEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result from a child activity is passed up as OK with data "login", and this
        // screen closes. Other result codes are ignored.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("data", "login");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
