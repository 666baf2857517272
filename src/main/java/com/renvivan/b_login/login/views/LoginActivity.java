/*
 * First login screen, reachable through the "/login/activity" route, where the user types a phone
 * number. A text watcher enables the next-step image only for a number of at least 11 characters
 * that Judge.isPhone accepts. Tapping the image asks the presenter to check the number, and
 * onVerifyBack picks the next screen from the reply: a code request followed by CodeActivity,
 * RegisterActivity, or VerifyLoginActivity. The screen also hides the phone hint while the field
 * has focus, saves the soft-keyboard height, hides the keyboard on each touch-down and passes an
 * OK result from a child screen back to its caller.
 */
package com.renvivan.b_login.login.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvivan.b_common.base.activity.BaseSActivity;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.utils.Judge;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.widget.SoftKeyboardStateWatcher;
import com.renvivan.b_login.R;
import com.renvivan.b_login.R2;
import com.renvivan.b_login.activity.CodeActivity;
import com.renvivan.b_login.activity.RegisterActivity;
import com.renvivan.b_login.activity.VerifyLoginActivity;
import com.renvivan.b_login.contract.LoginContract;
import com.renvivan.b_login.presenter.LoginPresenter;

@Route(path="/login/activity", name = "登录页面")
public class LoginActivity extends BaseSActivity implements View.OnClickListener,LoginContract.View{

    @BindView(R2.id.login_phone)
    EditText  mPhoneText;
    @BindView(R2.id.login_bottom_iv_wechat)
    ImageView mWechartView;


    // 根部局
    @BindView(R2.id.comments_root)
    LinearLayout comments_root;
    @BindView(R2.id.down)
    RelativeLayout mTwoLayout;

    /**
     * Records the phone field's last state: 1 for a valid number, 2 for a number that is not
     * valid, 3 for an empty field; it starts at 3 to match the empty field.
     */
    private int    click_step=3;

    LoginContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getStatusBarId();
        this.onImmersionStatusBar();
        // Only shows a warning; init still runs when there is no connection.
        if (!isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "网络异常，请检查网络设置");
        }
        init();
    }
    @Override
    public int getStatusBarId() {
        return R.id.status_padding;
    }
    private void init(){
        mPhoneText.setFocusable(true);
        mPhoneText.requestFocus();
        // Focus is requested before the focus listener exists, so the hint is copied to the tag
        // here; otherwise the first loss of focus would find no tag to restore the hint from.
        mPhoneText.setTag(mPhoneText.getHint().toString());
        mWechartView.setImageResource(R.drawable.login_step);
        // The next-step image starts disabled until the text watcher sees a valid number.
        mWechartView.setClickable(false);
        mPhoneText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Moves the hint into the tag when the field gains focus and back when it loses
                // focus, so the hint is hidden only while the user is editing.
                EditText editText=(EditText) v;
                if(!hasFocus)
                    editText.setHint(editText.getTag().toString());
                else{
                    editText.setTag(editText.getHint().toString());
                    editText.setHint(null);
                }
            }
        });
        SoftKeyboardStateWatcher watcher = new SoftKeyboardStateWatcher(comments_root, this);
        watcher.addSoftKeyboardStateListener(new  SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Each time the keyboard opens, its measured height in pixels is stored under this
                // preference key.
                mSharePreferenceUtil.setInt("FITNESS_SOFTKEY_HEIGHT",keyboardHeightInPx);
            }
            @Override
            public void onSoftKeyboardClosed() {

            }
        });
        editListener();
    }
    private void editListener(){
        this.mPhoneText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp=s;
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                // Validity is decided first, and the length checks below may then override it: any
                // length from 1 to 10 forces the image back to disabled. For example, 11
                // characters that isPhone accepts leave the image enabled with click_step 1, while
                // an empty field ends with click_step 3 and the lower layout hidden.
                if (Judge.isPhone(mPhoneText.getText().toString())){
                    mWechartView.setImageResource(R.drawable.login_step_white);
                    mWechartView.setClickable(true);
                    click_step=1;
                }else {
                    mWechartView.setImageResource(R.drawable.login_step);
                    mWechartView.setClickable(false);
                    click_step=2;
                }
                if (mPhoneText.getText().toString().length()==0){
                    click_step=3;
                }
                //显示下方布局
                if (mPhoneText.getText().toString().length()>=1&&mPhoneText.getText().toString().length()<11){
                    // While a number is partly typed, the lower layout is shown and the text turns
                    // white.
                    mTwoLayout.setVisibility(View.VISIBLE);
                    mPhoneText.setTextColor(Color.parseColor("#FFFFFF"));
                    mWechartView.setImageResource(R.drawable.login_step);
                    mWechartView.setClickable(false);
                }
                //隐藏下方布局
                else if (mPhoneText.getText().toString().length()<1){
                    mTwoLayout.setVisibility(View.GONE);
                    mPhoneText.setTextColor(Color.parseColor("#FFE8E8EB"));
                    mWechartView.setImageResource(R.drawable.login_step);
                    mWechartView.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }
    @Override
    @OnClick({R2.id.login_bottom_iv_wechat})
    public void onClick(View v) {
       int id=v.getId();
       if (id==R.id.login_bottom_iv_wechat){
             // Sends the raw field text; the presenter's answer arrives in onVerifyBack.
             getPresenter().setVerify(mPhoneText.getText().toString());
       }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public LoginContract.Presenter getPresenter() {
        if (mPresenter==null){
            mPresenter = new LoginPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onLoginBack(UserEntity userEntity) {

    }

    @Override
    public void onVerifyBack(String s) {
         // A reply of "新用户" (new user) requests an SMS code, and onCodeBack then opens
         // CodeActivity. "未注册" (not registered) opens registration, and any other reply opens
         // password or code login. The last two paths finish this screen at once.
         if (s.equals("新用户")){
             getPresenter().getCode(mPhoneText.getText().toString());
         }else if (s.equals("未注册")){
             RegisterActivity.startRegisterActivity(LoginActivity.this,mPhoneText.getText().toString());
             finish();
         }else {
             VerifyLoginActivity.startVerifyLoginActivity(LoginActivity.this,mPhoneText.getText().toString());
             finish();
         }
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
       CodeActivity.startCodeActivity(LoginActivity.this,mPhoneText.getText().toString());
       finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
           // On touch-down, the keyboard is hidden from whichever view has focus and the event
           // goes through normal dispatch. Other actions go straight to the window and fall back
           // to onTouchEvent when nothing there consumes them.
           if (event.getAction()==MotionEvent.ACTION_DOWN){
            View v=getCurrentFocus();
            InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager!=null && v!=null){
                inputMethodManager.hideSoftInputFromWindow( (v).getWindowToken(),0);
            }
             return super.dispatchTouchEvent(event);
            } else{
                if (getWindow().superDispatchTouchEvent(event)) {
                    return true;
                }
            }

        return onTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e( "adsada"+resultCode+"返回值"+resultCode);
        // An OK result from a child screen is passed on as RESULT_OK and this screen closes; the
        // "data" extra ends up as "name" because the second putExtra replaces the first.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("data", "id");
            intent.putExtra("data", "name");
            setResult(RESULT_OK, intent);
            finish();
        }

    }





}
