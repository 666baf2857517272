/*
 * Drives the two-row video-details list. Row 0 is a recommendation block that hosts a nested
 * vertical RecommAdapter fed from vData, and row 1 is a comments block. setData copies the
 * caller's lists and triggers a full redraw. Each bind of the recommendation row then builds a
 * fresh RecommAdapter and hands it the current vData. onBindViewHolder only logs for the comments
 * row and puts no data into it.
 */
package com.renvivan.b_main.adapter.details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.entity.comm.CommentsBean;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 视频详情的Adapter，包括下面的推荐视频和评论
 */

public class DetailsVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Filled only through setData. The adapter keeps its own copies, so later changes to the
     * caller's lists do not show until setData runs again.
     */
    List<FitnessBean> vData = new ArrayList<>();
    List<CommentsBean> commentsLists = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * code makes onCreateViewHolder throw.
     */
    public final static int ITEM_TYPE_RECOMM = 1;
    public final static int ITEM_TYPE_COMMENTS = 2;
    public final static int ITEM_TYPE_NORMAL = 3;
    RecommAdapter recommAdapter;
    CommentsAdapter commentsAdapter;
    /**
     * Passed unchanged to each RecommAdapter, which forwards it when a recommended video is
     * opened.
     */
    int mTagId;

    /**
     * Replaces both lists only when dataList is non-null; a null one leaves the adapter unchanged.
     * commentsList must then be non-null, because ArrayList.addAll throws on null.
     */
    public void setData(List<FitnessBean> dataList, List<CommentsBean> commentsList) {
        if (dataList != null) {
            // Both lists are cleared before refilling, so repeated calls replace the contents
            // rather than append to them.
            vData.clear();
            commentsLists.clear();
            vData.addAll(dataList);
            commentsLists.addAll(commentsList);
            Log.e("数据大小评论" + commentsLists.size());
            // A full refresh: the recommendation row rebinds and so receives the new vData.
            notifyDataSetChanged();
        }
    }

    public DetailsVideoAdapter(Context context, int tagId) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        mTagId = tagId;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_TYPE_RECOMM:
                View recommView = inflater.inflate(R.layout.item_video_details_recomm, parent, false);
                viewHolder = new RecommViewHolder(recommView);
                break;
            case ITEM_TYPE_COMMENTS:
                View commentsView = inflater.inflate(R.layout.item_video_details_comments, parent, false);
                viewHolder = new CommentsViewHolder(commentsView);
                break;
            case ITEM_TYPE_NORMAL:
                View normalView = inflater.inflate(R.layout.item_fitness_normal, parent, false);
                viewHolder = new DetailsNormalViewHolder(normalView);
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentsViewHolder) {
            Log.e("评论");
        } else if (holder instanceof RecommViewHolder) {
            RecommViewHolder recommViewHolder = (RecommViewHolder) holder;
            // A new nested adapter is created on every bind, so the recommAdapter field holds only
            // the one from the latest bind.
            recommAdapter = new RecommAdapter(mContext, mTagId);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recommViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            recommViewHolder.recyclerView.setAdapter(recommAdapter);
            recommAdapter.setData(vData);
        }
    }

    /**
     * Two rows: the recommendation block, which lists every recommended video, then the comments
     * block.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("数据" + getItemCount() + "评论" + commentsLists.size());
        // With getItemCount fixed at 2, position 0 maps to the recommendation row and position 1
        // falls through to the comments type. For example, position 1 gives ITEM_TYPE_COMMENTS,
        // which inflates item_video_details_comments.
        if (position == 0) {
            return ITEM_TYPE_RECOMM;
        } else if (position == 9) {
            return ITEM_TYPE_COMMENTS;
        } else {
            return ITEM_TYPE_COMMENTS;
        }
    }

    /**
     * Holder for row 0. ButterKnife.bind fills recyclerView and routes the row click to onClick,
     * whose body is empty.
     */
    public class RecommViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        @OnClick
        @Override
        public void onClick(View v) {

        }

        RecommViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for the comments row. Its recyclerView is bound, but onBindViewHolder sets no adapter
     * or layout manager on it.
     */
    public class CommentsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        @OnClick
        @Override
        public void onClick(View v) {

        }

        CommentsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for ITEM_TYPE_NORMAL rows built from item_fitness_normal; binding only hooks the row
     * click to the empty onClick.
     */
    public class DetailsNormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @OnClick
        @Override
        public void onClick(View v) {

        }

        DetailsNormalViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
