/*
 * Shows a timetable of ClassTableEntity rows in one list, where each entry is either a heading row
 * or a class row. An entry with a null time is drawn as a heading that shows its date. Any other
 * entry hides the heading and shows its time and class name. setData and addData fill mData and
 * ask for a full rebind, and onBindViewHolder picks the row form for each position.
 */
package com.renvivan.b_main.adapter.gym;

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

import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.mine.ClassTableEntity;

import java.util.ArrayList;
import java.util.List;

public class GymClassTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Headings and classes are interleaved in this one list, and their order here is the order
     * shown.
     */
    List<ClassTableEntity> mData;
    ClassTableEntity classTableEntity;

    public GymClassTableAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        mContext = context;
    }

    /**
     * 替换全部数据
     */
    public void setData(List<ClassTableEntity> data) {
        // A null argument is ignored and the old rows stay.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<ClassTableEntity> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every position uses this one layout; the heading and class forms are switched by
        // visibility, not by view type.
        View view = mInflater.inflate(R.layout.item_gym_class_table, parent, false);
        return new ClassTableViewHolder(view);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassTableViewHolder myViewHolder = (ClassTableViewHolder) holder;
        classTableEntity = mData.get(position);
        // Both branches set both visibilities because holders are reused; a holder last used for a
        // class row would otherwise keep its class layout visible under a heading.
        if (classTableEntity.getTime() == null) {
            myViewHolder.weekName.setVisibility(View.VISIBLE);
            myViewHolder.classLayout.setVisibility(View.GONE);
            myViewHolder.weekName.setText(classTableEntity.getDate());
        } else {
            myViewHolder.weekName.setVisibility(View.GONE);
            myViewHolder.classLayout.setVisibility(View.VISIBLE);

            // A time that is empty but not null still picks the class form and shows a blank time.
            myViewHolder.class_time.setText(classTableEntity.getTime());
            myViewHolder.class_name.setText(classTableEntity.getClassname());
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
        TextView class_time;
        @BindView(R.id.week_name)
        TextView weekName;
        @BindView(R.id.class_name)
        TextView class_name;

        public ClassTableViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
        }
    }


}
