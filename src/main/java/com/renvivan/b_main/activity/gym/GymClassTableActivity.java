/*
 * Shows a seven-column class timetable grid filled from GymClassTablePresenter. onCreate sets the
 * layout, builds the adapter and grid in initView, then requests the table with getClassTable(0).
 * The reply reaches onClassTableVBack, which hands its list to the adapter. The presenter is
 * created lazily in getPresenter and kept in mPresenter; setPresenter ignores its argument, and
 * the no-more, failure, no-network and order callbacks do nothing.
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

import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.entity.user.OrderClassEntity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.loadmore.HeaderSpanSizeLookup;
import com.renvivan.b_common.widget.HomeDividerDecoration;
import com.renvivan.b_main.R;
import com.renvivan.b_main.adapter.gym.GymClassTableAdapter;
import com.renvivan.b_main.contract.gym.GymClassTableContract;
import com.renvivan.b_main.entity.mine.ClassTableList;
import com.renvivan.b_main.presenter.gym.GymClassTablePresenter;

public class GymClassTableActivity extends BaseActivity implements View.OnClickListener, GymClassTableContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    GymClassTableAdapter gymClassTableAdapter;

    public static void startGymClassTableActivity(Context context) {
        context.startActivity(new Intent(context, GymClassTableActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym_class_table);
        initView();
        initData();
    }


    private void initView() {
        gymClassTableAdapter = new GymClassTableAdapter(this);
        // Seven columns with one cell per item, so each grid row holds seven entries.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        // With 7 columns and 14 items, this lookup gives positions 14 and beyond all 7 spans and
        // positions 0 to 13 one span each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //如果是最后一个footView或者HeaderView的话，如果设置3列的话就让它占满获得的宽度3列就是设置3，而不能设置1
                return position >= gymClassTableAdapter.getItemCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(gymClassTableAdapter);
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        //正常item占1列，footer占满1列。
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new HomeDividerDecoration(this));
    }

    private void initData() {
        // Relies on initView having created the adapter, since the reply calls setData on it.
        getPresenter().getClassTable(0);
    }

    @OnClick({R.id.showDraw})
    @Override
    public void onClick(View view) {
        // The showDraw view is the only one routed here, and it closes the screen.
        if (view.getId() == R.id.showDraw)
            finish();
    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void setPresenter(GymClassTableContract.Presenter presenter) {

    }

    /**
     * Created on first use by getPresenter; setPresenter never assigns it.
     */
    GymClassTableContract.Presenter mPresenter;

    @Override
    public GymClassTableContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new GymClassTablePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onClassTableVBack(ClassTableList data) {
        gymClassTableAdapter.setData(data.getList());
    }

    @Override
    public void onClassTableVNoMore() {

    }

    @Override
    public void onClassTableVFailure() {

    }

    @Override
    public void onOrderClassVBack(OrderClassEntity data) {

    }
}
