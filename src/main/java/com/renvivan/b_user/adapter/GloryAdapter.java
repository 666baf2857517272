/*
 * Lists GloryEntity items in a RecyclerView, one text row per item showing its glory name. setData
 * replaces the held list and addData appends to it, and both refresh every row. Each row is
 * inflated from item_userc_glory and wrapped in a GloryViewHolder, whose nameView is filled in by
 * binding. An item-click listener can be stored through the setter.
 */
package com.renvivan.b_user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivan.b_common.utils.Log;
import com.renvivan.b_user.R;
import com.renvivan.b_user.R2;
import com.renvivan.b_user.entity.GloryEntity;

import java.util.ArrayList;
import java.util.List;

public class GloryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The adapter's own list is never null, and callers' lists are copied into it instead of being
     * kept.
     */
    List<GloryEntity> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the item bound most recently and is overwritten on every bind, so it does not describe
     * any particular row.
     */
    GloryEntity gloryEntity;

    public GloryAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * A null argument leaves the current rows unchanged, while an empty list clears them. For
     * example, passing 3 items after 5 leaves a count of 3.
     */
    public void setData(List<GloryEntity> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.e("我的数据" + data.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current rows. For example, 10 items plus 5 gives a count of 15, and the whole
     * list is redrawn rather than only the inserted range.
     */
    public void addData(List<GloryEntity> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so that the parent's layout params apply while the RecyclerView
        // still adds the view itself.
        View v = mInflater.inflate(R.layout.item_userc_glory, parent, false);
        return new GloryViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns a GloryViewHolder, whatever
        // the viewType.
        GloryViewHolder vholder = (GloryViewHolder) holder;

        gloryEntity = mData.get(position);
        vholder.nameView.setText(gloryEntity.getGloryName());
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * As an inner class it holds a reference to its adapter.
     */
    public class GloryViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.reward_name)
        TextView nameView;


        public GloryViewHolder(View itemView) {
            super(itemView);
            // Binding fills nameView from this item's layout, and onBindViewHolder relies on it
            // being set.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String name);
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        mOnItemClickListener = li;
    }
}
