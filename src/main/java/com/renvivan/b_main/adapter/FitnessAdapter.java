/*
 * Builds a feed whose first row is a grid of menu entries and whose second row is a grid of all
 * videos; each further row is a plain item layout that is inflated but gets no data.
 * getItemViewType picks the row kind from position alone, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the first two rows with new nested adapters. setData replaces
 * both lists and the tag id, and addData appends videos. After either call the refresh rebinds the
 * video row, which then shows every video held.
 */
package com.renvivan.b_main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.FitnessMenuBean;

import java.util.ArrayList;
import java.util.List;

public class FitnessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns only these three values, so the default branch of onCreateViewHolder
     * is reached only if some other type is passed in.
     */
    public final static int ITEM_TYPE_MENU = 1;
    public final static int ITEM_TYPE_VIDEO = 2;
    public final static int ITEM_TYPE_NORMAL = 3;


    /**
     * The video list drives both the nested video grid and the row count; the menu list only
     * drives the menu grid.
     */
    List<FitnessBean> vData = new ArrayList<>();
    List<FitnessMenuBean> vmenuData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * These hold the nested adapters made by the most recent bind of each row; every bind creates
     * a new one.
     */
    FitnessMenuAdapter menuAdapter;
    FitnessVideoAdapter videoAdapter;
    int mTagId;


    public FitnessAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * A null list is ignored; otherwise the videos are appended and the menu and tag stay as they
     * were.
     */
    public void addData(List<FitnessBean> lists) {
        if (lists != null) {
            vData.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * A null first list skips the whole call, menu and tag included. When it is non-null, menuList
     * must also be non-null, since addAll throws on null.
     */
    public void setData(List<FitnessBean> lists, List<FitnessMenuBean> menuList, int mTagId) {
        if (lists != null) {
            vData.clear();
            vmenuData.clear();
            // The tag id is read only when the video row is bound, so the refresh below is what
            // passes a new tag to FitnessVideoAdapter.
            this.mTagId = mTagId;
            vData.addAll(lists);
            vmenuData.addAll(menuList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case ITEM_TYPE_MENU:
                view = inflater.inflate(R.layout.item_fitness_menu, parent, false);
                holder = new FitnessMenuViewHolder(view);
                break;

            case ITEM_TYPE_VIDEO:
                view = inflater.inflate(R.layout.item_fitness_video, parent, false);
                holder = new FitnessVideoViewHolder(view);
                break;
            case ITEM_TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_fitness_normal, parent, false);
                holder = new FitnessNormalViewHolder(view);
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FitnessVideoViewHolder) {
            final FitnessVideoViewHolder viewHolder = (FitnessVideoViewHolder) holder;
            // A fresh video adapter is made on every bind and given the whole vData, so a video
            // appended by addData appears once the refresh rebinds this row.
            videoAdapter = new FitnessVideoAdapter(mContext, mTagId);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            LinearLayoutManager m = new LinearLayoutManager(mContext);
            viewHolder.recyclerView.setLayoutManager(m);
            viewHolder.recyclerView.setAdapter(videoAdapter);
            // The grid manager set last replaces the linear one, so the videos show in two
            // columns.
            viewHolder.recyclerView.setLayoutManager(gridLayoutManager);
            videoAdapter.addData(vData);
        } else if (holder instanceof FitnessMenuViewHolder) {

           final FitnessMenuViewHolder viewHolder = (FitnessMenuViewHolder) holder;
           menuAdapter = new FitnessMenuAdapter(mContext);
            final GridLayoutManager gridLayoutManager;
            // The column count keeps the menu to two rows: 5 or 6 entries give 3 columns, 7 or 8
            // entries give 4 columns, and any other count half its entries (at least one).
            if (vmenuData.size() == 5 || vmenuData.size() == 6) {
                gridLayoutManager = new GridLayoutManager(mContext, 3);
            } else if (vmenuData.size() == 7 || vmenuData.size() == 8) {
                gridLayoutManager = new GridLayoutManager(mContext, 4);
            } else {
                // For example, 3 entries give (3 + 1) / 2 = 2 columns, 10 give 5, and an empty
                // menu gives max(1, 0) = 1.
                gridLayoutManager = new GridLayoutManager(mContext, Math.max(1, (vmenuData.size() + 1) / 2));
            }
            LinearLayoutManager n = new LinearLayoutManager(mContext);
            viewHolder.recyclerView.setLayoutManager(n);
            viewHolder.recyclerView.setAdapter(menuAdapter);
            viewHolder.recyclerView.setLayoutManager(gridLayoutManager);
            // The menu adapter gets the whole menu list each time; rows of the normal type fall
            // through both branches and stay as inflated.
            menuAdapter.addData(vmenuData);
        }
    }

    @Override
    public int getItemCount() {
        // The menu and video rows take the first two positions, also with fewer than two videos.
        // With 3 entries the rows are menu, video, normal. The count follows vData because the
        // list's load-more footer shows only once it reaches a page.
        return Math.max(vData.size(), 2);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows are chosen by position, so a list of 4 videos gives menu, video, normal, normal.
        if (position == 0)
            return ITEM_TYPE_MENU;
        else if (position == 1)
            return ITEM_TYPE_VIDEO;
        else return ITEM_TYPE_NORMAL;
    }

    public class FitnessMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecyclerView recyclerView;

        FitnessMenuViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The nested list is found by id after binding, since bind only attaches the root
            // click listener here.
            recyclerView =  view.findViewById(R.id.recycler_view);
        }

        @OnClick
        @Override
        public void onClick(View v) {
        }
    }

    public class FitnessVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RecyclerView recyclerView;

        FitnessVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            recyclerView =  view.findViewById(R.id.recycler_view);
        }

        @OnClick
        @Override
        public void onClick(View v) {
        }
    }

    public class FitnessNormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FitnessNormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick
        @Override
        public void onClick(View v) {
        }
    }


}
