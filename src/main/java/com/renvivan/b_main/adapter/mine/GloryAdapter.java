/*
 * Lists glory entries in a RecyclerView using item_userc_glory rows, each showing the entry's
 * glory name. setData replaces the backing list and addData appends to it, and both then trigger a
 * full rebind. A tap on a row sends that row's glory name to the listener given to
 * setOnItemClickListener. The listener is read when the tap happens, so it must be set before any
 * row is clicked.
 */
package com.renvivan.b_main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.mine.GloryEntity;

import java.util.ArrayList;
import java.util.List;

public class GloryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    List<GloryEntity> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    GloryEntity gloryEntity;

    public GloryAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<GloryEntity>();
        this.mContext = context;
    }

    /**
     * Null is ignored; otherwise the old contents are replaced rather than merged.
     */
    public void setData(List<GloryEntity> datas) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            notifyDataSetChanged();
        }

    }

    /**
     * Appends after the existing entries without removing duplicates; null is ignored.
     */
    public void addData(List<GloryEntity> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }


    public interface OnItemClickListener {

        void onItemClick(String data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_userc_glory,
                parent, false);
        return new GloryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates GloryViewHolder instances.
        GloryViewHolder gloryHolder = (GloryViewHolder) holder;
        gloryEntity = mData.get(position);
        gloryHolder.nameView.setText(gloryEntity.getGloryName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class GloryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reward_name)
        TextView nameView;

        public GloryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so a recycled holder reports the entry
                    // it currently shows rather than the one it was created for.
                    mOnItemClickListener.onItemClick(mData.get(getPosition()).getGloryName());
                }
            });
        }

    }

    /**
     * 设置item监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Applies to existing holders as well, since their click handlers look this field up on
        // every tap.
        this.mOnItemClickListener = listener;
    }


}
