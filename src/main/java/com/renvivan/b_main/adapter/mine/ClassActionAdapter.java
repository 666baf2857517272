/*
 * Shows a list of ActionEntity items as selectable tags, each row a text view holding the entry's
 * name. setData replaces the list. getData hands back the list the adapter holds, so a caller
 * reading isCheck sees the toggles made by taps. A tap flips isCheck on its entry and repaints
 * that row at once, while onBindViewHolder repaints from isCheck, and both paths use the same
 * colour and drawable pairs.
 */
package com.renvivan.b_main.adapter.mine;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.mine.ActionEntity;

import java.util.ArrayList;
import java.util.List;

public class ClassActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    List<ActionEntity> mData;

    private Context mContext;

    private LayoutInflater mInflater;
    public ClassActionAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * A null list is ignored. Otherwise the entries are replaced and every row is rebound.
     */
    public void setData(List<ActionEntity> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes show in the rows after the
     * next refresh.
     */
    public List<ActionEntity> getData() {
        return mData;
    }

    /**
     * 创建ViewHolder
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_class_action, parent, false);
        return new ClassActionViewHolder(itemView);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The colour and background follow isCheck of the entry, so a rebound row shows its state.
        ClassActionViewHolder classActionViewHolder = (ClassActionViewHolder)viewHolder;
        boolean check = mData.get(position).isCheck();
        // Checked entries use gym_menu_select with shape_gym_menu_select, and unchecked ones use
        // the plain gym_menu pair.
        classActionViewHolder.class_action_name.setTextColor(mContext.getResources().getColor(check ? R.color.gym_menu_select : R.color.gym_menu));
        classActionViewHolder.class_action_name.setBackground(mContext.getResources().getDrawable(check ? R.drawable.shape_gym_menu_select : R.drawable.shape_gym_menu));
        classActionViewHolder.class_action_name.setText(mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ClassActionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.class_action_name)
        TextView class_action_name;

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public ClassActionViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // toggles the checked state and its highlight
            view.setOnClickListener(v -> {
                // The position is read when the tap happens, not when the holder is built, so a
                // recycled holder acts on the entry it currently shows.
                if (mData.get(getPosition()).isCheck()) {
                    class_action_name.setTextColor(mContext.getResources().getColor(R.color.gym_menu));
                    class_action_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gym_menu));
                    mData.get(getPosition()).setCheck(false);
                } else {
                    class_action_name.setTextColor(mContext.getResources().getColor(R.color.gym_menu_select));
                    class_action_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gym_menu_select));
                    // Only this row is repainted directly and no notify call is made, so the other
                    // rows are left as they are.
                    mData.get(getPosition()).setCheck(true);
                }
            });
        }
    }

}
