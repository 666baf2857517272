/*
 * Supplies the cells of the class table grid from a list of ClassTableEntity. setData replaces the
 * list and addData appends to it; both ignore null and redraw every cell. Each cell is drawn
 * either as a label showing the date, when time is null, or as a slot showing its time and colored
 * as booked when its userId has two or more characters. A tap on an open slot passes the cell's
 * coach name, time, date, theDate and pid to the listener set with setOnItemClickListener.
 */
package com.renvivan.b_common.adapter;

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

import com.renvivan.b_common.R;
import com.renvivan.b_common.entity.user.ClassTableEntity;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    List<ClassTableEntity> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Overwritten on every bind, so it only holds the entity bound last.
     */
    ClassTableEntity classTableEntity;
    public ClassTableAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * 设置数据
     */
    public void setData(List<ClassTableEntity> data) {
        if (null != data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 往后面添加数据
     */
    public void addData(List<ClassTableEntity> data) {
        if (null != data) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_coach_class_table, parent, false);
        return new ClassTableViewHolder(itemView);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassTableViewHolder classTableViewHolder = (ClassTableViewHolder) holder;
        classTableEntity = mData.get(position);
        // A null time marks a label cell: only weekName is shown, holding the date, and the slot
        // layout is hidden.
        if (classTableEntity.getTime() == null){
            classTableViewHolder.weekName.setVisibility(View.VISIBLE);
            classTableViewHolder.classLayout.setVisibility(View.GONE);
            classTableViewHolder.weekName.setText(classTableEntity.getDate());
        }else {
            Log.e("我的时间"+classTableEntity.getTime());
            classTableViewHolder.weekName.setVisibility(View.GONE);
            classTableViewHolder.classLayout.setVisibility(View.VISIBLE);
            classTableViewHolder.classTime.setText(classTableEntity.getTime());
            // userId must not be null for a slot cell. A one-character id such as "7" is drawn as
            // open, while "12" is drawn as booked.
            String userId = classTableEntity.getUserId();
            if (userId.length()<2){
                // View.setBackground only exists from API 16, which is why the method is marked
                // with RequiresApi JELLY_BEAN.
                classTableViewHolder.classLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gym_class_table));
                classTableViewHolder.classTime.setTextColor(mContext.getResources().getColor(R.color.class_table));
            }else {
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
        /**
         * The click listener reads the holder's position at the moment of the tap, so after
         * recycling it looks up the entity now shown in this cell, not the one it was created for.
         */
        public ClassTableViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(v -> {
                // A userId of 2 characters or more counts as booked, as onBindViewHolder draws it,
                // and only shows a toast. setOnItemClickListener must be called before an open
                // slot is tapped.
                if (mData.get(getPosition()).getUserId().length() >= 2){
                    ToastUtil.showToast(mContext,"已约");
                }else {
                    mOnItemClickListener.onItemClick(mData.get(getPosition()).getCoachName(),mData.get(getPosition()).getTime(),
                            mData.get(getPosition()).getDate(),mData.get(getPosition()).getTheDate(),mData.get(getPosition()).getPid());
                }
                    });
                }
            }


    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the fields of the tapped open slot, in the order coachName, time, date, theDate and
     * pid.
     */
    public interface OnItemClickListener{
        void onItemClick(String coachName,String time,String date,String theDate,String pid);
    }
}
