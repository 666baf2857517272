/*
 * Shows the locally stored chat conversations and updates the list as MQTT messages arrive.
 * setData reloads every chat from ChatDataManager into data, sorts it by time and hands it to the
 * adapter; it runs on initData, onResume and after each stored message. The fragment registers as
 * an MqttListener in initViews and removes itself in onDestroyView. onReceive parses each message
 * and drops unusable ones. Only when no chat screen is open does saveDb replace the conversation
 * row with one carrying an incremented count and store the message itself.
 */
package com.renvivan.b_main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvivan.b_common.base.fragment.BaseFragment;
import com.renvivan.b_common.db.manager.ChatDataManager;
import com.renvivan.b_common.db.manager.MessageDataManager;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.chat.MqttEntity;
import com.renvivan.b_common.entity.chat.MqttMessageEntity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.mqtt.MqttListener;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.time.TimeFormatUtils;
import com.renvivan.b_common.view.slide.SlideRecyclerView;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.activity.message.AddFriendActivity;
import com.renvivan.b_main.activity.message.AddressBookActivity;
import com.renvivan.b_main.adapter.MqttAdapter;

import java.util.ArrayList;
import java.util.List;

public class MqttFragment extends BaseFragment implements View.OnClickListener,MqttListener {
    @BindView(R2.id.recycler_view)
    SlideRecyclerView mRecyclerView;
    MqttAdapter mqttAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Backing list shared with the adapter; setData refills it in place and the delete callback
     * removes from it by position, so its positions must match the adapter's rows.
     */
    List<MqttEntity> data = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Read once when the fragment instance is created; saveDb uses its last three characters in
     * every chat key.
     */
    String mineId = UserShared.getInstance().getUserId();
    /**
     * Key of the conversation last written by saveDb.
     */
    String together;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mqtt;
    }

    @Override
    public void initData() {
        setData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen so rows changed while the user was away show up.
        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews so the service stops calling into this fragment
        // once its view is gone.
        MqttService.removeMqttListener(this);
    }

    @Override
    public void initViews() {
        MqttService.addMqttListener(this);
        mqttAdapter = new MqttAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        HeaderAndFooterRecyclerViewAdapter mHeaderAdap = new HeaderAndFooterRecyclerViewAdapter(mqttAdapter);
        mRecyclerView.setAdapter(mHeaderAdap);
        // Removes the row from data first and uses its chat id to delete the stored chat, then
        // lets the adapter update and closes the slide menu.
        mqttAdapter.setOnDeleteClickListener(position -> {
            ChatDataManager.getInstance(getActivity()).deleteChat(String.valueOf(data.remove(position).getChatId()));
            mqttAdapter.clickDelete(position);
            mRecyclerView.closeMenu();
        });
        // Stores the clicked conversation's count under MESSAGEUNREAD before routing to the chat
        // screen with the peer's name, id and icon.
        mqttAdapter.setOnItemClickListener((username, userId, userIcon, count) -> {
            mSharePreferenceUtil.setInt("MESSAGEUNREAD", count);
            ARouter.getInstance().build("/chat/activity").withString("userName", username).withString("userId", userId)
                    .withString("userIcon", userIcon).navigation();
        });
    }

    @Override
    @OnClick({R2.id.address_book, R2.id.message_add, R2.id.mqtt_search})
    public void onClick(View v) {
        // The address book button opens its own screen; the add and search buttons both open the
        // add-friend screen.
        int id = v.getId();
        if (id == R.id.address_book) {
            AddressBookActivity.startAddressBookActivity(getActivity());
        } else if (id == R.id.message_add) {
            AddFriendActivity.startAddFriendActivity(getActivity());
        } else if (id == R.id.mqtt_search) {
            AddFriendActivity.startAddFriendActivity(getActivity());
        }
    }

    private void setData() {
        // Clearing and refilling keeps the same list instance the adapter and the delete callback
        // already use.
        data.clear();
        data.addAll(ChatDataManager.getInstance(getActivity()).getAllChat(""));
        TimeFormatUtils.sortTime(data);
        mqttAdapter.setData(data);
    }

    @Override
    public void onReceive(String topic, String message) {
        Log.e("fragment的消息");
        // Malformed JSON is ignored, as on the main screen.
        MqttMessageEntity mqttMessageEntity;
        try {
            mqttMessageEntity = gson.fromJson(message, MqttMessageEntity.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        // Gson returns null for an empty payload; messages whose type is "fit" are also skipped
        // here.
        if (mqttMessageEntity == null || "fit".equals(mqttMessageEntity.getType())) {
            return;
        }
        String senderId = mqttMessageEntity.getUserId();
        // saveDb builds the key from the sender id's last three characters, so shorter ids are
        // rejected here.
        if (senderId == null || senderId.length() < 3) {
            return;
        }
        // An open chat stores what it hears itself (MESSAGESTATUS names its peer; "" or
        // "fragment" while no chat is open).
        if (!mSharePreferenceUtil.getString("MESSAGESTATUS").matches("|fragment")) {
            // String.matches needs the whole value to match the pattern, which accepts only "" and
            // "fragment"; any other status value returns here.
            return;
        } else {
            saveDb(mqttMessageEntity);
        }
    }

    private void saveDb(MqttMessageEntity mqttMessageEntity) {
        // Example: sender "10042" and mineId "20077" give "042" + "077" = "042077", which
        // setChatId later parses as the long 42077.
        together = mqttMessageEntity.getUserId().substring(mqttMessageEntity.getUserId().length() - 3, mqttMessageEntity.getUserId().length())
                + mineId.substring(mineId.length() - 3, mineId.length());
        mqttMessageEntity.setTogetherId(together);
        // The old row is read before it is deleted so its count can carry over: a stored count of
        // 2 becomes 3, and a first message starts at 1.
        MqttEntity stored = ChatDataManager.getInstance(getActivity()).getChat(together);
        // Deleting, then adding, leaves one row per key, holding the latest message and the
        // current time.
        ChatDataManager.getInstance(getActivity()).deleteChat(mqttMessageEntity.getTogetherId());
        MqttEntity mqttEntity = new MqttEntity();
        mqttEntity.setChatId(Long.valueOf(mqttMessageEntity.getTogetherId()));
        mqttEntity.setUserId(mqttMessageEntity.getUserId());
        mqttEntity.setMineId(mineId);
        mqttEntity.setUsername(mqttMessageEntity.getUsername());
        mqttEntity.setUserIcon(mqttMessageEntity.getUserIcon());
        mqttEntity.setMessage(mqttMessageEntity.getMessage());
        mqttEntity.setTime(String.valueOf(System.currentTimeMillis()));
        mqttEntity.setCount(stored == null ? 1 : stored.getCount() + 1);
        ChatDataManager.getInstance(getActivity()).addChat(mqttEntity);
        // The message itself, now carrying the together id, goes to the message store separately
        // from the summary row.
        MessageDataManager.getInstance(getActivity()).addMessage(mqttMessageEntity);
        // Refreshes the list so the updated row takes its new place in the time order.
        setData();
    }

    /**
     * The remaining listener events need no handling in this fragment.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onSendSucc() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onLost() {

    }

}
