/*
 * Shows a ranking list in a RecyclerView. Callers fill the shared list with setData or addData,
 * onCreateViewHolder inflates one row layout, and onBindViewHolder copies the entity at each
 * position into the holder's picture and texts. A row click looks up the entity at the holder's
 * current position and hands it to the listener set through setOnItemClickListener, so that
 * listener has to be set before the first click.
 */
package com.renvivan.b_main.adapter.gym;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.gym.RankingEntity;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    List<RankingEntity> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    RankingEntity rankingEntity;

    /**
     * Replaces the contents instead of the list reference, so the list the adapter reads stays the
     * same object. A null argument leaves the rows as they were.
     */
    public void setData(List<RankingEntity> data){
        if (data != null){
            mData.clear();
            mData.addAll(data);
            Log.e("我的数据"+data.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the end and redraws the whole list, so 10 rows plus a page of 10 gives 20.
     */
    public void addData(List<RankingEntity> data){
        if (data != null){
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public RankingAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gym_ranking,parent,false);
        return new RankingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankingViewHolder rankingViewHolder = (RankingViewHolder) holder;
        // Each bind overwrites this field, so it holds whichever row was drawn most recently, not
        // any particular row.
        rankingEntity = mData.get(position);
        UIUtils.loadImage(rankingViewHolder.simpleDraweeView, rankingEntity.getUserIcon());
        rankingViewHolder.nameView.setText(rankingEntity.getUsername());
        // String.valueOf turns the numbers into text first, because setText given a plain int
        // would read it as a string resource id.
        rankingViewHolder.ranking_count.setText(String.valueOf(rankingEntity.getCount()));
        rankingViewHolder.ranking_time.setText(String.valueOf(rankingEntity.getAllTime()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener{
        void onItemClick(RankingEntity rankingEntity);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        SimpleDraweeView simpleDraweeView;//头像
        @BindView(R.id.ranking_name)
        TextView nameView;//名字
        @BindView(R.id.ranking_count)
        TextView ranking_count;//数量
        @BindView(R.id.ranking_time)
        TextView ranking_time;//时长

        public RankingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            //点击事件
            itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(mData.get(getPosition())));
        }
    }
}
