/*
 * Shows a three-column grid of coaches loaded through CoachPresenter, and on a tap opens that
 * coach's user page with a relation status. The adapter's item listener stores the tapped coach in
 * coachEntity and calls getAddressBook(0). The presenter's reply arrives in onAddressBookVList,
 * which reads the stored coach, so that reply must follow a tap. The presenter is created lazily
 * by getPresenter and kept in mPresenter, while setPresenter ignores its argument.
 */
package com.renvivan.b_main.activity.gym;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.loadmore.HeaderSpanSizeLookup;
import com.renvivan.b_common.widget.HomeDividerDecoration;
import com.renvivan.b_main.R;
import com.renvivan.b_main.adapter.gym.CoachAdapter;
import com.renvivan.b_main.contract.gym.CoachContract;
import com.renvivan.b_main.entity.gym.CoachEntity;
import com.renvivan.b_main.entity.gym.CoachList;
import com.renvivan.b_main.entity.message.AddressBookEntity;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.presenter.gym.CoachPresenter;

public class CoachActivity extends BaseActivity implements View.OnClickListener, CoachContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CoachAdapter coachAdapter;
    CoachEntity coachEntity;

    public static void startCoachActivity(Context context) {
        context.startActivity(new Intent(context, CoachActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);
        // initView must run before initData so the adapter exists when the list reply calls
        // setData on it.
        initView();
        initData();
    }

    private void initView() {
        coachAdapter = new CoachAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // With 3 columns and 9 coaches, this lookup gives positions 9 and beyond all 3 spans and
        // positions 0 to 8 one span each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //如果是最后一个footView或者HeaderView的话，如果设置3列的话就让它占满获得的宽度3列就是设置3，而不能设置1
                return position >= coachAdapter.getItemCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(coachAdapter);
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        //正常item占1列，footer占满1列。
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new HomeDividerDecoration(this));
        //item点击事件
        coachAdapter.setOnItemClickListener(coachEntity -> {
            // Saved because onAddressBookVList needs this coach's id, name and icon when the
            // address book reply arrives.
            this.coachEntity = coachEntity;
            getPresenter().getAddressBook(0);
        });
    }

    private void initData() {
        getPresenter().getCoachList(0);
    }

    @OnClick({R.id.showDraw})
    @Override
    public void onClick(View view) {
        // Only the showDraw view is routed here, and it closes the screen.
        if (view.getId() == R.id.showDraw)
            finish();
    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void setPresenter(CoachContract.Presenter presenter) {

    }

    /**
     * Created on first use by getPresenter; setPresenter never assigns it.
     */
    CoachContract.Presenter mPresenter;

    @Override
    public CoachContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new CoachPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onCoachListVBack(CoachList data) {
        coachAdapter.setData(data.getList());
    }

    @Override
    public void onCoachListVNoMore() {

    }

    @Override
    public void onCoachListVFailure() {

    }

    @Override
    public void onAddressBookVList(AddressBookList data) {
        // Status starts at 2 and becomes 1 if any entry links the coach with status 1. For
        // example, entries {userId=coach, status 0} and {toUserId=coach, status 1} give 1, while
        // an empty list gives 2.
        Integer status = 2;
        for (AddressBookEntity entity : data.getList()) {
            // An entry with the coach on either side sets status 1 only once it has status 1.
            if ((entity.getToUserId().equals(coachEntity.getUserId()) || entity.getUserId().equals(coachEntity.getUserId())) && entity.getStatus() == 1) {
                status = 1;
            }
        }
        // Navigates to the /user/activity route with the coach's id, name and icon and the
        // computed status.
        ARouter.getInstance().build("/user/activity").withString("userId", coachEntity.getUserId()).withString("userName", coachEntity.getUsername()).withString("userIcon", coachEntity.getUserIcon()).withInt("status", status).navigation();

    }
}
