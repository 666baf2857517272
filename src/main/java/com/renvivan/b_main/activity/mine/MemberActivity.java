/*
 * Shows the coach's members in a three-column grid and opens a member's class record when one is
 * tapped. initView wires the grid, the header-and-footer adapter and a divider decoration.
 * initData asks the presenter, created on first use, for the member list. onMemberListVBack hands
 * the result to coachMemberAdapter. showDraw closes the screen.
 */
package com.renvivan.b_main.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.loadmore.HeaderSpanSizeLookup;
import com.renvivan.b_common.widget.HomeDividerDecoration;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.adapter.gym.CoachMemberAdapter;
import com.renvivan.b_main.contract.mine.MemberContract;
import com.renvivan.b_main.entity.gym.CoachList;
import com.renvivan.b_main.entity.mine.ActionList;
import com.renvivan.b_main.entity.mine.ClassRecordList;
import com.renvivan.b_main.presenter.mine.MemberPresenter;

/**
 * 会员列表
 */
public class MemberActivity extends BaseActivity implements View.OnClickListener, MemberContract.View {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The inner adapter that holds the members and reports item taps; the RecyclerView sees it
     * only through the header-and-footer wrapper.
     */
    private CoachMemberAdapter coachMemberAdapter;

    MemberContract.Presenter mPresenter;


    public static void startMemberActivity(Context context) {
        Intent intent = new Intent(context, MemberActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        initView();
        initData();

    }

    private void initView() {
        // 教练
        coachMemberAdapter = new CoachMemberAdapter(this);
        // Three items share a row, so for example seven members fill two full rows and one cell of
        // a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position >= coachMemberAdapter.getItemCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        // The RecyclerView gets the wrapping adapter, while data and click handling stay on
        // coachMemberAdapter.
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(coachMemberAdapter);
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        // Built from the adapter read back from the RecyclerView and the grid's span count of 3.
        // setAdapter must therefore run first, or getAdapter would return null here.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        // The layout manager is attached only after its span lookup has been set.
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new HomeDividerDecoration(this));
        // The listener receives a user id and opens that member's ClassRecordActivity with it.
        coachMemberAdapter.setOnItemClickListener(userId -> {
            ClassRecordActivity.startClassRecordActivity(this, userId);
        });
    }

    private void initData() {
        //获取会员列表
        getPresenter().getMemberList();
    }

    @OnClick({R2.id.showDraw})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.showDraw) {
            finish();
        }
    }

    @Override
    public MemberContract.Presenter getPresenter() {
        if(mPresenter == null){
            // Built once on the first call and returned again on later calls.
            mPresenter = new MemberPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void setPresenter(MemberContract.Presenter presenter) {

    }


    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onMemberListVBack(CoachList memberList) {
        // Replaces the displayed members with the list from memberList. The failure and no-more
        // callbacks leave it as it was.
        coachMemberAdapter.setData(memberList.getList());
    }

    @Override
    public void onClassRecordVBack(Object data) {

    }

    @Override
    public void onClassRecordListVBack(ClassRecordList classRecordList) {

    }

    @Override
    public void onActionListVBack(ActionList actionList) {

    }

    @Override
    public void onMemberVFailure() {

    }

    @Override
    public void onMemberVNoMore() {

    }
}
