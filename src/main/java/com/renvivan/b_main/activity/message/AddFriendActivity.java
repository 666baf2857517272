/*
 * Searches for a user by the text typed into search_input and opens that user's profile page with
 * a friend status. Typing shows a row that echoes the text. Tapping that row asks the presenter
 * for the user, and onUserVList either shows the not-found text or stores the user and requests
 * the address book. onAddressBookVList then picks the status, routes to "/user/activity" and
 * closes this screen a second later. Any touch-down also hides the soft keyboard.
 */
package com.renvivan.b_main.activity.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.utils.edit.EditHelper;
import com.renvivan.b_main.R;
import com.renvivan.b_main.contract.mine.UserContract;
import com.renvivan.b_main.entity.message.AddressBookEntity;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.entity.mine.GloryList;
import com.renvivan.b_main.presenter.mine.UserPresenter;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener, UserContract.View {

    @BindView(R.id.search_view)
    View search_view;
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @BindView(R.id.search_input)
    EditText search_input;
    @BindView(R.id.add_search)
    TextView add_search;
    @BindView(R.id.no_exists)
    TextView no_exists;

    public static void startAddFriendActivity(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        initView();
        initData();
        editListener();
    }

    private void initView() {
        EditHelper.INSTANCE.showSoftInputFromWindow(search_input);
    }

    private void editListener() {
        search_input.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears an earlier not-found message. search_layout and search_view show
                // only while the input holds at least one character, so deleting the last
                // character hides both again.
                no_exists.setVisibility(View.GONE);
                search_layout.setVisibility(search_input.getText().toString().length() >= 1 ? View.VISIBLE : View.GONE);
                search_view.setVisibility(search_input.getText().toString().length() >= 1 ? View.VISIBLE : View.GONE);
                // add_search mirrors the current input, so the row shows the text that a tap will
                // search for.
                add_search.setText(search_input.getText().toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });
    }

    @OnClick({R.id.showDraw, R.id.search_layout})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.showDraw) {
            finish();
        } else if (id == R.id.search_layout) {
            // The input text is sent as typed, with no trimming.
            getPresenter().getUser(search_input.getText().toString());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down, the soft keyboard is hidden for whichever view holds focus, and the event
        // then takes the normal dispatch path.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
            if (manager != null && v != null)
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return super.dispatchTouchEvent(ev);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Created on first use by getPresenter and reused afterwards.
     */
    UserContract.Presenter mPresenter;

    @Override
    public void setPresenter(UserContract.Presenter presenter) {

    }


    @Override
    public void onUserVList(UserEntity userEntity) {
        // TextUtils.isEmpty treats a null userId like an empty one: both count as no match, so the
        // not-found text shows and the search row is hidden.
        if (TextUtils.isEmpty(userEntity.getUserId())) {
            no_exists.setVisibility(View.VISIBLE);
            search_layout.setVisibility(View.GONE);
            search_view.setVisibility(View.GONE);
        } else {
            // The user must be stored before the request, because onAddressBookVList reads it when
            // the reply arrives.
            this.userEntity = userEntity;
            getPresenter().getAddressBook(0);
        }
    }

    @Override
    public void onUserFailure() {

    }

    @Override
    public void onUserNoMore() {

    }

    @Override
    public void onGloryVBack(GloryList gloryList) {

    }

    /**
     * Found user, set in onUserVList and read by onAddressBookVList.
     */
    UserEntity userEntity;

    /**
     * Same rule as the ranking screen: status 1 if the found user is the toUserId or the userId of
     * an entry with status 1, otherwise 2. Ids are compared directly as strings.
     */
    @Override
    public void onAddressBookVList(AddressBookList addressBookList) {
        Integer status = 2; // 未添加
        // An empty list leaves status at 2.
        for (AddressBookEntity addressBookEntity : addressBookList.getList()) {
            if ((addressBookEntity.getToUserId().equals(userEntity.getUserId()) ||
                    addressBookEntity.getUserId().equals(userEntity.getUserId())) && addressBookEntity.getStatus() == 1) {
                status = 1;//已添加
            }
        }
        // The route receives the found user's id, name, icon and the computed status.
        ARouter.getInstance().build("/user/activity")
                .withString("userId", userEntity.getUserId())
                .withString("userName", userEntity.getUsername())
                .withString("userIcon", userEntity.getUserIcon())
                .withInt("status", status)
                .navigation();
        // The screen closes 1000 ms after navigating rather than at once. The no-argument Handler
        // posts to the looper of the thread running this callback.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public UserContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new UserPresenter(this);
        }
        return mPresenter;
    }

    private void initData() {

    }

}
