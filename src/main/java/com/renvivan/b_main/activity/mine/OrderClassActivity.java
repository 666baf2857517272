/*
 * Shows the user's booked classes in two tabs, split by class date against today. onCreate builds
 * the list and asks the presenter, created on first use, for page 0. onOrderClassVBack copies the
 * result into both lists, removes each entry from one of them according to its date, and shows
 * yet_data. Tapping no_layout or yet_layout restyles the two tab headers, sets classStatus and
 * passes the matching list with classStatus to the adapter. showDraw closes the screen.
 */
package com.renvivan.b_main.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.utils.time.TimeFormatUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.adapter.mine.OrderClassAdapter;
import com.renvivan.b_main.contract.mine.OrderClassContract;
import com.renvivan.b_main.entity.mine.OrderClassEntity;
import com.renvivan.b_main.entity.mine.OrderClassList;
import com.renvivan.b_main.presenter.mine.OrderClassPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的预约
 */
public class OrderClassActivity extends BaseActivity implements View.OnClickListener, OrderClassContract.View {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private OrderClassAdapter orderClassAdapter;


    @BindView(R2.id.no_class)
    TextView no_class;
    @BindView(R2.id.no_view)
    View no_view;
    @BindView(R2.id.yet_class)
    TextView yet_class;
    @BindView(R2.id.yet_view)
    View yet_view;

    OrderClassContract.Presenter mPresenter;

    /**
     * Both lists start empty and are filled only by onOrderClassVBack. A tab shows whatever its
     * list holds when it is tapped.
     */
    List<OrderClassEntity> no_data=new ArrayList<>();
    List<OrderClassEntity> yet_data=new ArrayList<>();
    /**
     * Passed to the adapter with each list. It is 1 for the no_data tab and 0 for the yet_data
     * tab, which is also the starting value.
     */
    int classStatus=0;

    public static void startOrderClassActivity(Context context) {
        Intent intent = new Intent(context, OrderClassActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_class);
        initView();
        initData();

    }

    private void initView() {
        orderClassAdapter = new OrderClassAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(orderClassAdapter);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        getPresenter().getOrderClass(0);
    }

    @OnClick({R2.id.showDraw,R2.id.no_layout,R2.id.yet_layout})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.showDraw) {
            finish();
        }else if (i == R.id.no_layout) {
            // Marks the no tab as selected: dark text and a visible indicator view for it, the
            // muted colour and a hidden view for the other tab.
            no_class.setTextColor(this.getResources().getColor(R.color.color_111111));
            yet_class.setTextColor(this.getResources().getColor(R.color.clear_two));
            no_view.setVisibility(View.VISIBLE);
            yet_view.setVisibility(View.GONE);
            no_class.setText("待上课");
            classStatus=1;
            // classStatus is set first so the adapter receives 1 together with no_data.
            orderClassAdapter.setData(no_data,classStatus);


        }else if (i == R.id.yet_layout) {
            // Mirror of the branch above: the yet tab takes the dark text and the visible
            // indicator.
            no_class.setTextColor(this.getResources().getColor(R.color.clear_two));
            yet_class.setTextColor(this.getResources().getColor(R.color.color_111111));
            no_view.setVisibility(View.GONE);
            yet_view.setVisibility(View.VISIBLE);
            no_class.setText("未上课");
            classStatus=0;
            orderClassAdapter.setData(yet_data,classStatus);
        }
    }

    @Override
    public OrderClassContract.Presenter getPresenter() {
        if(mPresenter == null){
            mPresenter = new OrderClassPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void setPresenter(OrderClassContract.Presenter presenter) {

    }


    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onOrderClassVBack(OrderClassList orderClassList) {
        // Every entry goes into both lists, and the loop then removes it from one of them. An
        // entry whose date fails to parse stays in both. The lists are appended to and not
        // cleared, so a later response adds to what earlier ones left.
        yet_data.addAll(orderClassList.getList());
        no_data.addAll(orderClassList.getList());
        // Split classes by date: later than today stay in yet_data, the rest stay in no_data
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        for (OrderClassEntity entity : orderClassList.getList()) {
            try {
                // Both dates are parsed with a month-day pattern only, so the year plays no part.
                // For example, a class on 03-15 compared with today 03-10 counts as later and
                // stays in yet_data.
                Date classDate = format.parse(entity.getTheDate());
                Date today = format.parse(TimeFormatUtils.toMonth(System.currentTimeMillis()));
                // A class on today's date is not later, so it is removed from yet_data and stays
                // in no_data.
                if (classDate.getTime() > today.getTime()) {
                    no_data.remove(no_data.indexOf(entity));
                }else {
                    yet_data.remove(yet_data.indexOf(entity));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Shows yet_data with whatever classStatus currently holds, which is 0 unless a tab was
        // tapped earlier.
        orderClassAdapter.setData(yet_data,classStatus);
    }

    @Override
    public void onOrderClassVFailure() {

    }

    @Override
    public void onOrderClassVNoMore() {

    }
}
