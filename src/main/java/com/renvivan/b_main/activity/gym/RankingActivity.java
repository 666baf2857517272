/*
 * Shows a weekly or monthly ranking list with reward and punishment texts, and opens a ranked
 * user's profile page. onCreate reads the "week_month" extra, initView builds both lists, and
 * initData asks the presenter for the ranking, which comes back through onRankingVBack. Tapping a
 * ranked user stores it in rankingEntity and requests the address book. onAddressBookVList then
 * reads that stored entry to pick the friend status before routing to "/user/activity". The month
 * picker list and month_select share the isClick flag, which is true while the picker is hidden.
 */
package com.renvivan.b_main.activity.gym;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.edit.EditHelper;
import com.renvivan.b_common.utils.time.TimeFormatUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.adapter.gym.MonthAdapter;
import com.renvivan.b_main.adapter.gym.RankingAdapter;
import com.renvivan.b_main.contract.gym.RankingContract;
import com.renvivan.b_main.entity.gym.RankingEntity;
import com.renvivan.b_main.entity.gym.RankingList;
import com.renvivan.b_main.entity.message.AddressBookEntity;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.presenter.gym.RankingPresenter;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity implements View.OnClickListener, RankingContract.View {

    private RankingAdapter rankingAdapter;
    private MonthAdapter monthAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.select_recycler)
    RecyclerView select_recycler;

    @BindView(R.id.week_month)
    TextView week_month;

    @BindView(R.id.month_select)
    TextView month_select;

    @BindView(R.id.rewrd_view)
    TextView rewrd_view;

    @BindView(R.id.pubish_view)
    TextView pubish_view;

    /**
     * Month labels "1" to "12", filled in setMonth and given to monthAdapter again each time the
     * picker opens.
     */
    List<String> mData = new ArrayList<>();

    /**
     * True while select_recycler is hidden. Every path that shows or hides the picker updates it,
     * so the next month_select tap does the opposite.
     */
    boolean isClick = true;

    String weekMonth;

    /**
     * Current month as a number, used for the first monthly request and the first month_select
     * text.
     */
    int month = 0;

    /**
     * weekMonth must not be null, because onCreate calls equals on it. "周榜" selects the weekly
     * ranking and any other value selects the monthly one.
     */
    public static void startRankingActivity(Context context, String weekMonth) {
        Intent intent = new Intent(context, RankingActivity.class);
        intent.putExtra("week_month", weekMonth);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        // Parses the first two characters of the formatted current time; parseInt throws
        // NumberFormatException if they are not digits.
        month = Integer.parseInt(TimeFormatUtils.toMonth(System.currentTimeMillis()).substring(0, 2));
        weekMonth = getIntent().getStringExtra("week_month");
        week_month.setText(weekMonth);
        // The month picker text is hidden for the weekly ranking, which initData requests with
        // "week" rather than by month.
        month_select.setVisibility(weekMonth.equals("周榜") ? View.GONE : View.VISIBLE);
        // initView must run before initData, because it creates the adapters that onRankingVBack
        // fills.
        initView();
        initData();
    }

    private void initView() {
        rankingAdapter = new RankingAdapter(this);
        monthAdapter = new MonthAdapter(this);
        // 创建线性布局管理器，也可以使用其他的
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(rankingAdapter);
        // 设置适配器
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);

        // The tapped entry is stored before the address book is requested because
        // onAddressBookVList reads it when the reply arrives. A second tap before then replaces
        // it.
        rankingAdapter.setOnItemClickListener(rankingEntity -> {
            this.rankingEntity = rankingEntity;
            getPresenter().getAddressBook(0);
        });
        setMonth();
    }

    private void initData() {
        if (weekMonth.equals("周榜")) {
            // The weekly ranking is requested with the key "week", the monthly one with the month
            // number as text, e.g. month 3 sends "3".
            getPresenter().getRanking("week");
        } else {
            getPresenter().getRanking(String.valueOf(month));
        }
    }

    private void setMonth() {
        // 创建线性布局管理器，也可以使用其他的
        LinearLayoutManager selectLayoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        select_recycler.setLayoutManager(selectLayoutManager);
        HeaderAndFooterRecyclerViewAdapter selectHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(monthAdapter);
        // 设置适配器
        select_recycler.setAdapter(selectHeaderAndFooterRecyclerViewAdapter);

        // mData is appended to on every call, and setMonth is called only from initView, so the
        // labels are added once per screen.
        for (int i = 1; i <= 12; i++) {
            mData.add(String.valueOf(i));
        }

        monthAdapter.setData(mData);
        month_select.setText(String.valueOf(month));
        select_recycler.scrollToPosition(month);
        // The lambda parameter shadows the month field. Picking a month hides the list, shows
        // the picked text in month_select and loads that month's ranking.
        monthAdapter.setOnItemClickListener(month -> {
            select_recycler.setVisibility(View.GONE);
            isClick = true;
            month_select.setText(month);
            getPresenter().getRanking(month);
        });
    }

    @OnClick({R.id.showDraw, R.id.month_select})
    @Override
    public void onClick(View view) {
        // showDraw closes the screen, and month_select shows or hides the picker list according to
        // isClick.
        int id = view.getId();
        if (id == R.id.showDraw) {
            finish();
        } else if (id == R.id.month_select) {
            if (isClick) {
                select_recycler.setVisibility(View.VISIBLE);
                isClick = false;
                monthAdapter.setData(mData);
            } else {
                select_recycler.setVisibility(View.GONE);
                isClick = true;
            }
        }
    }


    /**
     * Created on first use by getPresenter, so all requests from this screen go through one
     * instance.
     */
    RankingContract.Presenter mPresenter;

    @Override
    public void setPresenter(RankingContract.Presenter presenter) {

    }

    /**
     * Last tapped ranking entry, written by the item click listener and read by
     * onAddressBookVList.
     */
    RankingEntity rankingEntity;

    @Override
    public void onRankingVBack(RankingList rankingList) {
        // The reward and punishment texts come from the list object, and its entries go to
        // rankingAdapter.
        rewrd_view.setText(rankingList.getRewwrd());
        pubish_view.setText(rankingList.getPunish());
        rankingAdapter.setData(rankingList.getList());
    }

    @Override
    public void onRankingVNoMore() {

    }

    @Override
    public void onRankingVFailure() {

    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public RankingContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new RankingPresenter(this);
        }
        return mPresenter;
    }


    /**
     * Status sent to the user page is 1 if the ranked user is the toUserId or the userId of an
     * entry with status 1. Otherwise it is 2. Ids are compared as strings, hence String.valueOf on
     * getUserId.
     */
    @Override
    public void onAddressBookVList(AddressBookList addressBookList) {
        Integer status = 2; // 未添加
        // An empty list leaves status at 2. Several matching entries simply keep it at 1.
        for (AddressBookEntity addressBookEntity : addressBookList.getList()) {
            Log.e("aaa他的");
            if ((addressBookEntity.getToUserId().equals(String.valueOf(rankingEntity.getUserId())) ||
                    addressBookEntity.getUserId().equals(String.valueOf(rankingEntity.getUserId()))) && addressBookEntity.getStatus() == 1) {
                status = 1;//已添加
                Log.e("bbb");
            }
        }
        // The route receives the ranked user's id as text, plus name, icon and the status computed
        // above.
        ARouter.getInstance().build("/user/activity")
                .withString("userId", String.valueOf(rankingEntity.getUserId()))
                .withString("userName", rankingEntity.getUsername())
                .withString("userIcon", rankingEntity.getUserIcon())
                .withInt("status", status)
                .navigation();
    }


    /**
     * On ACTION_DOWN, the month list is hidden when the touch is outside it and outside
     * month_select (whose own tap toggles it). The event still goes to super, so the tap is
     * delivered as well.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (EditHelper.INSTANCE.isShouldUpView(select_recycler, event) && EditHelper.INSTANCE.isShouldUpView(month_select, event)) {
                select_recycler.setVisibility(View.GONE);
                isClick = true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
