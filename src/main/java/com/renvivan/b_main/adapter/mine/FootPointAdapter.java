/*
 * Shows foot-point records in a RecyclerView, one item_mine_foot_point row per entry. setData
 * replaces the backing list and addData appends to it, and each then asks the view to rebind every
 * row. onBindViewHolder fills a row's date, time range, month and count from the entry at that
 * position. Entries with no user id show only the title block, and all others show only the
 * content block.
 */
package com.renvivan.b_main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.mine.FootPointEntity;

import java.util.ArrayList;
import java.util.List;

public class FootPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    List<FootPointEntity> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    FootPointEntity footPointEntity;

    public FootPointAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<FootPointEntity>();
        this.mContext = context;
    }

    /**
     * A null list leaves the current rows untouched; otherwise the old entries are cleared before
     * the new ones are copied in and the new size is logged.
     */
    public void setData(List<FootPointEntity> datas) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            Log.e("我的数据" + datas.size());
            notifyDataSetChanged();
        }

    }

    /**
     * Appends without clearing, so passing the same list twice shows its entries twice; null is
     * ignored.
     */
    public void addData(List<FootPointEntity> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }


    public interface OnItemClickListener {

        void onItemClick(String data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, while the parent still supplies
        // its layout params.
        View view = mInflater.inflate(R.layout.item_mine_foot_point,
                parent, false);
        return new FootPointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds FootPointViewHolder
        // instances.
        FootPointViewHolder footHolder = (FootPointViewHolder) holder;
        footPointEntity = mData.get(position);
        footHolder.dateView.setText(footPointEntity.getDate());
        // For example, a start of 09:00 and an end of 10:00 show as "09:00 -- 10:00".
        footHolder.timeView.setText(footPointEntity.getStartTime() + " -- " + footPointEntity.getEndTime());
        footHolder.foot_month.setText(footPointEntity.getDate() + "月");
        footHolder.foot_count.setText("次数" + footPointEntity.getCount() + "次");
        // Both branches set both blocks, because a recycled row keeps whatever visibility its
        // previous entry left.
        if (footPointEntity.getUserId() == null) {
            footHolder.foot_title.setVisibility(View.VISIBLE);
            footHolder.foot_content.setVisibility(View.GONE);
        } else {
            footHolder.foot_title.setVisibility(View.GONE);
            footHolder.foot_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class FootPointViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.foot_date)
        TextView dateView;
        @BindView(R.id.foot_time)
        TextView timeView;
        @BindView(R.id.foot_month)
        TextView foot_month;
        @BindView(R.id.foot_count)
        TextView foot_count;
        @BindView(R.id.foot_title)
        RelativeLayout foot_title;
        @BindView(R.id.foot_content)
        RelativeLayout foot_content;
        @BindView(R.id.title_view)
        View title_view;

        public FootPointViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class; dateView and the
            // other fields stay null until this runs.
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

    }

    /**
     * 设置item监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
