/*
 * Shows the class records of one member, whose id arrives as the "userId" extra set by
 * startClassRecordActivity. onCreate builds the list with a ClassRecordAdapter inside a
 * HeaderAndFooterRecyclerViewAdapter. Each onResume asks the lazily created MemberPresenter for
 * the records of that id, and they come back through onClassRecordListVBack, which replaces the
 * adapter data. The showTime view opens EditClassRecordActivity for the same id and showDraw
 * closes the screen; the other MemberContract.View callbacks do nothing here.
 */
package com.renvivan.b_main.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.adapter.mine.ClassRecordAdapter;
import com.renvivan.b_main.contract.mine.MemberContract;
import com.renvivan.b_main.entity.gym.CoachList;
import com.renvivan.b_main.entity.mine.ActionList;
import com.renvivan.b_main.entity.mine.ClassRecordList;
import com.renvivan.b_main.presenter.mine.MemberPresenter;

/**
 * 查看上课记录
 */
public class ClassRecordActivity extends BaseActivity implements View.OnClickListener, MemberContract.View {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in getPresenter on its first call; setPresenter ignores its argument.
     */
    MemberContract.Presenter mPresenter;
    private ClassRecordAdapter classRecordAdapter;

    public static void startClassRecordActivity(Context context, String userId) {
        Intent intent = new Intent(context, ClassRecordActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Records are loaded here, so a record added in EditClassRecordActivity shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_record);
        // onCreate runs before the first onResume, so classRecordAdapter exists before any data is
        // requested.
        initView();
    }

    private void initView() {
        classRecordAdapter = new ClassRecordAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(classRecordAdapter);
        recyclerView.setAdapter(adapter);

        // Taps on a record are accepted but do nothing.
        classRecordAdapter.setOnItemClickListener(record -> {
        });
    }

    private void initData() {
        // If the activity was started without the extra, getStringExtra yields null, and that null
        // is both sent to the presenter and logged.
        getPresenter().getClassRecordList(getIntent().getStringExtra("userId"));
        Log.e("用户id" + getIntent().getStringExtra("userId"));
    }

    /**
     * Both bound views lead here, and an id matching neither branch has no effect.
     */
    @OnClick({R2.id.showDraw, R2.id.showTime})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.showDraw) {
            finish();
        } else if (id == R.id.showTime) {
            // The editor writes the record for this member.
            EditClassRecordActivity.startEditClassRecordActivity(this, getIntent().getStringExtra("userId"));
        }
    }

    @Override
    public void setPresenter(MemberContract.Presenter presenter) {

    }

    @Override
    public MemberContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new MemberPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onMemberVFailure() {

    }

    @Override
    public void onMemberVNoMore() {

    }

    @Override
    public void onActionListVBack(ActionList actionList) {

    }

    @Override
    public void onClassRecordVBack(Object object) {

    }

    @Override
    public void onClassRecordListVBack(ClassRecordList classRecordList) {
        // Replaces the rows rather than appending, so each reload in onResume shows the current
        // list once.
        classRecordAdapter.setData(classRecordList.getList());
    }

    @Override
    public void onMemberListVBack(CoachList memberList) {

    }
}
