/*
 * Shows a user's profile, reached through an ARouter route that supplies userId, status, userName
 * and userIcon. onCreate displays the passed name and icon and asks UserPresenter for the full
 * user; onUserVList then fills the text fields and, for user type 2, shows the class table and
 * glory sections and requests the glory list. The action button depends on status: 1 opens chat, 0
 * answers this user's address-book request and 2 sends one, the last two holding a full-screen
 * dialog until a callback closes it.
 */
package com.renvivan.b_user.user.views;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.activity.ClassTableActivity;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_common.widget.dialog.FullScreenDialog;
import com.renvivan.b_user.R;
import com.renvivan.b_user.activity.SetUserActivity;
import com.renvivan.b_user.adapter.GloryAdapter;
import com.renvivan.b_user.contract.UserContract;
import com.renvivan.b_user.entity.GloryList;
import com.renvivan.b_user.presenter.UserPresenter;

/**
 * 个人主页
 */
@Route(path = "/user/activity", name = "用户页面")
public class UserActivity extends BaseActivity implements View.OnClickListener, UserContract.View {


    /**
     * Holds the glory rows; initView wraps it in a HeaderAndFooterRecyclerViewAdapter, and
     * onGloryVBack feeds it data.
     */
    GloryAdapter gloryAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivPic)
    SimpleDraweeView ivPic;
    @Autowired(name = "userId")
    String userId;
    /**
     * Chooses the button label and the login click action: 0, 1 and 2 are handled, and any other
     * value leaves the button text as laid out and makes the click do nothing.
     */
    @Autowired(name = "status")
    int status;
    @Autowired(name = "userName")
    String userName;
    @Autowired(name = "coachName")
    String coachName;
    @Autowired(name = "userIcon")
    String userIcon;
    @BindView(R.id.class_table)
    LinearLayout class_table;

    @BindView(R.id.coach_glory)
    LinearLayout coach_glory;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.user_nick)
    TextView user_nick;

    @BindView(R.id.user_number)
    TextView user_number;

    @BindView(R.id.user_area)
    TextView user_area;
    @BindView(R.id.login)
    Button button;
    UserEntity mUserEntity;
    /**
     * Created lazily by getPresenter, so callers should go through that method rather than read
     * this field.
     */
    UserContract.Presenter mPresenter;
    /**
     * One dialog per activity, shown by the address-book actions and dismissed by onUserFailure or
     * the delayed success callbacks.
     */
    FullScreenDialog fullScreenDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Fills the @Autowired fields from the launching intent; it must run before
        // user_name.setText and initView, which read userName, userIcon and status.
        ARouter.getInstance().inject(this);
        fullScreenDialog = new FullScreenDialog(this);
        user_name.setText(userName);
        UIUtils.loadImage(ivPic, userIcon);
        initView();
        initData();
    }

    private void initView() {
        if (status == 0) {

            button.setText("通过验证");
        } else if (status == 1) {

            button.setText("发消息");
        } else if (status == 2) {
            button.setText("添加通讯录");

        }

        gloryAdapter = new GloryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The wrapper, not gloryAdapter, is set on the RecyclerView, while onGloryVBack still
        // updates gloryAdapter directly.
        HeaderAndFooterRecyclerViewAdapter mAdapter = new HeaderAndFooterRecyclerViewAdapter(gloryAdapter);
        recyclerView.setAdapter(mAdapter);
        gloryAdapter.setOnItemClickListener(item -> {
        });

    }

    private void initData() {
        // Only the user request starts here; the glory request waits for onUserVList because it
        // needs the user type.
        getPresenter().getUser(userId);
    }


    @Override
    @OnClick({R.id.showDraw, R.id.class_table, R.id.login, R.id.user_set})
    public void onClick(View v) {
        // Reached through the click listeners bound for these four ids; any other view falls
        // through without action.
        int id = v.getId();
        if (id == R.id.showDraw) {
            finish();
        } else if (id == R.id.user_set) {
            SetUserActivity.startSetUserActivity(this, userId, userName);
        } else if (id == R.id.class_table) {
            // Requires mUserEntity, which only onUserVList sets.
            ClassTableActivity.startClassTableActivity(this, mUserEntity.getUserId());
        } else if (id == R.id.login) {
            if (status == 1) {
                ARouter.getInstance().build("/chat/activity")
                        .withString("userName", userName)
                        .withString("userId", userId)
                        .withString("userIcon", userIcon).navigation();
                // Finishes this page one second after starting the chat screen, using a Handler on
                // the main thread's Looper since onClick runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            } else if (status == 0) {
                // The dialog stays up until onPassAddressBookVBack or onUserFailure dismisses it.
                fullScreenDialog.show();
                // Approves the request of the user shown here.
                getPresenter().passAddressBook(1, userId);
            } else if (status == 2) {
                // Sends an address-book request to this user; the dialog closes in
                // onAddressBookVBack or onUserFailure.
                fullScreenDialog.show();
                getPresenter().setAddressBook(userId);
            }
        }
    }


    /**
     * @Overview MVP方法
     */
    @Override
    public void setPresenter(UserContract.Presenter presenter) {

    }

    @Override
    public UserContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new UserPresenter(this);
        }
        return mPresenter;
    }


    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onUserNoMore() {

    }

    @Override
    public void onUserFailure() {
        // UserPresenter calls this only when an address-book request fails; it closes the dialog
        // at once, while the success paths wait a second.
        fullScreenDialog.dismiss();
        ToastUtil.showToast(this, "请求失败");
    }

    @Override
    public void onUserVList(UserEntity result) {
        mUserEntity = result;
        user_nick.setText(mUserEntity.getUsername());
        user_number.setText(mUserEntity.getUserNumber());
        user_area.setText(mUserEntity.getArea());
        // Both sections show only for user type 2 and are hidden for any other type.
        class_table.setVisibility(mUserEntity.getUserType() == 2 ? View.VISIBLE : View.GONE);
        coach_glory.setVisibility(mUserEntity.getUserType() == 2 ? View.VISIBLE : View.GONE);
        if (mUserEntity.getUserType() == 2) {
            // Uses the userId from the response, not the userId extra.
            getPresenter().getGlory(mUserEntity.getUserId());
        }

    }


    @Override
    public void onGloryVBack(GloryList gloryList) {
        // Replaces the rows through gloryAdapter.setData with the list from the response.
        gloryAdapter.setData(gloryList.getList());
    }

    @Override
    public void onAddressBookVBack(Object obj) {
        // Waits one second before closing the dialog, showing a toast and finishing this page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fullScreenDialog.dismiss();
                ToastUtil.showToast(UserActivity.this, "已发送");
                finish();
            }
        }, 1000);
    }

    @Override
    public void onPassAddressBookVBack(Object obj) {
        // Same one-second delay and finish as onAddressBookVBack, with its own toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fullScreenDialog.dismiss();
                ToastUtil.showToast(UserActivity.this, "验证成功");
                finish();
            }
        }, 1000);
    }
}
