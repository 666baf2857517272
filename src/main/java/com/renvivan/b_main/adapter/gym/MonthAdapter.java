package com.renvivan.b_main.adapter.gym;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivan.b_main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one text row per month string; a tap colours that row alone and passes its string to
 * the listener.
 */
public class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    List<String> mData;
    /** Position of the last tapped month, -1 before any tap. */
    int mSelected = -1;

    public MonthAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        mContext = context;
    }

    /**
     * 替换全部数据
     */
    public void setData(List<String> data) {
        // A null list keeps the current rows; an empty list clears them all.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_ranking_month, parent, false);
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The background follows the tapped position, so a view reused for another month loses it.
        MonthViewHolder myViewHolder = (MonthViewHolder) holder;
        //设置内容
        myViewHolder.month_count.setText(mData.get(position));
        myViewHolder.month_count.setBackgroundColor(position == mSelected ? mContext.getResources().getColor(R.color.month) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.month_count)
        TextView month_count;

        public MonthViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row is coloured, and the one tapped before cleared, on the rebind
                    // asked for before the listener runs.
                    mSelected = getPosition();
                    notifyDataSetChanged();
                    // The position is read at tap time. A listener must be set before any tap.
                    mOnItemClickListener.onItemClick(mData.get(getPosition()));
                }
            });
        }
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(String month);
    }

    //设置监听
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
