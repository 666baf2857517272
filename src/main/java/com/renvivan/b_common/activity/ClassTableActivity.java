/*
 * Shows a seven-column grid of class slots for the user whose id arrives in the "userId" extra,
 * and lets the viewer book an open slot. onCreate reads the id and asks the presenter for the
 * table. When onClassTableListBack fills the adapter, it asks for that user, and onUserVList keeps
 * the user's name, icon and daily class count for the booking dialog. Tapping an open cell stores
 * its pid and opens an OrderClassDialog; onItemClick shows the full-screen dialog and sends the
 * order, and onOrderClassVBack closes both dialogs and reloads the table.
 */
package com.renvivan.b_common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.R;
import com.renvivan.b_common.adapter.ClassTableAdapter;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.contract.ClassTableContract;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.ClassTableList;
import com.renvivan.b_common.entity.user.OrderClassEntity;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.loadmore.HeaderSpanSizeLookup;
import com.renvivan.b_common.presenter.ClassTablePresenter;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.widget.HomeDividerDecoration;
import com.renvivan.b_common.widget.dialog.FullScreenDialog;
import com.renvivan.b_common.widget.dialog.OrderClassDialog;

public class ClassTableActivity extends BaseActivity implements View.OnClickListener,ClassTableContract.View,OrderClassDialog.onItemClickListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ClassTableAdapter classTableAdapter;
    ClassTableContract.Presenter mPresenter;
    /**
     * userIcon, dayClass and userName stay null until onUserVList has run. mpid holds the pid of
     * the last tapped cell and is what the order is sent with.
     */
    String userId,userIcon,dayClass,mpid,userName;
    OrderClassDialog classDialog;
    FullScreenDialog fullScreenDialog;

    /**
     * userId must be a decimal integer string, because initData and onOrderClassVBack pass it to
     * Integer.parseInt, which throws NumberFormatException for anything else.
     */
    public static void startClassTableActivity(Context context, String userId){
        Intent intent = new Intent(context, ClassTableActivity.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_class_table);
        // Created before any order can be placed, because onItemClick shows it and
        // onOrderClassVBack dismisses it.
        fullScreenDialog = new FullScreenDialog(this);
        userId = getIntent().getStringExtra("userId");
        initView();
        initData();
    }

    private void initView(){
        classTableAdapter = new ClassTableAdapter(this);
        // The grid has seven columns, so with a span of 1 per cell, cells 0 to 6 fill the first
        // row and cell 7 starts the second.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        //设置尾部和头部占据整行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position >= classTableAdapter.getItemCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        //加入mFooterAdapter
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(classTableAdapter);
        recyclerView.setAdapter(adapter);
        // Built after setAdapter because it reads the wrapping adapter back through
        // recyclerView.getAdapter() and casts it, together with the span count of 7.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter)
                recyclerView.getAdapter(),gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new HomeDividerDecoration(this));
        // The tapped cell's date, theDate and time go to the dialog together with the user fields
        // kept by onUserVList; coachName is not used here.
        classTableAdapter.setOnItemClickListener((coachName,time,date,theDate,pid) -> {
            mpid = pid;
            classDialog = new OrderClassDialog(this,this,userIcon,date,theDate,time,dayClass,userName);
            classDialog.show();
        });
    }

    private void initData(){
        // Loads the table of the user it was opened for first. The user is fetched only after the
        // table arrives, in onClassTableListBack.
        getPresenter().getClassTableList(Integer.parseInt(userId));
    }

    @OnClick(R.id.showDraw)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.showDraw:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(ClassTableContract.Presenter presenter) {

    }

    @Override
    public ClassTableContract.Presenter getPresenter() {
        if (mPresenter == null){
            mPresenter = new ClassTablePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onClassTableVFailure() {

    }

    @Override
    public void onClassTableVNoMore() {

    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onClassTableListBack(ClassTableList classTableList) {
        classTableAdapter.setData(classTableList.getList());
        // The user is requested again after every table load, including the reload after a
        // booking, so the dialog fields are refreshed each time.
        getPresenter().getUser(userId);
    }

    @Override
    public void onOrderClassVBack(OrderClassEntity orderClassEntity) {
        // After a successful order, hide the loading overlay and the dialog, then reload the table
        // so the booked slot is drawn as taken.
        ToastUtil.showToast(ClassTableActivity.this,"约课成功");
        fullScreenDialog.dismiss();
        classDialog.dismiss();
        getPresenter().getClassTableList(Integer.parseInt(userId));
    }

    @Override
    public void onUserVList(UserEntity userEntity) {
        userName = userEntity.getCoachName();
        userIcon = userEntity.getUserIcon();
        dayClass = String.valueOf(userEntity.getDayClass());
        // When the table belongs to the logged-in user, the daily class count is taken from the
        // locally stored user data instead of the server response.
        if(userId.equals(UserShared.getInstance().getUserId())){
            dayClass = String.valueOf(UserShared.getInstance().getUserData().getDayClass());
        }

    }

    @Override
    public void onItemClick(String time, String date, String theDate) {
        fullScreenDialog.show();
        classDialog.dismiss();
        getPresenter().orderClass(time,date,theDate,mpid);
    }
}
