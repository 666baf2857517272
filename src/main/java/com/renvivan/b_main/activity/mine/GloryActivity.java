/*
 * Lists glory entries in a single-column RecyclerView and finishes on a showDraw click. onCreate
 * sets the layout and builds the adapter chain in initView. initData then asks the presenter,
 * created on first use, for page 0. The result returns through onGloryVBack, which passes its list
 * to gloryAdapter.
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
import com.renvivan.b_main.adapter.mine.GloryAdapter;
import com.renvivan.b_main.contract.mine.GloryContract;
import com.renvivan.b_main.entity.mine.GloryList;
import com.renvivan.b_main.presenter.mine.GloryPresenter;

/**
 * 荣耀
 */
public class GloryActivity extends BaseActivity implements View.OnClickListener,GloryContract.View{

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The inner adapter that receives data; the RecyclerView holds it wrapped in a
     * HeaderAndFooterRecyclerViewAdapter.
     */
    GloryAdapter gloryAdapter;

    GloryContract.Presenter mPresenter;


    public static void startGloryActivity(Context context) {
        Intent intent = new Intent(context, GloryActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glory);
        initView();
        // Runs after initView so gloryAdapter exists before any result is delivered.
        initData();

    }

    private void initView() {
        gloryAdapter = new GloryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(gloryAdapter);
        recyclerView.setAdapter(adapter);
        gloryAdapter.setOnItemClickListener(str-> {
        });
    }

    private void initData() {
        getPresenter().getGlory(0);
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
    public GloryContract.Presenter getPresenter() {
        // Built once on first use and reused after that; setPresenter leaves it unchanged.
        if(mPresenter == null){
            mPresenter = new GloryPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void setPresenter(GloryContract.Presenter presenter) {

    }


    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onGloryVBack(GloryList gloryList) {
        // Replaces the shown entries with this response's list. The failure and no-more callbacks
        // change nothing.
        gloryAdapter.setData(gloryList.getList());
    }

    @Override
    public void onGloryVFailure() {

    }

    @Override
    public void onGloryVNoMore() {

    }
}
