/*
 * Shows a list of FitnessBean items as rows with a title, a video thumbnail and like, comment and
 * share counts. setData replaces the list and addData appends to it, each followed by a full
 * refresh; onBindViewHolder then fills a row from the bean at its position. Tapping a thumbnail
 * starts that row's video in its media view. Taps on like and comments pass the item id to the
 * ActionItemListener supplied at construction, while a share tap records the item's title, URL and
 * id in adapter fields.
 */
package com.renvivan.b_main.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.plugin.QmzbMediaView;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ProgressDialog dialog;
    private List<FitnessBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private Activity activity;
    private ActionItemListener actionItemListener;
    private String mShareTitle, mShareUrl;
    private int mVideoId;
    FitnessBean fitnessBean;

    public ActionAdapter(Context context, Activity activity, ActionItemListener actionItemListener) {
        mInflater = LayoutInflater.from(context);
        // The list starts empty, so getItemCount is 0 until setData or addData supplies items.
        mData = new ArrayList<>();
        this.mContext = context;
        this.activity = activity;
        this.actionItemListener = actionItemListener;
        dialog = new ProgressDialog(mContext);
    }

    /**
     * A null list is ignored and leaves the current items in place; otherwise the items are
     * replaced, and the adapter keeps its own list rather than the one passed in.
     */
    public void setData(List<FitnessBean> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addData(List<FitnessBean> list) {
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_fitness_action_comm, parent, false);
        return new ActionViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder viewHolder = (ActionViewHolder) holder;
        // fitnessBean is shared by all rows and holds whichever item was bound last.
        fitnessBean = mData.get(position);
        viewHolder.center_video.setTag(position);
        viewHolder.tvTitle.setText(fitnessBean.getTitle());
        if (fitnessBean.isLiked()) {
            Drawable mdrawable = mContext.getResources().getDrawable(R.drawable.icon_community_zan_true);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set from its minimum size first.
            mdrawable.setBounds(0, 0, mdrawable.getMinimumWidth(), mdrawable.getMinimumHeight());
            viewHolder.mActionLike.setCompoundDrawables(mdrawable, null, null, null);
        } else if (!fitnessBean.isLiked()) {
            Drawable mdrawable = mContext.getResources().getDrawable(R.drawable.icon_community_zan_false);
            mdrawable.setBounds(0, 0, mdrawable.getMinimumWidth(), mdrawable.getMinimumHeight());
            viewHolder.mActionLike.setCompoundDrawables(mdrawable, null, null, null);
        }
        viewHolder.mActionLike.setText(String.valueOf(fitnessBean.getLikeCount()));
        viewHolder.mActionComments.setText(fitnessBean.getCommentCount());
        viewHolder.mActionShare.setText(String.valueOf(fitnessBean.getShareCount()));
        viewHolder.center_video.mPlayerView.setImageResource(R.drawable.ic_video_play);
        UIUtils.smallVideoBackground(mContext, fitnessBean.getFileIcon(), viewHolder.center_video.mBackground);
        // The listener reads mData at the position captured when the row was bound, not the
        // holder's position at tap time.
        viewHolder.center_video.mBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("位置" + position);
                viewHolder.center_video.prepareVideo(mData.get(position).getFileUrl());
            }
        });
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.seek_detail_video)
        public QmzbMediaView center_video;
        @BindView(R.id.comm_normal)
        TextView tvTitle;
        @BindView(R.id.comm_like)
        TextView mActionLike;
        @BindView(R.id.comm_comments)
        TextView mActionComments;
        @BindView(R.id.comm_share)
        TextView mActionShare;

        ActionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        @OnClick({R.id.comm_like, R.id.comm_comments, R.id.comm_share})
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.comm_like) {
                // getPosition gives the holder's position at click time, which indexes mData to
                // find the item whose id goes to the listener.
                actionItemListener.clickLike(mData.get(getPosition()).getId());

            } else if (id == R.id.comm_comments) {
                actionItemListener.clickComm(mData.get(getPosition()).getId());

            } else if (id == R.id.comm_share) {
                // Share keeps the item's title, file URL and id in the adapter fields, overwriting
                // whatever an earlier share tap stored.
                mShareTitle = (mData.get(getPosition()).getTitle());
                mShareUrl = mData.get(getPosition()).getFileUrl();
                mVideoId = mData.get(getPosition()).getId();

            }
        }
    }

    /**
     * Rebinds every row, so like icons and counts are redrawn from the current beans.
     */
    public void isLike(int position) {
        notifyDataSetChanged();
    }


    public interface ActionItemListener {
        void clickLike(int videoId);

        void clickComm(int videoId);

        void clickShare(int videoId);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public FitnessBean getItem(int i) {
        return mData.get(i);
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the screen only after a
     * notify call.
     */
    public List<FitnessBean> getData() {
        return mData;
    }
}
