/*
 * Shows one page of the fitness list for the menu entry chosen by position. The menu list comes
 * from the fragment arguments. getData picks the entry at vposition, copies its children into
 * menuData, takes its id as tagId, then triggers the refresh layout; onRefresh asks the presenter
 * for the list. Results return through onFitnessVBack, which replaces the adapter contents after a
 * refresh and appends after a load-more. vposition is updated from FitnessEvent posts while the
 * fragment is started, and lazyLoad lets the first fetch start only once.
 */
package com.renvivan.b_main.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.renvivan.b_common.base.fragment.BaseFragment;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.loadmore.LoadingFooter;
import com.renvivan.b_common.loadmore.RecyclerViewStateUtils;
import com.renvivan.b_common.ottoEvent.AppBus;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.view.AutoSwipeRefreshLayout;
import com.renvivan.b_common.view.LoadRecyclerView;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.adapter.FitnessAdapter;
import com.renvivan.b_main.contract.FitnessContract;
import com.renvivan.b_main.entity.FitnessList;
import com.renvivan.b_main.entity.FitnessMenuBean;
import com.renvivan.b_main.entity.WMenuBean;
import com.renvivan.b_main.ottoEvent.FitnessEvent;
import com.renvivan.b_main.presenter.FitnessPresenter;

import java.util.ArrayList;
import java.util.List;

public class WFitnessFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        LoadRecyclerView.LoadListener, FitnessContract.View {
    @BindView(R2.id.recycler_view)
    LoadRecyclerView mRecyclerView;
    @BindView(R2.id.app_myAuto)
    AutoSwipeRefreshLayout mAuto;
    FitnessAdapter fitnessAdapter;
    LinearLayoutManager linearLayoutManager;
    FitnessContract.Presenter mPresenter;
    /**
     * Id of the selected menu entry, sent with every list request; stays 0 until getData finds the
     * entry.
     */
    int tagId;
    int page = 1;
    int pageSize = 10;
    List<WMenuBean> mMenuList = new ArrayList<>();
    List<FitnessMenuBean> menuData = new ArrayList<>();
    /**
     * Index into the menu list used by getData; 0 selects the first entry until a FitnessEvent
     * arrives.
     */
    int vposition = 0;
    /**
     * 0 after a pull refresh and 1 after a load-more; onFitnessVBack reads it to choose between
     * replacing and appending.
     */
    private int type = 0;
    /**
     * Reset on refresh and taken from each response, so a load-more sends the search word the
     * server last returned.
     */
    String searchWord = "";
    /**
     * Set in initData and cleared by lazyLoad, so the delayed first fetch is scheduled once.
     */
    private boolean isPrepared;

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not received, so vposition keeps its
        // earlier value.
        AppBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppBus.getInstance().unregister(this);
    }

    @Subscribe
    public void setContent(FitnessEvent fitnessEvent) {
        // The event carries the pager position selected in the hosting tab view.
        vposition = fitnessEvent.getPosition();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fitness_comm;
    }

    @Override
    public void initData() {
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initViews() {
        mAuto.setOnRefreshListener(this);
        mRecyclerView.setLoadListener(this);
        fitnessAdapter = new FitnessAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        HeaderAndFooterRecyclerViewAdapter mHeaderAdap = new HeaderAndFooterRecyclerViewAdapter(fitnessAdapter);
        mRecyclerView.setAdapter(mHeaderAdap);
        mRecyclerView.setIsHaveData(false);
    }

    @Override
    protected void lazyLoad() {
        // Both conditions must hold; after the first pass isPrepared is false, so later calls
        // return here.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
        // A Handler built without a looper uses the current thread's looper, so getData runs on
        // that thread after 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    private void getData() {
        // Every page receives the same whole menu list; only vposition decides which entry this
        // page uses.
        mMenuList = (List<WMenuBean>) getArguments().getSerializable("fitness");
        for (WMenuBean menuBean : mMenuList) {
            // If vposition is past the end of the list, no entry matches, and tagId and menuData
            // keep their previous values.
            if (mMenuList.indexOf(menuBean) == vposition) {
                menuData.clear();
                for (int i = 0; i < menuBean.getChildren().size(); i++) {
                    FitnessMenuBean fitnessMenuBean = new FitnessMenuBean();
                    fitnessMenuBean.setId(menuBean.getChildren().get(i).getId());
                    fitnessMenuBean.setIcon(menuBean.getChildren().get(i).getIcon());
                    fitnessMenuBean.setName(menuBean.getChildren().get(i).getName());
                    menuData.add(fitnessMenuBean);
                }
                tagId = Integer.parseInt(menuBean.getId());
                break;
            }
        }
        mAuto.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    @Override
    public FitnessContract.Presenter getPresenter() {
        // Created on first use so refreshes, load-mores and callbacks share one presenter.
        if (mPresenter == null) {
            mPresenter = new FitnessPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void setPresenter(FitnessContract.Presenter presenter) {

    }

    @Override
    public void onFitnessVBack(FitnessList fitnessVListEntity) {
        searchWord = fitnessVListEntity.getSearchWord();
        mRecyclerView.setIsHaveData(false);
        // A response with fewer than 10 items sets the flag to true, e.g. 7 items; a full page of
        // 10 leaves it false.
        if (fitnessVListEntity.getList().size() < 10) {
            mRecyclerView.setIsHaveData(true);
        }
        mAuto.setRefreshing(false);
        // A refresh also hands the adapter the menu children and tagId, while a load-more only
        // appends list items.
        if (type == 0) {
            fitnessAdapter.setData(fitnessVListEntity.getList(),menuData,tagId);
        } else {
            Log.e("加载数据" + fitnessVListEntity.getList());
            fitnessAdapter.addData(fitnessVListEntity.getList());
        }
    }

    @Override
    public void onFitnessVFailure() {

    }

    @Override
    public void onFitnessVNoMore() {

    }

    @Override
    public void onLikeVBack(Object model) {

    }

    @Override
    public void onShareVBack(Object model) {

    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onRefresh() {
        // Each refresh resets the mode and the search word, so the request starts over with an
        // empty search word.
        type = 0;
        searchWord="";
        getPresenter().getFitnessVList(tagId, pageSize,searchWord);
    }

    @Override
    public void onLoad() {
        type = 1;
        // Reuses the search word from the last response and shows the loading footer while the
        // request runs.
        getPresenter().getFitnessVList(tagId, pageSize,searchWord);
        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 10, LoadingFooter.State.Loading, null);
    }

    //没有数据
    @Override
    public void loadFinish() {
        // Switches the footer to its end state.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 10, LoadingFooter.State.TheEnd, null);
    }
}
