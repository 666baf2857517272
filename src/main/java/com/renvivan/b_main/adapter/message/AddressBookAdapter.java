/*
 * Lists contacts in a RecyclerView whose first row also carries the new-friends entry and a
 * divider. getItemCount reports at least one row, so with an empty list onBindViewHolder shows
 * only that entry and hides the contact part. Each contact row shows the other party: if the
 * stored user id equals the logged-in user's id, the "to" fields are shown, otherwise the user
 * fields. Clicks reach the holder's onClick, which either opens the new-friends screen or passes
 * the other party's name, id and icon to the listener set with setOnItemClickListener.
 */
package com.renvivan.b_main.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.activity.message.NewFriendActivity;
import com.renvivan.b_main.entity.message.AddressBookEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    List<AddressBookEntity> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    AddressBookEntity addressBookEntity;

    /**
     * Replaces the contents in place and redraws, and null leaves the list as it was. An empty
     * list brings back the single row that holds only the new-friends entry.
     */
    public void setData(List<AddressBookEntity> data){
        if (data != null){
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<AddressBookEntity> data){
        if (data != null){
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public AddressBookAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_address_book,parent,false);
        return new AddressBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressBookViewHolder addressBookViewHolder = (AddressBookViewHolder) holder;
        // Only position 0 shows the new-friends entry and the divider. Every other position sets
        // them to GONE, because a holder that drew row 0 may later draw row 5.
        addressBookViewHolder.groupLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        addressBookViewHolder.viewLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // With no contacts row 0 is the new-friends entry alone.
        addressBookViewHolder.address_book.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
        // Returning here avoids calling mData.get(0) on an empty list, which would throw.
        if (mData.isEmpty()) {
            return;
        }
        addressBookEntity = mData.get(position);
        // Each entry records both ends of a friendship, and comparing with the logged-in id picks
        // the side that is not the current user. For example, if userId equals your own id, the
        // row shows toUserName and toUserIcon.
        if (addressBookEntity.getUserId().equals(UserShared.getInstance().getUserId())){
            UIUtils.loadImage(addressBookViewHolder.simpleDraweeView,addressBookEntity.getToUserIcon());
            addressBookViewHolder.nameView.setText(addressBookEntity.getToUserName());
        }else{
            UIUtils.loadImage(addressBookViewHolder.simpleDraweeView,addressBookEntity.getUserIcon());
            addressBookViewHolder.nameView.setText(addressBookEntity.getUsername());
        }
    }

    @Override
    public int getItemCount() {
        // One row at least: it carries the new-friends entry.
        return Math.max(mData.size(), 1);
    }

    public interface OnItemClickListener{
        void onItemClick(String username,String userId,String userIcon);
    }

    public void setOnItemClickListener( OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public class AddressBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.member_icon)
        SimpleDraweeView simpleDraweeView;//头像
        @BindView(R.id.message_group)
        LinearLayout groupLayout;//新的朋友
        @BindView(R.id.address_book)
        LinearLayout address_book;//地址本
        @BindView(R.id.view_line)
        View viewLine;//间隔
        @BindView(R.id.member_name)
        TextView nameView;//名字

        public AddressBookViewHolder(View itemView) {
            super(itemView);
            //点击事件
            ButterKnife.bind(this,itemView);
        }

        @OnClick({R.id.address_book, R.id.message_group})
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.message_group:{
                    NewFriendActivity.startNewFriendActivity(mContext);
                    break;
                }
                case R.id.address_book:{
                    // Makes the same side choice as onBindViewHolder, so the listener receives the
                    // person whose name the row shows. getPosition is read at click time because
                    // the holder may have been rebound.
                    if (mData.get(getPosition()).getUserId().equals(UserShared.getInstance().getUserId())) {
                        mOnItemClickListener.onItemClick(mData.get(getPosition()).getToUserName(),mData.get(getPosition()).getToUserId(),mData.get(getPosition()).getToUserIcon());
                    }else{
                        mOnItemClickListener.onItemClick(mData.get(getPosition()).getUsername(),mData.get(getPosition()).getUserId(),mData.get(getPosition()).getUserIcon());
                    }
                    break;
                }
            }
        }
    }
}
