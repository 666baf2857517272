/*
 * Lists CoachEntity items as rows showing an avatar and a user name, using the item_coach_member
 * layout. setData replaces mData and addData appends to it, each followed by a full rebind, and
 * onBindViewHolder reads mData by position. Unlike a tap in CoachAdapter, a tap here passes only
 * the row's user id to the listener. onClick calls that listener unchecked, so it has to be set
 * before any row can be tapped.
 */
package com.renvivan.b_main.adapter.gym;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.gym.CoachEntity;

import java.util.ArrayList;
import java.util.List;

public class CoachMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Rows in display order; both binding and the tap handler read from this list.
     */
    List<CoachEntity> mData;
    CoachEntity coachEntity;
    public CoachMemberAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        mContext = context;
    }

    /**
     * 替换全部数据
     */
    public void setData(List<CoachEntity> data) {
        // A null argument leaves both the list and the screen as they are.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.e("我的数据"+data.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Even an empty list triggers a full rebind.
     */
    public void addData(List<CoachEntity> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated with the parent for its layout params but is not attached;
        // RecyclerView attaches it.
        View view = mInflater.inflate(R.layout.item_coach_member, parent, false);
        return new CoachMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoachMemberViewHolder myViewHolder = (CoachMemberViewHolder) holder;
        coachEntity = mData.get(position);
        // A null icon is replaced by a fixed default avatar address before the image is loaded.
        String imageUrl=(coachEntity.getUserIcon()!=null)?coachEntity.getUserIcon():
                "http://media.example/replyimg/default_avatar.png";
        UIUtils.loadImage(myViewHolder.simpleDraweeView,imageUrl);
        //设置内容
        myViewHolder.nameView.setText(coachEntity.getUsername());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class CoachMemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.member_icon)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.member_name)
        TextView nameView;

        public CoachMemberViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getUserId is read from the entity at the tapped row, so the listener
                    // receives the id string rather than the whole entity.
                    mOnItemClickListener.onItemClick(mData.get(getPosition()).getUserId());
                }
            });
        }
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(String userId);

    }

    //设置监听
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
