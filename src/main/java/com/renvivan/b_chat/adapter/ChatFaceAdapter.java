/*
 * Shows emoticon icons in a RecyclerView from a list of EmoticonsEntity and reports the name of a
 * tapped emoticon to a listener. setData replaces the entries and addData appends to them; both
 * redraw the whole list. onBindViewHolder turns each entry's icon into a drawable for the holder's
 * ImageView. The click handler in each holder calls the listener directly, so
 * setOnItemClickListener must be called before the user can tap an item.
 */
package com.renvivan.b_chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivan.b_chat.R;
import com.renvivan.b_chat.R2;
import com.renvivan.b_common.entity.chat.EmoticonsEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatFaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; setData and addData copy the caller's entries into it rather than
     * keeping the caller's list.
     */
    List<EmoticonsEntity> mData;
    private LayoutInflater mInflater;
    EmoticonsEntity emoticonsEntity;
    private Context mContext;

    public ChatFaceAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<EmoticonsEntity> list) {
        // A null list is ignored and the current entries stay; an empty list clears everything.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<EmoticonsEntity> list) {
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取布局,绑定自定义ViewHolder,返回
        View itemView = mInflater.inflate(R.layout.item_chat_face_emoticons, parent, false);//绑定布局
        return new EmoticonViewHolder(itemView);//绑定Holder
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmoticonViewHolder viewHolder = (EmoticonViewHolder) holder;

        // Overwritten on every bind, so this field holds only the entry bound most recently.
        emoticonsEntity = mData.get(position);

        // getIcon() is used as a drawable resource id.
        viewHolder.imageView.setImageDrawable(mContext.getResources().getDrawable(emoticonsEntity.getIcon()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //自定义ViewHolder
    public class EmoticonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.chat_emoticons_view)
        ImageView imageView;

        /**
         * The click handler reads the entry at the holder's position when the tap happens, so the
         * name sent belongs to the emoticon shown at that moment.
         */
        public EmoticonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);   //绑定资源
            //给View添加点击响应
            itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(mData.get(getPosition()).getName()));
        }

    }

    //定义个接口  发送表情
    public interface OnItemClickListener {
        //在需要使用的地方实现这个接口就可以拿到点击的表情名称
        void onItemClick(String msg);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

    //设置监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
