/*
 * Shows a list of foot-point entries in a single-column RecyclerView and closes when the showDraw
 * view is clicked. onCreate sets the layout, builds the adapter chain, then asks the presenter for
 * page 0. The presenter reports back through onFootPointVBack, which hands the returned list to
 * the adapter. The presenter is created on the first getPresenter call and reused afterwards.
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
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.adapter.mine.FootPointAdapter;
import com.renvivan.b_main.contract.mine.FootPointContract;
import com.renvivan.b_main.entity.mine.FootPointEntity;
import com.renvivan.b_main.entity.mine.FootPointList;
import com.renvivan.b_main.presenter.mine.FootPointPresenter;

import java.util.ArrayList;
import java.util.List;

public class FootPointActivity extends BaseActivity implements View.OnClickListener, FootPointContract.View {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private FootPointAdapter footPointAdapter;

    /**
     * Created on the first getPresenter call; setPresenter does not change it.
     */
    FootPointContract.Presenter mPresenter;
    List<FootPointEntity> mData = new ArrayList<>();

    public static void startFootPointActivity(Context context) {
        Intent intent = new Intent(context, FootPointActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_point);
        // initView runs before the request so footPointAdapter exists when the result is
        // delivered.
        initView();
        getPresenter().getFootPoint(0);
    }

    private void initView() {
        footPointAdapter = new FootPointAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView is given the header-and-footer wrapper, while data updates still go to
        // footPointAdapter.
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(footPointAdapter);
        recyclerView.setAdapter(adapter);
        footPointAdapter.setOnItemClickListener(str-> {
        });
    }

    @OnClick({R2.id.showDraw})
    @Override
    public void onClick(View v) {
        // Only showDraw is handled; any other id does nothing.
        int i = v.getId();
        if (i == R.id.showDraw) {
            finish();
        }
    }

    @Override
    public FootPointContract.Presenter getPresenter() {
        if(mPresenter == null){
            mPresenter = new FootPointPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void setPresenter(FootPointContract.Presenter presenter) {

    }


    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onFootPointVBack(FootPointList footPointList) {
        // Passes this response's list to the adapter. The failure and no-more callbacks leave the
        // shown data unchanged.
        footPointAdapter.setData(footPointList.getList());
    }

    @Override
    public void onFootPointVFailure() {

    }

    @Override
    public void onFootPointVNoMore() {

    }
}
