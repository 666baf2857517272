/*
 * Lists GymMemberEntity items as rows showing an avatar, a user name and a time label. setData
 * replaces mData and addData appends to it, each with a full rebind, and onBindViewHolder reads
 * the entry at each position. Only the first row can get the red time background, and only when
 * its start time is non-null; every other row gets the plain one. A tap passes the row's entity to
 * the listener set by setOnItemClickListener, which onClick calls without a null check.
 */
package com.renvivan.b_main.adapter.gym;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.gym.GymMemberEntity;

import java.util.ArrayList;
import java.util.List;

public class GymMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Rows in display order; index 0 is the only row that can get the red time background.
     */
    List<GymMemberEntity> mData;
    GymMemberEntity gymMemberEntity;

    public GymMemberAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        mContext = context;
    }

    /**
     * 替换全部数据
     */
    public void setData(List<GymMemberEntity> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<GymMemberEntity> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_gym_member, parent, false);
        return new GymMemberViewHolder(view);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GymMemberViewHolder myViewHolder = (GymMemberViewHolder) holder;
        gymMemberEntity = mData.get(position);
        // A null icon falls back to a fixed default avatar address.
        String imageUrl=(gymMemberEntity.getUserIcon()!=null)?gymMemberEntity.getUserIcon():
                "http://media.example/replyimg/default_avatar.png";
        UIUtils.loadImage(myViewHolder.simpleDraweeView,imageUrl);
        //设置内容
        myViewHolder.nameView.setText(gymMemberEntity.getUsername());
        // Every branch sets a background because holders are reused; without the else paths, a
        // recycled first-row holder would keep its red background at another position.
        if (position == 0) {
            // This test checks only for null, so an empty start time still gets the red
            // background, although the label below shows 00:00.
            if (gymMemberEntity.getTimeStampStart() != null) {
                myViewHolder.user_time.setBackground(mContext.getResources().getDrawable(R.drawable.shape_member_red_time));
            } else {
                myViewHolder.user_time.setBackground(mContext.getResources().getDrawable(R.drawable.shape_member_time));
            }
        } else {
            myViewHolder.user_time.setBackground(mContext.getResources().getDrawable(R.drawable.shape_member_time));
        }

        // A null or empty start time shows 00:00; any other string is shown as given.
        myViewHolder.user_time.setText((gymMemberEntity.getTimeStampStart() != null && !gymMemberEntity.getTimeStampStart().equals("")) ? gymMemberEntity.getTimeStampStart() : "00:00");

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class GymMemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.member_icon)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.member_name)
        TextView nameView;
        @BindView(R.id.user_time)
        TextView user_time;

        public GymMemberViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is read from mData at tap time, at the holder's current position.
                    mOnItemClickListener.onItemClick(mData.get(getPosition()));
                }
            });
        }
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(GymMemberEntity gymMemberEntity);

    }

    //设置监听
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
