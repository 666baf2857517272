/*
 * Shows incoming friend entries in a RecyclerView, each with an icon, a name and a status label.
 * setData or addData fill the list, and onBindViewHolder maps each entry's status to a label. A
 * click on a row's address_book view passes that entry's name, id, icon and status to the listener
 * set through setOnItemClickListener.
 */
package com.renvivan.b_main.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.entity.message.AddressBookEntity;

import java.util.ArrayList;
import java.util.List;

public class NewFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    List<AddressBookEntity> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    AddressBookEntity addressBookEntity;

    /**
     * Replaces the list in place. Null is ignored, so clearing the rows takes an empty list.
     */
    public void setData(List<AddressBookEntity> data){
        if (data != null){
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page to the end and redraws every row.
     */
    public void addData(List<AddressBookEntity> data){
        if (data != null){
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public NewFriendAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_friend,parent,false);
        return new NewFriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewFriendViewHolder newFriendViewHolder = (NewFriendViewHolder) holder;
        addressBookEntity = mData.get(position);
        UIUtils.loadImage(newFriendViewHolder.simpleDraweeView,addressBookEntity.getUserIcon());
        newFriendViewHolder.nameView.setText(addressBookEntity.getUsername());
        // Status 0 shows the pending-verification label and 1 shows the added label. Any other
        // value leaves the label's text unchanged.
        if (addressBookEntity.getStatus() == 0){
            newFriendViewHolder.new_friend_status.setText("待验证");
        }else if (addressBookEntity.getStatus() == 1){
            newFriendViewHolder.new_friend_status.setText("已添加");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener{
        /**
         * Status is the same value onBindViewHolder turns into the label: 0 for pending and 1 for
         * added.
         */
        void onItemClick(String username,String userId,String userIcon,Integer status);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public class NewFriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.member_icon)
        SimpleDraweeView simpleDraweeView;//头像
        @BindView(R.id.member_name)
        TextView nameView;//名字
        @BindView(R.id.new_friend_status)
        TextView new_friend_status;//状态

        public NewFriendViewHolder(View itemView) {
            super(itemView);
            //点击事件
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.address_book)
        @Override
        public void onClick(View view) {
            // getPosition is read at click time so the entry matches the row the holder shows now.
            // The listener must be set before the first click.
            if (view.getId() == R.id.address_book){
                mOnItemClickListener.onItemClick(mData.get(getPosition()).getUsername(),mData.get(getPosition()).getUserId(),mData.get(getPosition()).getUserIcon(),mData.get(getPosition()).getStatus());
            }
        }
    }
}
