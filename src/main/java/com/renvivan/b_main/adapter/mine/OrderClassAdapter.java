/*
 * Lists order-class entries in a RecyclerView with item_order_class rows, switching each row
 * between a booked layout and a not-booked layout. setData replaces the list and records one
 * status for the whole list; addData appends but keeps the status from the last setData.
 * onBindViewHolder fills both layouts with the same date, time and coach. It then uses the status
 * and whether the entry has a user id to decide which blocks are shown.
 */
package com.renvivan.b_main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.mine.OrderClassEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    List<OrderClassEntity> mData;
    private Context mContext;
    int index = 0;
    OrderClassEntity orderClassEntity;
    /**
     * Status applied to every row: 0 selects the booked layout and any other value the not-booked
     * one; it stays 0 until setData changes it.
     */
    int classStatus;

    public OrderClassAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<OrderClassEntity>();
        this.mContext = context;
    }

    /**
     * The status is stored only for a non-null list, so a null list leaves both the rows and the
     * status unchanged.
     */
    public void setData(List<OrderClassEntity> datas, int status) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            classStatus = status;
            notifyDataSetChanged();
        }

    }

    /**
     * Appended rows are drawn with the status from the last setData call.
     */
    public void addData(List<OrderClassEntity> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_class,
                parent, false);
        return new OrderClass(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderClass oc = (OrderClass) holder;
        orderClassEntity = mData.get(position);
        oc.order_month.setText(orderClassEntity.getTheDate() + "月");
        // The count shown is the entry's pid, so a pid of 3 gives "课次: 3次".
        oc.class_count.setText("课次: " + orderClassEntity.getPid() + "次");
        oc.order_the_date.setText(orderClassEntity.getTheDate());
        oc.order_time.setText(orderClassEntity.getClassTime());
        oc.order_coach.setText(orderClassEntity.getClassCoach());
        oc.no_order_the_date.setText(orderClassEntity.getTheDate());
        oc.no_order_time.setText(orderClassEntity.getClassTime());
        oc.no_order_coach.setText(orderClassEntity.getClassCoach());
        // Every block gets a visibility on every bind so that recycled rows drop their previous
        // state; for example, status 0 with no user id ends with only the title shown, because the
        // not-booked block is hidden here and the booked content is swapped for the title just
        // below.
        oc.order_class_content.setVisibility(classStatus == 0 ? View.VISIBLE : View.GONE);
        oc.no_order_class_content.setVisibility(classStatus == 0 ? View.GONE : View.VISIBLE);
        // In booked mode, an entry with no user id shows the title block in place of the booked
        // content.
        if (classStatus == 0) {
            if (orderClassEntity.getUserId() == null) {
                oc.order_class_content.setVisibility(View.GONE);
                oc.order_class_title.setVisibility(View.VISIBLE);
            } else {
                oc.order_class_content.setVisibility(View.VISIBLE);
                oc.order_class_title.setVisibility(View.GONE);
            }
        } else {
            // In not-booked mode, an entry with no user id shows none of the three blocks, since
            // the title is hidden as well.
            if (orderClassEntity.getUserId() == null) {
                oc.no_order_class_content.setVisibility(View.GONE);
            } else {
                oc.no_order_class_content.setVisibility(View.VISIBLE);
            }
            oc.order_class_title.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * The fields below are filled by ButterKnife.bind in the constructor through
     * OrderClassAdapter$OrderClass_ViewBinding.
     */
    public class OrderClass extends RecyclerView.ViewHolder {

        @BindView(R.id.order_class_title)
        RelativeLayout order_class_title;//显示预约的课数
        @BindView(R.id.order_class_content)
        LinearLayout order_class_content;//显示预约课程信息
        //预约内容
        @BindView(R.id.order_the_date)
        TextView order_the_date;//月期
        @BindView(R.id.class_count)
        TextView class_count;//课次
        @BindView(R.id.order_time)
        TextView order_time;//上课时间
        @BindView(R.id.order_coach)
        TextView order_coach;//教练信息
        @BindView(R.id.order_month)
        TextView order_month;//月份
        @BindView(R.id.no_order_class_content)
        LinearLayout no_order_class_content;//未预约信息显示
        //未预约内容
        @BindView(R.id.no_order_the_date)
        TextView no_order_the_date;//月期
        @BindView(R.id.no_order_time)
        TextView no_order_time;//上课时间
        @BindView(R.id.no_order_coach)
        TextView no_order_coach;//教练信息

        public OrderClass(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

    }


}
