/*
 * Keeps two lists, videos and comments, plus a tag id, all replaced together by setData. Every
 * position uses the same row type, and binding fills the cover, title and play count from the
 * video. Only the final position also builds a fresh CommentsAdapter from the stored comments
 * inside the row's nested recycler_comments list. A row tap first calls the DeItemListener, then
 * starts the video details screen with that row's video and the stored tag id.
 */
package com.renvivan.b_main.adapter.details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.entity.comm.CommentsBean;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.activity.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recommended videos, all in one row layout, with the comments under the last one.
 * Clicking a row opens the video details screen.
 */
public class DRecommAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Scratch field overwritten by each bind with that row's video.
     */
    FitnessBean fitnessBean;
    List<FitnessBean> vData = new ArrayList<>();
    List<CommentsBean> commentsLists = new ArrayList<>();
    public static final int ITEM_TYPE_CENTER = 0;
    private LayoutInflater inflater;
    CommentsAdapter commentsAdapter;
    /**
     * Stored by setData and passed along when a row opens the details screen.
     */
    int mTagId;

    /**
     * 设置监听接口
     */
    public interface DeItemListener {
        void clickRecomm();
    }

    /**
     * Called on every row tap without a null check, so the constructor needs a non-null listener.
     */
    DeItemListener deItemListener;


    public DRecommAdapter(Context context, DeItemListener listener) {
        this.mContext = context;
        this.deItemListener = listener;
        inflater = LayoutInflater.from(this.mContext);
    }

    public void setData(List<FitnessBean> dataList, List<CommentsBean> commentsList, int tagId) {
        // A null video list makes the whole call a no-op, comments and tag id included. When it is
        // non-null, the comments list must be non-null too, since addAll rejects null.
        if (dataList != null) {
            vData.clear();      //清空原来的数据
            vData.addAll(dataList);
            mTagId = tagId;
            // Comments are replaced too, so a reload after publishing shows each comment once.
            commentsLists.clear();
            commentsLists.addAll(commentsList);
            notifyDataSetChanged();     //告诉绑定的Activity，适配器数据源已完成刷新
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // getItemViewType always returns ITEM_TYPE_CENTER, so this single case is the only one
        // reached.
        switch (viewType) {
            case ITEM_TYPE_CENTER:
                view = inflater.inflate(R.layout.item_details_video, parent, false);
                holder = new SeekDetailCenterViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SeekDetailCenterViewHolder) {
            SeekDetailCenterViewHolder center_holder = (SeekDetailCenterViewHolder) holder;
            fitnessBean = vData.get(position);
            UIUtils.loadImage(center_holder.center_video, fitnessBean.getFileIcon());
            center_holder.mTitleView.setText(fitnessBean.getTitle());
            center_holder.mPlayCount.setText(fitnessBean.getPlayCount());

            // Runs on every bind of the last row. A new CommentsAdapter holding all collected
            // comments is built each time that row is bound and shown under it.
            RecyclerView commentsView = center_holder.itemView.findViewById(R.id.recycler_comments);
            // Hidden first, so a recycled holder that last showed the final row does not carry its
            // comments onto another row.
            commentsView.setVisibility(View.GONE);
            // With five videos, only position 4 gets the comments list.
            if (position == vData.size() - 1) {//到了最后一行，添加评论
                Log.e("dsasda" + commentsLists.size());
                // No item listener is set on this adapter, so comment taps reach only each
                // holder's empty onClick.
                commentsAdapter = new CommentsAdapter(mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

                // On a fresh adapter, addData acts like setData; an empty comment list still
                // leaves the list visible, but with no rows.
                commentsAdapter.addData(commentsLists);
                commentsView.setVisibility(View.VISIBLE);
                commentsView.setLayoutManager(layoutManager);
                commentsView.setAdapter(commentsAdapter);
            }
        }

    }

    @Override
    public int getItemCount() {
        return vData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CENTER;
    }

    public class SeekDetailCenterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        SimpleDraweeView center_video;
        @BindView(R.id.video_title)
        TextView mTitleView;
        @BindView(R.id.fitness_play_count)
        TextView mPlayCount;

        SeekDetailCenterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deItemListener.clickRecomm();
                    // The position is read at tap time, since the holder may be reused for another
                    // video.
                    VideoDetailsActivity.startVideoDetailsActivity(mContext, vData.get(getPosition()), mTagId);
                }
            });
        }
    }
}
