/*
 * Lists class records, and each row is either a title row or a content row, chosen by whether the
 * record has a user id. Content rows show the date, count, type and an optional note. They also
 * show a three-column grid of the record's actions, built by splitting its comma-separated action
 * string into ActionEntity items for a fresh ClassActionAdapter. setData replaces the records and
 * addData appends them. onBindViewHolder rebuilds the inner grid's adapter and layout manager on
 * every bind.
 */
package com.renvivan.b_main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.loadmore.HeaderSpanSizeLookup;
import com.renvivan.b_common.widget.HomeDividerDecoration;
import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.mine.ActionEntity;
import com.renvivan.b_main.entity.mine.ClassRecordEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ClassRecordEntity> mData;

    private Context mContext;

    /**
     * These fields point at the inner adapter and the record of the latest bound row. Each bind
     * replaces both, so they are not tied to any one row.
     */
    ClassActionAdapter classActionAdapter;
    ClassRecordEntity classRecordEntity;
    private LayoutInflater mInflater;

    public ClassRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
        this.mContext = context;
    }

    public void setData(List<ClassRecordEntity> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 在末尾追加新数据
     */
    public void addData(List<ClassRecordEntity> data) {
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
        View itemView = mInflater.inflate(R.layout.item_class_record, parent, false);
        return new ClassRecordViewHolder(itemView);
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final ClassRecordViewHolder classRecordViewHolder = (ClassRecordViewHolder) viewHolder;
        classRecordEntity = mData.get(position);
        classRecordViewHolder.record_the_date.setText(classRecordEntity.getTheDate());
        classRecordViewHolder.record_month.setText(classRecordEntity.getTheDate());
        // For example, a count of 3 shows as "上课次数: 3次".
        classRecordViewHolder.record_count.setText("上课次数: "+String.valueOf(classRecordEntity.getCount())+"次");
        classRecordViewHolder.record_action.setText(classRecordEntity.getType());
        classRecordViewHolder.class_note.setText(classRecordEntity.getNote());
        // A null user id marks a title row: the title container shows and the content container is
        // gone. Any non-null id, even an empty one, gives a content row.
        classRecordViewHolder.record_class_title.setVisibility(classRecordEntity.getUserId() == null ? View.VISIBLE : View.GONE);
        classRecordViewHolder.record_class_content.setVisibility(classRecordEntity.getUserId() == null ? View.GONE : View.VISIBLE);
        // The divider view and the note text both hide when the note is null or empty, and both
        // show otherwise.
        classRecordViewHolder.view_class.setVisibility(TextUtils.isEmpty(classRecordEntity.getNote())?View.GONE:View.VISIBLE);
        classRecordViewHolder.class_note.setVisibility(TextUtils.isEmpty(classRecordEntity.getNote())?View.GONE:View.VISIBLE);

        // A new inner adapter is made on each bind. For title rows it stays empty, because data is
        // set only for records with a user id.
        classActionAdapter = new ClassActionAdapter(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position >= classActionAdapter.getItemCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(classActionAdapter);
        classRecordViewHolder.recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        // This lookup is built from the wrapping adapter attached just above, so it must run after
        // setAdapter. It receives the grid's span count of 3.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) classRecordViewHolder.recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        classRecordViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        // The divider is added once per holder; a rebound row keeps the one it has.
        if (classRecordViewHolder.recyclerView.getItemDecorationCount() == 0) {
            classRecordViewHolder.recyclerView.addItemDecoration(new HomeDividerDecoration(mContext));
        }

        // For content rows the action string is split on commas, and each piece becomes the name
        // of a new ActionEntity. For example, "A,B,C" yields three tags in one grid row.
        // String.split drops trailing empty pieces, so "A,B," also yields two, while ",A" yields
        // an empty first name.
        if (classRecordEntity.getUserId() != null) {
            List<ActionEntity> actionEntityList = new ArrayList<>();
            List<String> actions = Arrays.asList(classRecordEntity.getAction().split(","));
            for (String action : actions) {
                ActionEntity actionEntity = new ActionEntity();
                actionEntity.setName(action);
                actionEntityList.add(actionEntity);
            }
            // setData on the inner adapter calls notifyDataSetChanged itself, so the grid
            // refreshes after its layout manager and divider are in place.
            classActionAdapter.setData(actionEntityList);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ClassRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        @BindView(R.id.record_class_title)
        RelativeLayout record_class_title;

        @BindView(R.id.record_class_content)
        LinearLayout record_class_content;

        @BindView(R.id.record_the_date)
        TextView record_the_date;

        @BindView(R.id.record_count)
        TextView record_count;

        @BindView(R.id.record_month)
        TextView record_month;

        @BindView(R.id.record_action)
        TextView record_action;

        @BindView(R.id.view_class)
        View view_class;

        @BindView(R.id.class_note)
        TextView class_note;

        public ClassRecordViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            view.setOnClickListener(v -> {

            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
