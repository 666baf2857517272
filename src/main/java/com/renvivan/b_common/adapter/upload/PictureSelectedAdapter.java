/*
 * Shows a list of selected media items and deletes an item when its row is tapped. The list is
 * filled through setData, addData and clearData, and each of these redraws every row. A tap
 * removes the item at that row's position. It then passes the item's path to the DeleteInterface
 * registered through setOnItemClickListener, if one is set.
 */
package com.renvivan.b_common.adapter.upload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;
import com.renvivan.b_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over LocalMedia items. It keeps its own copy of the list and sets nothing on the row
 * views when binding; a tap on a row removes it.
 */
public class PictureSelectedAdapter extends RecyclerView.Adapter<PictureSelectedAdapter.ClassifyHolder> {
    private Context mContext;

    private List<LocalMedia> mediaData = new ArrayList<>();
    private LocalMedia media;
    private DeleteInterface deleteInterface;

    public PictureSelectedAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<LocalMedia> list) {
        if (list != null) {
            mediaData.clear();
            mediaData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setData, this appends the new items after the current ones; a null list is ignored.
     */
    public void addData(List<LocalMedia> list) {
        if (list != null) {
            mediaData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mediaData.clear();
        notifyDataSetChanged();
    }

    @Override
    public ClassifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new ClassifyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_picture_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClassifyHolder holder, int position) {
        if (mediaData.size() > 0) {
            media = mediaData.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return mediaData.size();
    }


    class ClassifyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ClassifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is on the whole row, and the switch in onClick has only a default case,
            // so every tap anywhere on the row deletes the item.
            view.setOnClickListener(this);
        }


        /**
         * A tap on a row removes that picture and tells the listener its path.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                default:
                    // The position is read before notifyDataSetChanged, because after that call
                    // positions are unknown until the next layout.
                    String path = mediaData.remove(getAdapterPosition()).getPath();
                    notifyDataSetChanged();
                    // With no listener set, the item is still removed, just without a callback.
                    if (deleteInterface != null) {
                        deleteInterface.deleteGroup(path);
                    }
                    break;
            }
        }
    }

    /**
     * Passing null turns off the callback, while taps still remove items.
     */
    public void setOnItemClickListener(DeleteInterface deleteInterface) {
        this.deleteInterface = deleteInterface;
    }


    public interface DeleteInterface {
        void deleteGroup(String path);
    }


}
