/*
 * Shows the user's address book as a list and opens a contact's profile page on tap. onCreate
 * builds the list, then asks the presenter for the address book with argument 0.
 * onAddressBookVBack hands the returned entries to the adapter. The search button opens
 * AddFriendActivity, and showDraw closes the screen.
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
import com.renvivan.b_main.adapter.message.AddressBookAdapter;
import com.renvivan.b_main.contract.message.AddressBookContract;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.presenter.message.AddressBookPresenter;

public class AddressBookActivity extends BaseActivity implements View.OnClickListener, AddressBookContract.View {

    /**
     * Created in initView and filled only by onAddressBookVBack.
     */
    AddressBookAdapter addressBookAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static void startAddressBookActivity(Context context) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        initView();
        initData();
    }

    private void initView() {
        addressBookAdapter = new AddressBookAdapter(this);
        // 创建线性布局管理器，也可以使用其他的
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is wrapped before being set, so recyclerView holds the wrapper rather than
        // addressBookAdapter.
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(addressBookAdapter);
        // 设置适配器
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        // Entries here are passed on as added friends, so status is always 1, and the contact's
        // toUserId is sent as both userId and toUserId.
        addressBookAdapter.setOnItemClickListener((username, toUserId, userIcon) -> {
            ARouter.getInstance().build("/user/activity")
                    .withString("userId",  toUserId)
                    .withString("toUserId",  toUserId)
                    .withString("userName", username)
                    .withString("userIcon", userIcon)
                    .withInt("status", 1)
                    .navigation();
        });
    }

    private void initData() {
        // The list stays empty until onAddressBookVBack delivers data.
        getPresenter().getAddressBook(0);
    }

    @OnClick({R.id.showDraw, R.id.address_search})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.showDraw) {
            finish();
        } else if (id == R.id.address_search) {
            // Starts AddFriendActivity on top of this screen without finishing it, so going back
            // returns here.
            AddFriendActivity.startAddFriendActivity(this);
        }
    }

    /**
     * Created on first use by getPresenter and reused afterwards.
     */
    AddressBookContract.Presenter mPresenter;

    @Override
    public void setPresenter(AddressBookContract.Presenter presenter) {

    }

    @Override
    public void onAddressBookVBack(AddressBookList addressBookList) {
        addressBookAdapter.setData(addressBookList.getList());
    }

    @Override
    public void onAddressBookVNoMore() {

    }

    @Override
    public void onAddressBookVFailure() {

    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public AddressBookContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new AddressBookPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onNewFriendVBack(AddressBookList addressBookList) {


    }
}
