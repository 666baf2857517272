/*
 * Lists FitnessBean items for one tag in a RecyclerView and opens VideoDetailsActivity when a row
 * is tapped. addData swaps in a new list and refreshes it. onCreateViewHolder inflates the single
 * row layout, and onBindViewHolder fills the thumbnail, title and play count from the bean at that
 * position. The click listener passes the bean at the holder's current position, together with the
 * tag id given to the constructor.
 */
package com.renvivan.b_main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.activity.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class FitnessVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final int ITEM_TYPE_VIDEO = 2;

    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Not used for display; it is only forwarded to VideoDetailsActivity on each click.
     */
    int mTagId;
    List<FitnessBean> vData = new ArrayList<>();

    public FitnessVideoAdapter(Context context, int tagId) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        mTagId = tagId;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged so that every row rebinds. A null
     * list leaves the current data and rows untouched, while an empty list clears them.
     */
    public void addData(List<FitnessBean> list) {
        if (null != list) {
            vData.clear();
            vData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType always returns ITEM_TYPE_VIDEO, so the default branch is reached only if
        // that method changes.
        switch (viewType) {
            case ITEM_TYPE_VIDEO:
                View view = inflater.inflate(R.layout.item_fitness_video_second, parent, false);
                return new FitnessVideoViewHolder(view);
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
    }

    /**
     * Every bind overwrites this shared field, so it ends up holding the last bean bound.
     */
    FitnessBean fitnessBean;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FitnessVideoViewHolder) {
            fitnessBean = vData.get(position);
            FitnessVideoViewHolder fitnessVideoViewHolder = (FitnessVideoViewHolder) holder;
            UIUtils.loadImage(fitnessVideoViewHolder.mVidoeIcon, fitnessBean.getFileIcon());
            fitnessVideoViewHolder.mTitle.setText(fitnessBean.getTitle());
            fitnessVideoViewHolder.mPlayCView.setText(fitnessBean.getPlayCount());
        }
    }

    @Override
    public int getItemCount() {
        return vData.size();
    }

    public class FitnessVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ivPic)
        SimpleDraweeView mVidoeIcon;

        @BindView(R.id.fit_title)
        TextView mTitle;

        @BindView(R.id.fitness_play_count)
        TextView mPlayCView;


        FitnessVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Replaces the debouncing listener that the binding set on this root view during
            // ButterKnife.bind just above, so taps land here and not in onClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoDetailsActivity.startVideoDetailsActivity(mContext, vData.get(getPosition()),mTagId);
                }
            });
        }

        // Row clicks are handled by the listener set in the constructor.
        @Override
        @OnClick
        public void onClick(View view) {
        }
    }
}
