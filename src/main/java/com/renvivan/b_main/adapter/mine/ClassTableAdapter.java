/*
 * Shows a class timetable in which entries with no time are week header rows and the rest are
 * class slots. onBindViewHolder picks the header or slot layout for each entry and alternates slot
 * colours by position. A tap on any row passes that entry's coach and time to the listener set
 * through setOnItemClickListener. setData replaces the entries and addData appends them, and both
 * refresh the whole list.
 */
package com.renvivan.b_main.adapter.mine;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.mine.ClassTableEntity;

import java.util.ArrayList;
import java.util.List;

public class ClassTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ClassTableEntity> mData;

    private Context mContext;
    /**
     * Holds the most recently bound entry and is overwritten on every bind.
     */
    ClassTableEntity classTableEntity;

    private LayoutInflater mInflater;

    public ClassTableAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * A null list is ignored. Otherwise the entries are replaced and every row is rebound.
     */
    public void setData(List<ClassTableEntity> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 在末尾追加新数据
     */
    public void addData(List<ClassTableEntity> data) {
        // A null list is ignored. Otherwise the entries are appended and the whole list is
        // rebound.
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_coach_class_table, parent, false);
        return new ClassTableViewHolder(itemView);
    }

    /**
     * 绑定ViewHolder
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final ClassTableViewHolder classTableViewHolder = (ClassTableViewHolder) viewHolder;
        classTableEntity = mData.get(position);

        // entries without a time are week headers
        if (classTableEntity.getTime() == null) {
            classTableViewHolder.weekName.setVisibility(View.VISIBLE);
            classTableViewHolder.classLayout.setVisibility(View.GONE);
            // Header rows show the entry's date in weekName. The class layout is hidden so that a
            // recycled slot row does not show through.
            classTableViewHolder.weekName.setText(classTableEntity.getDate());
        } else {
            // Logs the slot's time at error level, with a fixed prefix, on every bind.
            Log.e("我的时间"+classTableEntity.getTime());
            classTableViewHolder.weekName.setVisibility(View.GONE);
            classTableViewHolder.classLayout.setVisibility(View.VISIBLE);
            classTableViewHolder.classTime.setText(classTableEntity.getTime());

            // Colour follows the adapter position, headers included, not the slot index. With a
            // header at 0 and slots at 1, 2 and 3, the slots get the order, plain, order styling.
            if (position%2 == 0) {
                classTableViewHolder.classLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gym_class_table));
                classTableViewHolder.classTime.setTextColor(mContext.getResources().getColor(R.color.class_table));
            } else {
                classTableViewHolder.classLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coach_class_table_order));
                classTableViewHolder.classTime.setTextColor(mContext.getResources().getColor(R.color.class_table_order));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ClassTableViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.class_layout)
        LinearLayout classLayout;

        @BindView(R.id.class_time)
        TextView classTime;

        @BindView(R.id.week_name)
        TextView weekName;

        public ClassTableViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            view.setOnClickListener(v -> {
                // The entry is looked up by the holder's position at tap time, so the coach and
                // time come from the row as it is currently laid out. Header rows trigger the
                // listener too.
                mOnItemClickListener.onItemClick(mData.get(getPosition()).getCoach(),mData.get(getPosition()).getTime());
            });
        }
    }

    /**
     * coach receives the entry's coach, and time receives its time, which is null for header rows.
     */
    public interface OnItemClickListener {
        void onItemClick(String coach,String time);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
