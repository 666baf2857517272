/*
 * Shows a list of MqttEntity items, where each row holds the user's name, icon, message, time as
 * HH:mm and a count badge. setData replaces the list, addData appends to it and clickDelete
 * removes one position, and each of them then calls notifyDataSetChanged. Row taps and delete taps
 * do not change the data themselves. They call the item and delete listeners that the host sets,
 * passing the row's current position or its user fields.
 */
package com.renvivan.b_main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.entity.chat.MqttEntity;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_common.utils.edit.EditTextTool;
import com.renvivan.b_main.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MqttAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;

    private List<MqttEntity> mData;
    private LayoutInflater mInflater;
    /**
     * Reassigned on every bind and read only inside that bind; between binds it holds the last
     * item bound.
     */
    MqttEntity mqttMessage;

    public interface OnDeleteClickListener {
        void delete(int pos);
    }

    OnDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public MqttAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setData(List<MqttEntity> list) {
        if (null != list) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addData(List<MqttEntity> list) {
        if (null != list) {
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes by index, so every position after pos shifts down by one. An index outside 0..size-1
     * makes ArrayList.remove throw IndexOutOfBoundsException.
     */
    public void clickDelete(int pos) {
        mData.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        View view = mInflater.inflate(R.layout.item_message_list, parent, false);
        return new MessageListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // This cast always holds, because onCreateViewHolder only returns MessageListViewHolder.
        MessageListViewHolder messageListViewHolder = (MessageListViewHolder) holder;
        mqttMessage = mData.get(position);
        messageListViewHolder.nameView.setText(mqttMessage.getUsername());
        messageListViewHolder.contentView.setText(mqttMessage.getMessage());

        List<String> list = EditTextTool.INSTANCE.extractMessageByRegular(mqttMessage.getMessage());
        // Runs after setText, so addImg gets the TextView already holding the message, along with
        // the strings extracted from that same message.
        EditTextTool.INSTANCE.addImg(messageListViewHolder.contentView, list, mContext);

        messageListViewHolder.message_count_view.setText(String.valueOf(mqttMessage.getCount()));

        // A count of 0 hides the badge, and a count of 3 shows it with the text "3".
        messageListViewHolder.message_count_view.setVisibility(mqttMessage.getCount() == 0 ? View.GONE : View.VISIBLE);
        // The stored time is read as epoch milliseconds and formatted in the device's default time
        // zone; for example, 0 formatted in UTC gives "00:00".
        String dateString = new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(mqttMessage.getTime())));
        messageListViewHolder.message_time.setText(dateString);

        UIUtils.loadImage(messageListViewHolder.ivPic, mqttMessage.getUserIcon());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MessageListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_delete)
        TextView deleteView;

        @BindView(R.id.menu_item)
        RelativeLayout menu_item;

        @BindView(R.id.message_name)
        TextView nameView;

        @BindView(R.id.message_content)
        TextView contentView;

        @BindView(R.id.message_time)
        TextView message_time;

        @BindView(R.id.message_count_view)
        TextView message_count_view;

        @BindView(R.id.ivPic)
        SimpleDraweeView ivPic;

        MessageListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Reads the row's current position at click time and passes that item's user name, id,
            // icon and count to the listener set through setOnItemClickListener.
            itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(mData.get(getPosition()).getUsername(), mData.get(getPosition()).getUserId(), mData.get(getPosition()).getUserIcon(), mData.get(getPosition()).getCount()));
        }


        @Override
        @OnClick({R.id.tv_delete})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_delete:
                    // Only reports the position. Removing the row is left to the listener, which
                    // can call clickDelete.
                    onDeleteClickListener.delete(getPosition());
                    break;
            }

        }
    }

    public interface OnItemClickListener {

        void onItemClick(String username, String userId, String userIcon, int count);
    }

    MqttAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(MqttAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
