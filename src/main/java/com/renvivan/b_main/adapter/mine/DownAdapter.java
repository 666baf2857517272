/*
 * Fills a RecyclerView with downloaded videos. Each row, inflated from item_down, gets the entry's
 * picture path loaded into the cover through Glide and shows the last name part of its video path.
 * The adapter keeps the caller's list itself, so edits to that list appear only after the caller
 * notifies the adapter. Each holder's views are filled by ButterKnife.
 */
package com.renvivan.b_main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renvivan.b_common.entity.MultimediaInfo;
import com.renvivan.b_main.R;

import java.io.File;
import java.util.List;

/**
 * 我的下载: each saved video with its cover and file name.
 */
public class DownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list, not a copy. getItemCount and onBindViewHolder both read it, so a
     * null list throws in getItemCount.
     */
    List<MultimediaInfo> mData;

    private Context mContext;

    private LayoutInflater mInflater;

    public DownAdapter(Context context, List<MultimediaInfo> data) {
        mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = mInflater.inflate(R.layout.item_down, parent, false);
        return new DownViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates DownViewHolder instances.
        DownViewHolder downViewHolder = (DownViewHolder) viewHolder;
        Glide.with(mContext).load(mData.get(position).getPicturePath()).into(downViewHolder.down_cover);
        // Only the file name is shown: a video path /sdcard/x/a.mp4 gives a.mp4. new File here
        // only splits the path and does not touch the disk.
        downViewHolder.down_name.setText(new File(mData.get(position).getVideoPath()).getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class DownViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.down_cover)
        ImageView down_cover;

        @BindView(R.id.down_name)
        TextView down_name;

        public DownViewHolder(View view) {
            super(view);

            // Runs the generated binding that sets down_cover and down_name.
            ButterKnife.bind(this, view);
        }
    }
}
