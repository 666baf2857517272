/*
 * Backs the nested list of recommended videos on the details screen. Each row shows a cover image,
 * title and play count taken from one FitnessBean. setData copies the list and redraws. Tapping a
 * row opens VideoDetailsActivity for the bean at the holder's position, passing the tag id given
 * at construction.
 */
package com.renvivan.b_main.adapter.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.activity.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:视频详情页推荐列表adapter
 */

public class RecommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<FitnessBean> mData;
    /**
     * Overwritten on each bind with the bean just shown; a tapped row reads its own bean from
     * mData at click time instead.
     */
    FitnessBean fitnessBean;
    int mTagId;

    public RecommAdapter(Context context, int tagId) {
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        this.mContext = context;
        mTagId = tagId;
    }

    public void setData(List<FitnessBean> mData) {
        // A null list is ignored and leaves the current rows in place.
        if (mData != null) {
            this.mData.clear();
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_details_video, parent, false);
        return new RecommViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecommViewHolder recommViewHolder = (RecommViewHolder) holder;

        // position stays within 0 to mData.size() - 1 because getItemCount reports mData.size().
        fitnessBean = mData.get(position);
        UIUtils.loadImage(recommViewHolder.center_video, fitnessBean.getFileIcon());
        recommViewHolder.mTitleView.setText(fitnessBean.getTitle());
        recommViewHolder.mPlayCount.setText(fitnessBean.getPlayCount());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class RecommViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPic)
        SimpleDraweeView center_video;
        @BindView(R.id.video_title)
        TextView mTitleView;
        @BindView(R.id.fitness_play_count)
        TextView mPlayCount;

        RecommViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the holder was built, so
                    // a recycled holder opens the bean it currently shows.
                    VideoDetailsActivity.startVideoDetailsActivity(mContext, mData.get(getPosition()), mTagId);
                }
            });
        }
    }
}
