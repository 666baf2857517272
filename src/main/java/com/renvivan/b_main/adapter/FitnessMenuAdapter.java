/*
 * Shows fitness menu entries in a RecyclerView, one row layout per entry, and opens
 * FitnessActivity for the tapped entry. Entries reach vData only through addData. onBindViewHolder
 * copies each entry's icon and name into the views that ButterKnife bound on the holder. The click
 * listener reads the same list by the holder's current position, so the list and the rows must
 * stay in step.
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
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.activity.FitnessActivity;
import com.renvivan.b_main.entity.FitnessMenuBean;

import java.util.ArrayList;
import java.util.List;

public class FitnessMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final int ITEM_TYPE_MENU = 1;

    private LayoutInflater inflater;

    private Context mContext;
    List<FitnessMenuBean> vData = new ArrayList<>();

    public FitnessMenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Appends to the entries already held rather than replacing them, and ignores a null list. No
     * notify call is made here, so rows already on screen change only when the RecyclerView next
     * rebinds or the caller notifies it.
     */
    public void addData(List<FitnessMenuBean> list) {
        if (null != list) {
            Log.e("数据" + list.size());
            vData.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_MENU;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_MENU:
                View view = inflater.inflate(R.layout.item_fitness_menu_second, parent, false);
                holder = new FitnessMenuViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * All binds share this field and overwrite it. After a pass it holds whichever entry was bound
     * last, not the entry of any given row.
     */
    FitnessMenuBean fitnessMenuBean;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FitnessMenuViewHolder) {
            fitnessMenuBean = vData.get(position);
            FitnessMenuViewHolder fitnessMenuViewHolder = (FitnessMenuViewHolder) holder;
            UIUtils.loadImage(fitnessMenuViewHolder.mVidoeIcon, fitnessMenuBean.getIcon());
            fitnessMenuViewHolder.textView.setText(fitnessMenuBean.getName());
        }
    }

    @Override
    public int getItemCount() {
        return vData.size();
    }

    public class FitnessMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.menu_fitness)
        TextView textView;

        @BindView(R.id.ivPic)
        SimpleDraweeView mVidoeIcon;


        FitnessMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // This is set after ButterKnife.bind, so it replaces the debouncing listener the
            // binding put on the same root view, since a view keeps only one OnClickListener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FitnessActivity.startFitnessActivity(mContext, vData.get(getPosition()).getId(), vData.get(getPosition()).getName());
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
