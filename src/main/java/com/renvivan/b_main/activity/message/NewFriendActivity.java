/*
 * Shows the new-friends list. initView wraps a NewFriendAdapter in a
 * HeaderAndFooterRecyclerViewAdapter on a vertical list, then initData asks the lazily created
 * AddressBookPresenter for the list with argument 0. The presenter reports back through the
 * AddressBookContract.View callbacks, and of these only onAddressBookVBack changes the screen, by
 * handing the returned list to the adapter. Tapping a row opens the route "/user/activity" with
 * that row's user fields, and the showDraw view closes the screen.
 */
package com.renvivan.b_main.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.adapter.message.NewFriendAdapter;
import com.renvivan.b_main.contract.message.AddressBookContract;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.presenter.message.AddressBookPresenter;

/**
 * 新的朋友
 */
public class NewFriendActivity extends BaseActivity implements View.OnClickListener, AddressBookContract.View {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Set only in getPresenter, on its first call; setPresenter does not touch it.
     */
    AddressBookContract.Presenter mPresenter;

    public static void startNewFriendActivity(Context context) {
        context.startActivity(new Intent(context, NewFriendActivity.class));
    }


    NewFriendAdapter newFriendAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);

        // initView must run first because it creates newFriendAdapter, which onAddressBookVBack
        // writes to once the requested data comes back.
        initView();
        initData();
    }

    private void initView() {
        newFriendAdapter = new NewFriendAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // RecyclerView sees only the wrapper, while rows are still given to newFriendAdapter
        // directly.
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(newFriendAdapter);
        recyclerView.setAdapter(adapter);

        // The row supplies name, id, icon and status, and they go to the routed screen as extras
        // under matching keys, with userType fixed at 0.
        newFriendAdapter.setOnItemClickListener((userName,userId,userIcon,status) -> {
            ARouter.getInstance().build("/user/activity").
                    withString("userId",userId).
                    withString("userName",userName).
                    withString("userIcon",userIcon).
                    withInt("status",status).
                    withInt("userType",0).
                    navigation();
        });

    }

    private void initData() {
        // Sends the request with argument 0 and returns at once; the result arrives later through
        // one of the view callbacks below.
        getPresenter().getNewFriend(0);
    }


    /**
     * The annotation takes R2 ids while the comparison uses R.id; both name the showDraw view.
     */
    @OnClick({R2.id.showDraw})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.showDraw) {
            finish();
        }
    }

    /**
     * The argument is ignored, so the presenter in use is always the one getPresenter creates.
     */
    @Override
    public void setPresenter(AddressBookContract.Presenter presenter) {

    }

    @Override
    public AddressBookContract.Presenter getPresenter() {
        // Created on first use, so every call in this class reaches one AddressBookPresenter bound
        // to this view.
        if (mPresenter == null) {
            mPresenter = new AddressBookPresenter(this);
        }
        return mPresenter;
    }


    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onAddressBookVFailure() {

    }

    @Override
    public void onAddressBookVNoMore() {

    }

    @Override
    public void onAddressBookVBack(AddressBookList addressBookList) {
        // Replaces the adapter's rows with the list inside the response.
        newFriendAdapter.setData(addressBookList.getList());
    }

    @Override
    public void onNewFriendVBack(AddressBookList addressBookList) {

    }
}
