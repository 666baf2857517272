/*
 * Renders a chat conversation in a RecyclerView from MqttMessageEntity items. Each item gets one
 * of two layouts, chosen by comparing its userId with the stored user's id. Binding fills the
 * avatar, then the content by message type (text with emoticon images, an image or video cover, or
 * the audio record time), then an HH:mm send time. Own messages also show a spinner while
 * sendStatus is non-zero, and markLastSent clears it for the last entry. Tapping an avatar opens
 * the user page through ARouter: for one's own message it uses the stored user's data, and for a
 * peer's message it uses that message's data.
 */
package com.renvivan.b_chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_chat.R;
import com.renvivan.b_chat.R2;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.chat.MqttMessageEntity;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_common.utils.edit.EditTextTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; setData copies into it after clearing, and addData appends.
     */
    List<MqttMessageEntity> vData;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Overwritten by every bind, so it holds only the entry bound most recently.
     */
    MqttMessageEntity messageBean;

    /**
     * Compared against getType() with equals. In an own-message holder, a type matching none of
     * these leaves the layout visibility as the previous binding set it.
     */
    private final String MSG_TEXT = "text";
    private final String MSG_IMG = "img";
    private final String MSG_VIDEO = "video";
    private final String MSG_AUDIO = "audio";

    /**
     * Returned by getItemViewType; onCreateViewHolder throws IllegalArgumentException for any
     * other value.
     */
    public static final int ITEM_TYPE_MINE = 1;
    public static final int ITEM_TYPE_USER = 2;

    public ChatListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        vData = new ArrayList<>();
        this.mContext = context;
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<MqttMessageEntity> list) {
        // A null list is ignored and the current messages stay shown.
        if (list != null) {
            vData.clear();
            vData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<MqttMessageEntity> list) {
        if (list != null) {
            vData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the last entry's sendStatus to 0, which binding treats as sent, so its spinner hides on
     * the redraw. With no messages, the index is -1 and get throws IndexOutOfBoundsException.
     */
    public void markLastSent() {
        vData.get(getItemCount() - 1).setSendStatus(0);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_TYPE_MINE:
                //获取布局,绑定自定义ViewHolder,返回
                View itemViewMine = inflater.inflate(R.layout.item_chat_mine, parent, false);//绑定布局
                viewHolder = new MessageMineViewHolder(itemViewMine);//绑定Holder
                break;
            case ITEM_TYPE_USER:
                //获取布局,绑定自定义ViewHolder,返回
                View itemViewUser = inflater.inflate(R.layout.item_chat_user, parent, false);//绑定布局
                viewHolder = new MessageUserViewHolder(itemViewUser);//绑定Holder
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class, which follows from the view type chosen in
        // getItemViewType.
        if (holder instanceof MessageMineViewHolder) {
            MessageMineViewHolder messageMineViewHolder = (MessageMineViewHolder) holder;

            messageBean = vData.get(position);

            //头像
            UIUtils.loadImage(messageMineViewHolder.simpleDraweeView, messageBean.getUserIcon());
            // getType() must not be null, because equals is called on it.
            if (messageBean.getType().equals(MSG_TEXT)) {
                messageMineViewHolder.textLayout.setVisibility(View.VISIBLE);
                messageMineViewHolder.imageLayout.setVisibility(View.GONE);

                messageMineViewHolder.mCommentsContent.setText(messageBean.getMessage());

                List<String> list = EditTextTool.INSTANCE.extractMessageByRegular(messageBean.getMessage());

                EditTextTool.INSTANCE.addImg(messageMineViewHolder.mCommentsContent, list, mContext);

                // sendStatus 0 hides the spinner; any other value, such as 1, keeps it visible
                // while sending.
                messageMineViewHolder.text_loading_progress.setVisibility(messageBean.getSendStatus() == 0 ? View.GONE : View.VISIBLE);

            }
            // Image and video share the image layout, and Glide loads the cover as a bitmap.
            if (messageBean.getType().equals(MSG_IMG) || messageBean.getType().equals(MSG_VIDEO)) {
                messageMineViewHolder.textLayout.setVisibility(View.GONE);
                messageMineViewHolder.imageLayout.setVisibility(View.VISIBLE);
                //图片
                Glide.with(mContext).asBitmap().load(messageBean.getCover()).into(messageMineViewHolder.imageView);

                messageMineViewHolder.loading_progress.setVisibility(messageBean.getSendStatus() == 0 ? View.GONE : View.VISIBLE);
            }

            if (messageBean.getType().equals(MSG_AUDIO)) {
                messageMineViewHolder.textLayout.setVisibility(View.VISIBLE);
                messageMineViewHolder.imageLayout.setVisibility(View.GONE);

                // The record time is shown as a plain number, so a value of 12 appears as "12".
                messageMineViewHolder.mCommentsContent.setText(String.valueOf(messageBean.getRecordTime()));

                messageMineViewHolder.loading_progress.setVisibility(messageBean.getSendStatus() == 0 ? View.GONE : View.VISIBLE);
            }
            // Runs for every type, so the time label is set even when no type branch matched.
            showTime(messageMineViewHolder.mCommentsTime, messageBean.getSendTime());

        } else if (holder instanceof MessageUserViewHolder) {
            MessageUserViewHolder messageUserViewHolder = (MessageUserViewHolder) holder;
            messageBean = vData.get(position);

            //头像
            UIUtils.loadImage(messageUserViewHolder.simpleDraweeView, messageBean.getUserIcon());

            // An empty or null message hides the content for every type, so the branches below run
            // only when the message text is non-empty.
            if (TextUtils.isEmpty(messageBean.getMessage())) {
                messageUserViewHolder.mCommentsContent.setVisibility(View.GONE);
            } else {
                messageUserViewHolder.mCommentsContent.setVisibility(View.VISIBLE);
                if (messageBean.getType().equals(MSG_TEXT)) {
                    messageUserViewHolder.mCommentsContent.setText(messageBean.getMessage());
                    // Emoticon codes become images, as in the mine bubble.
                    List<String> list = EditTextTool.INSTANCE.extractMessageByRegular(messageBean.getMessage());
                    EditTextTool.INSTANCE.addImg(messageUserViewHolder.mCommentsContent, list, mContext);
                } else {
                    // A voice shows its record time, as in the mine bubble; other media their message.
                    messageUserViewHolder.mCommentsContent.setText(messageBean.getType().equals(MSG_AUDIO) ? String.valueOf(messageBean.getRecordTime()) : messageBean.getMessage());
                }
            }
            showTime(messageUserViewHolder.mCommentsTime, messageBean.getSendTime());
        }
    }

    /** The time label of a bubble, mine or the peer's. */
    private static void showTime(TextView timeView, String sendTime) {
        // A null sendTime leaves the label untouched, so a recycled holder keeps whatever it
        // showed before. An empty string hides the label.
        if (sendTime != null) {
            if (sendTime.equals("")) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                //格式化时间
                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                // sendTime is read as epoch milliseconds, and a non-numeric string makes
                // Long.valueOf throw NumberFormatException. For example, "3600000" formats as
                // 01:00 on a device whose default time zone is UTC.
                Date date = new Date(Long.valueOf(sendTime));
                timeView.setText(formatter.format(date));
            }
        }
    }

    @Override
    public int getItemCount() {
        return vData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The entry's userId must not be null, because equals is called on it. A match with the
        // stored user's id selects the own-message layout.
        if (vData.get(position).getUserId().equals(UserShared.getInstance().getUserId())) {
            return ITEM_TYPE_MINE;
        } else {
            return ITEM_TYPE_USER;
        }
    }

    /**
     * Holds the own-message views. Text and image content have separate layouts, and each has its
     * own spinner.
     */
    public class MessageMineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.comm_user_icon)
        SimpleDraweeView simpleDraweeView;
        @BindView(R2.id.image_view)
        SimpleDraweeView imageView;
        @BindView(R2.id.text_loading_progress)
        ProgressBar text_loading_progress;
        @BindView(R2.id.loading_progress)
        ProgressBar loading_progress;
        @BindView(R2.id.chat_text)
        LinearLayout textLayout;
        @BindView(R2.id.chat_image)
        LinearLayout imageLayout;
        @BindView(R2.id.comm_recomm_content)
        TextView mCommentsContent;
        @BindView(R2.id.comments_time)
        TextView mCommentsTime;

        MessageMineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        @OnClick(R2.id.comm_user_icon)
        public void onClick(View v) {

            // Navigation uses the stored user's id, name and icon rather than the message's, so
            // every own bubble opens the same page with status 1.
            if (v.getId() == R.id.comm_user_icon) {
                ARouter.getInstance()
                        .build("/user/activity")
                        .withString("userId", UserShared.getInstance().getUserId())
                        .withString("userName", UserShared.getInstance().getUserData().getUsername())
                        .withString("userIcon", UserShared.getInstance().getUserData().getUserIcon())
                        .withInt("status", 1)
                        .navigation();
            }
        }
    }

    /**
     * Holds the peer-message views, which are only the avatar, the content text and the time.
     */
    public class MessageUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.comm_user_icon)
        SimpleDraweeView simpleDraweeView;
        @BindView(R2.id.comm_recomm_content)
        TextView mCommentsContent;
        @BindView(R2.id.comments_time)
        TextView mCommentsTime;

        MessageUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        @OnClick(R2.id.comm_user_icon)
        public void onClick(View v) {
            // The peer's id, name and icon come from the entry at the holder's position when the
            // tap happens.
            if (v.getId() == R.id.comm_user_icon) {
                ARouter.getInstance()
                        .build("/user/activity")
                        .withString("userId", vData.get(getPosition()).getUserId())
                        .withString("userName", vData.get(getPosition()).getUsername())
                        .withString("userIcon", vData.get(getPosition()).getUserIcon())
                        .withInt("status", 1)
                        .navigation();
            }
        }
    }

}
