/*
 * Runs a one-to-one chat screen with the peer whose id, name and icon arrive as routing extras,
 * keyed by a conversation id built from the last three characters of the peer's and the user's
 * ids. On start it loads the stored messages with that key, clears the unread count on the
 * conversation's summary row, and registers as an MQTT listener. Text goes straight to
 * sendMessage, which shows the message and publishes it. Images, videos and voice clips first fill
 * localVideoBean, then ask the presenter for upload credentials; onOssList starts the upload, and
 * the upload callbacks call sendMessage on the UI thread. Incoming messages from the open peer are
 * shown and saved, while those from anyone else are only saved with their unread count raised.
 */
package com.renvivan.b_chat.chat.views;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.renvivan.b_chat.R;
import com.renvivan.b_chat.R2;
import com.renvivan.b_chat.adapter.ChatListAdapter;
import com.renvivan.b_chat.fragment.EmoticonsFragment;
import com.renvivan.b_chat.utils.RecorderHelper;
import com.renvivan.b_chat.view.FaceView;
import com.renvivan.b_common.VideoSelectedActivity;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.camera.CameraActivity;
import com.renvivan.b_common.contract.OssContract;
import com.renvivan.b_common.db.manager.ChatDataManager;
import com.renvivan.b_common.db.manager.MessageDataManager;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.chat.MqttEntity;
import com.renvivan.b_common.entity.chat.MqttMessageEntity;
import com.renvivan.b_common.entity.upload.LocalVideoBean;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.mqtt.MqttListener;
import com.renvivan.b_common.presenter.OssPresenter;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_common.utils.DeviceUtil;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.utils.activity.ActivityUtil;
import com.renvivan.b_common.utils.edit.EditTextTool;
import com.renvivan.b_common.widget.DefQqEmoticons;
import com.renvivan.b_common.widget.SoftKeyboardStateWatcher;
import com.renvivan.b_common.widget.oss.AliUploadImage;
import com.renvivan.b_common.widget.oss.AliUploadVideo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @function 聊天
 */
@Route(path = "/chat/activity", name = "聊天页面")
public class ChatActivity extends BaseActivity implements View.OnClickListener, EmoticonsFragment.OnItemClickListener, MqttListener, OssContract.View {

    @BindView(R2.id.rootLayout)
    RelativeLayout    rootLayout ;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView ;
    @BindView(R2.id.chat_add)
    ImageView addView ;
    @BindView(R2.id.chatText)
    EditText chatText ;
    @BindView(R2.id.chat_send)
    TextView sendView ;
    @BindView(R2.id.chat_face)
    ImageView faceBordView ;
    @BindView(R2.id.chat_voice)
    ImageView voiceView ;
    @BindView(R2.id.speakView)
    TextView speakView ;
    @BindView(R2.id.faceView)
    FaceView faceView ;
    /**
     * Holds the rows on screen; it is wrapped in a header/footer adapter, so item counts used for
     * scrolling come from this inner adapter.
     */
    ChatListAdapter chatListAdapter ;
    @BindView(R2.id.userNameView)
    TextView userNameView ;
    @BindView(R2.id.decibelView)
    ImageView decibelView ;
    @BindView(R2.id.microphoneLayout)
    LinearLayout microphoneLayout ;
    @BindView(R2.id.chat_bottom)
    RelativeLayout chat_bottom ;
    @BindView(R2.id.finger_up)
    TextView finger_up ;
    LinearLayoutManager linearLayoutManager ;
    RecorderHelper recorderHelper ;

    /**
     * Filled by ARouter.inject in onCreate; userId must have at least three characters, because
     * the conversation key takes its last three.
     */
    @Autowired(name = "userName")
    String userName ;
    @Autowired(name = "userId")
    String userId ;
    @Autowired(name = "userIcon")
    String userIcon ;
    /**
     * Read when the activity object is built, before onCreate runs; it also needs at least three
     * characters for the key.
     */
    String mineId = UserShared.getInstance().getUserId() ;
    /**
     * Example: userId "10023456" and mineId "10098765" give "456" + "765" = "456765"; Long.valueOf
     * later parses it, so both id endings must be digits.
     */
    String together ; // 联系人聊天ID

    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码

    /**
     * These strings go into the message type and the media type of localVideoBean, and decide
     * which uploader and which send path are used.
     */
    private final String MSG_TEXT = "text" ;
    private final String MSG_IMG = "img" ;
    private final String MSG_VIDEO = "video" ;
    private final String MSG_AUDIO = "audio" ;
    private final String OSSADDRESS = "http://oss-cn-beijing.aliyuncs.com" ;

    /**
     * Saved on each ACTION_DOWN; startY is the base for measuring how far the finger slides up
     * while recording.
     */
    int startX ;
    int startY ;
    /**
     * Reused single-element list for handing one message to addData; it is cleared before every
     * use.
     */
    List<MqttMessageEntity> vData = new ArrayList<>() ;
    /**
     * Mirrors the keyboard state reported by the watcher; setFocus toggles the keyboard, so
     * callers check this flag before hiding it.
     */
    boolean isSoftKey = false ;
    /**
     * Starts true; the first face tap with the keyboard down opens the panel and clears it, and
     * later such taps close the panel and raise the keyboard instead.
     */
    boolean clickFace = true ;
    /**
     * True while in text mode; each voice-button tap flips between the speak button and the text
     * box.
     */
    boolean clickVoice = true ;
    boolean isClickSend = true ;
    /**
     * True means a recording is sent when the finger lifts; a slide up of 300 px or more sets it
     * false, so release discards the clip.
     */
    boolean isCancelVoice ;
    /**
     * Carries the 200 ms recording delay; removeCallbacksAndMessages(null) on it cancels that
     * pending start.
     */
    Handler handler = new Handler();

    /**
     * Created on first use by getPresenter.
     */
    OssContract.Presenter mPresenter ;
    private Gson gson = new Gson() ;
    /**
     * The last outgoing message; onSendSucc confirms and saves this instance.
     */
    MqttMessageEntity mqttMessageEntity ;
    /**
     * The media waiting to be uploaded; onOssList and oOssFailure read its media type, so it must
     * be set before getOssList is called.
     */
    LocalVideoBean localVideoBean ;

    /**
     * Both hold epoch milliseconds; timeLast is when the last message was shown, and the gap from
     * it decides whether a new message carries a time label.
     */
    long timeNow = 0 ;
    long timeLast = 0 ;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Heard until here, also while another screen (camera, gallery) is in front.
        MqttService.removeMqttListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Must run before the next lines, which read userId.
        ARouter.getInstance().inject(this);
        // Marks this peer as the open conversation; the back key and the showDraw button set it
        // back to "fragment".
        mSharePreferenceUtil.setString("MESSAGESTATUS" , userId);
        together = userId.substring(userId.length() - 3 , userId.length()) + mineId.substring(mineId.length() - 3 , mineId.length());
        // Resizes the layout above the keyboard, so the watcher on rootLayout can detect when the
        // keyboard opens or closes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );
        // Registered before the views are built; the listener is removed on back, on showDraw and
        // in onDestroy.
        MqttService.addMqttListener(this);
        initView();
        initData();
    }

    private void initView()
    {
        chatListAdapter = new ChatListAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(chatListAdapter);
        mRecyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        recorderHelper = new RecorderHelper(this , decibelView);
        userNameView.setText(userName);
        setupViewPager();
        setListener();
        // Sizes the face panel to the stored keyboard height and the full screen width, so it
        // takes the keyboard's place.
        ViewGroup.LayoutParams layoutParams = faceView.getLayoutParams();
        layoutParams.height = mSharePreferenceUtil.getInt("FITNESS_SOFTKEY_HEIGHT");
        layoutParams.width = ActivityUtil.getWidth(this);
        faceView.setLayoutParams(layoutParams);
    }

    private void initData() {
        List<MqttMessageEntity> temp = new ArrayList<>();
        List<MqttMessageEntity> mData = new ArrayList<>();
        // All stored messages are read, and the loop below keeps only those whose togetherId
        // matches this conversation's key.
        temp.addAll(MessageDataManager.getInstance(this).getAllMessages(""));
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getTogetherId().equals(together)) {
                mData.add(temp.get(i));
            }
        }
        chatListAdapter.setData(mData);
        // Jumps to the newest message without animation.
        mRecyclerView.scrollToPosition(chatListAdapter.getItemCount() - 1);

        // Rebuilds the summary row with its message and time kept and count 0, which clears the
        // unread number; a delete and an add replace the row.
        if (ChatDataManager.getInstance(this).getChat(together) != null) {
            String content = ChatDataManager.getInstance(this).getChat(together).getMessage();
            String time = ChatDataManager.getInstance(this).getChat(together).getTime();
            ChatDataManager.getInstance(this).deleteChat(together);
            MqttEntity mqttEntity = new MqttEntity();
            mqttEntity.setChatId(Long.valueOf(together));
            mqttEntity.setUserId(userId);
            mqttEntity.setMineId(mineId);
            mqttEntity.setUsername(userName);
            mqttEntity.setUserIcon(userIcon);
            mqttEntity.setMessage(content);
            mqttEntity.setTime(time);
            mqttEntity.setCount(0);
            ChatDataManager.getInstance(this).addChat(mqttEntity);
        }
        // Seeds timeLast from the newest stored message; an empty sendTime or an empty history
        // gives 0, so the next outgoing message gets a time label.
        try {
            if (mData.size() == 0) {
                timeLast = 0L;
            } else {
                // Indexes mData with the adapter's count, which holds only because setData just
                // loaded exactly mData; a parse failure is printed and timeLast keeps its old
                // value.
                if (mData.get(chatListAdapter.getItemCount() - 1).getSendTime().equals("")) {
                    timeLast = 0L;
                } else {
                    timeLast = Long.parseLong(mData.get(chatListAdapter.getItemCount() - 1).getSendTime());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //布局监听
    private void setListener()
    {
        EditTextTool.INSTANCE.setListener(chatText , addView , sendView);
        // Opening the keyboard hides the face panel and resets its icon; closing it only clears
        // the flag.
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(rootLayout, this);
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                Log.e("键盘显示高度" + keyboardHeightInPx) ;
                isSoftKey = true ;
                faceView.setVisibility(View.GONE);
                faceBordView.setImageDrawable(getResources().getDrawable(R.drawable.chat_face));
            }

            @Override
            public void onSoftKeyboardClosed() {
                isSoftKey = false ;
            }
        });

    }


    /**
     * One handler for the five bound buttons, told apart by view id.
     */
    @OnClick({R2.id.showDraw , R2.id.chat_face , R2.id.chat_add , R2.id.chat_voice , R2.id.chat_send})
    @Override
    public void onClick(View view)
    {
        int i = view.getId();
        if (i == R.id.showDraw) {
            // Same steps as the back key: the open-conversation mark is reset, the listener
            // removed and the screen closed.
            mSharePreferenceUtil.setString("MESSAGESTATUS", "fragment");
            MqttService.removeMqttListener(this);
            finish();
        } else if (i == R.id.chat_face) {
            voiceView.setImageDrawable(getResources().getDrawable(R.drawable.chat_voice));
            speakView.setVisibility(View.GONE);
            chatText.setVisibility(View.VISIBLE);
            faceView.setControllerVisibility(false);
            // With the keyboard up, it is hidden first and the panel appears 200 ms later, so the
            // two don't show at once.
            if (isSoftKey) {
                setFocus(View.GONE);
                // A new Handler, not the field, so removeCallbacksAndMessages on the field does
                // not cancel this post.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        faceView.setVisibility(View.VISIBLE);
                    }

                }, 200);

                faceBordView.setImageDrawable(getResources().getDrawable(R.drawable.input_board));

            } else {
                if (clickFace) {
                    faceView.setVisibility(View.VISIBLE);
                    faceBordView.setImageDrawable(getResources().getDrawable(R.drawable.input_board));
                    clickFace = false;

                } else {
                    faceView.setVisibility(View.GONE);
                    setFocus(View.VISIBLE);
                    faceBordView.setImageDrawable(getResources().getDrawable(R.drawable.chat_face));
                }

            }

        } else if (i == R.id.chat_add) {
            if (isSoftKey) {
                setFocus(View.GONE);
            }
            voiceView.setImageDrawable(getResources().getDrawable(R.drawable.chat_voice));
            speakView.setVisibility(View.GONE);
            chatText.setVisibility(View.VISIBLE);
            faceBordView.setImageDrawable(getResources().getDrawable(R.drawable.chat_face));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    faceView.setVisibility(View.VISIBLE);
                    faceView.setControllerVisibility(true);
                }
            }, 200);

        } else if (i == R.id.chat_voice) {
            faceBordView.setImageDrawable(getResources().getDrawable(R.drawable.chat_face));
            faceView.setVisibility(View.GONE);
            if (clickVoice) {
                speakView.setVisibility(View.VISIBLE);
                chatText.setVisibility(View.GONE);
                voiceView.setImageDrawable(getResources().getDrawable(R.drawable.input_board));
                clickVoice = false;
                if (isSoftKey) {
                    setFocus(View.GONE);
                }
            } else {
                speakView.setVisibility(View.GONE);
                chatText.setVisibility(View.VISIBLE);
                voiceView.setImageDrawable(getResources().getDrawable(R.drawable.chat_voice));
                clickVoice = true;
                setFocus(View.VISIBLE);
            }

        } else if (i == R.id.chat_send) {
            // Further text sends are blocked until onSendSucc sets isClickSend back to true.
            if (isClickSend) {
                isClickSend = false;
                // sendMessage sets timeNow again, so this value is overwritten.
                timeNow = System.currentTimeMillis();
                sendMessage(MSG_TEXT);
                // Cleared only after sendMessage has read and trimmed the text.
                chatText.getText().clear();
            }
        }



    }

    /**
     * Builds five emoticon pages with positions 0 to 4, each reporting taps back to onItemClick,
     * and wires the camera and gallery buttons of the panel.
     */
    private void setupViewPager() {
        faceView.setControllerSelected(true , false , false , false , false);
        Adapter adapter = new Adapter(getSupportFragmentManager());
        for( int i=0 ; i<5 ; i++ ){
            EmoticonsFragment emoticonsFragment = new EmoticonsFragment() ;
            emoticonsFragment.setOnItemClickListener(this);
            Bundle bundle = new Bundle();
            bundle.putInt("position" , i);
            emoticonsFragment.setArguments(bundle);
            adapter.addFragment(emoticonsFragment, "");
        }
        faceView.viewPager.setAdapter(adapter);
        faceView.viewPager.setCurrentItem(0);
        faceView.viewPager.setOnPageChangeListener(faceView.myPagerChangeListener);

        faceView.cameraView.setOnClickListener((View v) -> {
            Intent intent = new Intent(ChatActivity.this, CameraActivity.class);
            // Results are told apart in onActivityResult by resultCode, 101 for this camera
            // screen, not by this request code.
            startActivityForResult(intent, 100);
        });

        faceView.photoView.setOnClickListener((View v)->{
            // A picked video comes back with resultCode 4 and a "video" extra, as onActivityResult
            // expects.
            VideoSelectedActivity.startVideoSelectedActivity(ChatActivity.this , 4);
        });
    }


    /**
     *  键盘管理
     */
    private void setFocus(int inputFlag) {
        // toggleSoftInput shows the keyboard if hidden and hides it if shown; inputFlag, View.GONE
        // or View.VISIBLE, is passed as the show flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(inputFlag, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onItemClick(String name) {
        // Each of the five delete names removes a character; any other name inserts its image
        // looked up in DefQqEmoticons.
        if( name.equals("[delete]") || name.equals("[delete1]") || name.equals("[delete2]") || name.equals("[delete3]") || name.equals("[delete4]") ){
            EditTextTool.INSTANCE.deleteChar(chatText);
        }else {
            EditTextTool.INSTANCE.addImg(chatText , DefQqEmoticons.sQqEmoticonHashMap.get(name) , name , this);
        }
    }

    /**
     * Keeps fragments and titles in two lists with matching indexes; getItem hands back the
     * instance added by setupViewPager.
     */
    static class Adapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();
        public Adapter(FragmentManager fm) {
            super(fm);
        }
        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    /**
     *  获得阿里云Url 权限
     */
    @Override
    public OssContract.Presenter getPresenter()
    {
        if (mPresenter == null ){
            mPresenter = new OssPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void setPresenter(OssContract.Presenter presenter){}

    /**
     * Kept from the last successful onOssList; oOssFailure reuses them, so they are null if no
     * fetch has ever succeeded.
     */
    String  accessKeyId ;
    String  accessKeySecret ;
    String  securityToken ;
    @Override
    public void onOssList(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if( jsonObject.has("data")  ){
                jsonObject = jsonObject.getJSONObject("data");
                accessKeyId = jsonObject.getString("accessKeyId");
                accessKeySecret = jsonObject.getString("accessKeySecret");
                securityToken = jsonObject.getString("securityToken");
                if( localVideoBean.getMediaType().equals(MSG_IMG) ){
                    initAliImage(accessKeyId , accessKeySecret, securityToken , "xmai");
                }else {
                    initAliVideo(accessKeyId , accessKeySecret, securityToken , "xmai");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void oOssFailure() {
        if( localVideoBean.getMediaType().equals(MSG_IMG) ){
            initAliImage(accessKeyId , accessKeySecret, securityToken , "xmai");
        }else {
            initAliVideo(accessKeyId , accessKeySecret, securityToken , "xmai");
        }
    }

    @Override
    public void oOssNoMore() {}

    @Override
    public void onReceive(String topic, String message) {
        MqttMessageEntity mqttMessageEntity = gson.fromJson(message , MqttMessageEntity.class);
        if( mqttMessageEntity.getType().equals("fit") ) {
            return ;
        }
        Log.e("接收消息");
        if( mqttMessageEntity.getUserId().equals(userId) ){
            vData.clear();
            // An incoming message within 5 * 60 * 1000 = 300000 ms of the previous one gets an
            // empty sendTime, so no time label shows. Otherwise it stores the clock as epoch
            // millis, as every stored message has it.
            if( (timeNow = System.currentTimeMillis()) - timeLast < 5 * 60 * 1000){
                mqttMessageEntity.setSendTime("");
            }else {
                mqttMessageEntity.setSendTime(String.valueOf(timeNow));
            }
            vData.add(mqttMessageEntity);
            chatListAdapter.addData(vData);
            mRecyclerView.smoothScrollToPosition(chatListAdapter.getItemCount() - 1);
            // Taken after the message is shown, so the next gap is measured from this arrival.
            timeLast = System.currentTimeMillis();
            saveTheDb(mqttMessageEntity);
        }else {
            saveDb(mqttMessageEntity);
        }
    }

    @Override
    public void onSendSucc() {
        if( mqttMessageEntity == null ) {
            return ;
        }
        if( mqttMessageEntity.getType().equals("fit") ) {
            return ;
        }
        // A message is confirmed and saved once; its spinner is off (status 0) after that.
        if( mqttMessageEntity.getSendStatus() == 0 ) {
            return ;
        }
        // Updates the adapter's last row for the confirmed send before the message is written to
        // the database.
        chatListAdapter.markLastSent();
        saveTheDb(mqttMessageEntity);
        // This is the only place text sending is turned back on after a send.
        isClickSend = true ;
    }

    @Override
    public void onConnected(){}

    @Override
    public void onLost(){}

    @Override
    public void onNoNetWork(){}

    @Override
    public void onFail() {}


    /**
     * Builds the outgoing entity, shows it at once with sendStatus 1, and publishes it; cover,
     * path and record time come from localVideoBean when it is set.
     */
    private void sendMessage(String MsgType ) {
        timeNow = System.currentTimeMillis();
        mqttMessageEntity = new MqttMessageEntity() ;
        if( MsgType.equals(MSG_TEXT) ){
            mqttMessageEntity.setMessage(chatText.getText().toString().trim());
        }
        mqttMessageEntity.setType(MsgType);
        mqttMessageEntity.setSendStatus(1);
        // Outgoing messages use a 3 * 60 * 1000 = 180000 ms gap, not the 5 minutes used for
        // incoming ones. Both store epoch millis as a string.
        mqttMessageEntity.setSendTime((timeNow - timeLast) >= 3 * 60 * 1000 ? String.valueOf(System.currentTimeMillis()) : "");
        mqttMessageEntity.setUsername(UserShared.getInstance().getUserData().getUsername());
        mqttMessageEntity.setUserId(UserShared.getInstance().getUserId());
        mqttMessageEntity.setUserIcon(UserShared.getInstance().getUserData().getUserIcon());
        mqttMessageEntity.setCover( localVideoBean == null ? "" : localVideoBean.getCover() );
        mqttMessageEntity.setPath( localVideoBean == null ? "" : localVideoBean.getPath() );
        mqttMessageEntity.setRecordTime(localVideoBean == null ? 0 : localVideoBean.getRecordTime());
        vData.clear();
        vData.add(mqttMessageEntity);
        // The row appears before the publish, so the user sees it while it is still pending.
        chatListAdapter.addData(vData);
        mRecyclerView.smoothScrollToPosition(chatListAdapter.getItemCount() - 1);
        // Set before serializing, so the published JSON carries the conversation key.
        mqttMessageEntity.setTogetherId(together);
        timeLast = System.currentTimeMillis();
        // The entity goes out as Gson JSON, addressed by the peer's userId.
        MqttService.getMqttConfig().pubMsg(userId , gson.toJson(mqttMessageEntity) , 2);
    }

    // 保存当前会话的聊天信息
    private void saveTheDb(MqttMessageEntity mqttMessageEntity) {
        Log.e("接收消息");
        // This recomputes the key for the open conversation, the one that onCreate set.
        together = userId.substring(userId.length() - 3 , userId.length()) +
                mineId.substring(mineId.length() - 3 , mineId.length());
        mqttMessageEntity.setTogetherId(together);
        ChatDataManager.getInstance(this).deleteChat(mqttMessageEntity.getTogetherId());
        MqttEntity mqttEntity = new MqttEntity();
        // Long.valueOf throws if the key is not numeric; nothing here catches it.
        mqttEntity.setChatId(Long.valueOf(mqttMessageEntity.getTogetherId()));
        mqttEntity.setUserId(userId);
        mqttEntity.setMineId(mineId);
        // The summary always names the peer, even when the saved message is the user's own.
        mqttEntity.setUsername(userName);
        mqttEntity.setUserIcon(userIcon);
        mqttEntity.setMessage(mqttMessageEntity.getMessage());
        mqttEntity.setTime(String.valueOf(System.currentTimeMillis()));
        mqttEntity.setCount(0);
        ChatDataManager.getInstance(this).addChat(mqttEntity);
        MessageDataManager.getInstance(this).addMessage(mqttMessageEntity);
    }

    // 保存别人的聊天信息
    private void saveDb(MqttMessageEntity mqttMessageEntity) {
        // Messages from other senders are keyed by that sender's id, not the open peer's. The key
        // is local, so the open chat's together field stays as it is for what the user sends.
        String together = mqttMessageEntity.getUserId().substring(mqttMessageEntity.getUserId().length() - 3 , mqttMessageEntity.getUserId().length()) +
                mineId.substring(mineId.length() - 3 , mineId.length());
        mqttMessageEntity.setTogetherId(together);
        // Read before the delete so the count can carry over: no row gives 1, and a row with 2
        // gives 3.
        MqttEntity stored = ChatDataManager.getInstance(this).getChat(together);
        ChatDataManager.getInstance(this).deleteChat(mqttMessageEntity.getTogetherId());
        MqttEntity mqttEntity = new MqttEntity();
        mqttEntity.setChatId(Long.valueOf(mqttMessageEntity.getTogetherId()));
        // Sender details come from the message itself, since this is not the open peer.
        mqttEntity.setUserId(mqttMessageEntity.getUserId());
        mqttEntity.setMineId(mineId);
        mqttEntity.setUsername(mqttMessageEntity.getUsername());
        mqttEntity.setUserIcon(mqttMessageEntity.getUserIcon());
        mqttEntity.setMessage(mqttMessageEntity.getMessage());
        mqttEntity.setTime(String.valueOf(System.currentTimeMillis()));
        mqttEntity.setCount(stored == null ? 1 : stored.getCount() + 1);  // 数量
        ChatDataManager.getInstance(this).addChat(mqttEntity);
        MessageDataManager.getInstance(this).addMessage(mqttMessageEntity);
    }

    private AliUploadImage aliUploadImage ;
    /**
     * Uploads the local image file; on success onImageCallBack swaps in the remote link and sends.
     */
    private void initAliImage(String  accessKeyId , String  accessKeySecret, String  securityToken , String  bucket)
    {
        aliUploadImage = new AliUploadImage(accessKeyId , accessKeySecret, securityToken, bucket);
        aliUploadImage.setOnUploadCallback(onImageCallBack);
        aliUploadImage.startFirstUpload(localVideoBean.getPath());
    }

    /**
     * Audio uploads the recorder's output file; a video first sets its cover image, then uploads
     * the file.
     */
    private void initAliVideo(String  accessKeyId ,String  accessKeySecret,String  securityToken,String  bucket){
        AliUploadVideo uploadOSS = new AliUploadVideo(accessKeyId,accessKeySecret,securityToken,bucket);
        uploadOSS.setOnUploadCallback(onVideoCallBack);
        if( localVideoBean.getMediaType().equals(MSG_AUDIO) ){
            uploadOSS.startUpload(RecorderHelper.outputPath,"http");
        }else {
            uploadOSS.setImage(localVideoBean.getCover());
            uploadOSS.startFirstUpload(localVideoBean.getPath());
        }
    }

    /**
     * sendMessage touches views, so each callback posts it to the UI thread; on failure a toast
     * shows and nothing is sent.
     */
    private AliUploadImage.OnUploadCallback onImageCallBack = new AliUploadImage.OnUploadCallback() {
        @Override
        public void onSuccess(String ossLink) {
            localVideoBean.setPath(ossLink);
            runOnUiThread(() -> sendMessage(MSG_IMG));
        }
        @Override
        public void onProgress(int progress, long currentSize, long totalSize) {}
        @Override
        public void onFailure(String message) {
            ToastUtil.showToast(ChatActivity.this,"发送失败");
        }
    };

    /**
     * On success the path and cover become the remote links and the bean's own media type, video
     * or audio, is sent; errors send nothing and show nothing.
     */
    private AliUploadVideo.OnUploadCallback onVideoCallBack = new AliUploadVideo.OnUploadCallback() {
        @Override
        public void onProgress(int progress, long currentSize, long totalSize) {}
        @Override
        public void onSuccess(String videoLink, String coverLink) {
            localVideoBean.setPath(videoLink);
            localVideoBean.setCover(coverLink);
            runOnUiThread(() -> sendMessage(localVideoBean.getMediaType()));
        }
        @Override
        public void onError(String code, String message) {}
        @Override
        public void onFailure(String message) {}
    };

    /**
     * Set on ACTION_UP, so the delayed start can tell the finger already lifted.
     */
    boolean isUp = false ;

    /**
     * Sees every touch before the child views and always hands it on to the normal dispatch at the
     * end.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isUp = false ;
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                // A press outside the text box closes the face panel.
                if (!EditTextTool.INSTANCE.isShouldUpEditText(chatText, ev)) { // 点击输入框外部区域隐藏表情面板
                    faceView.setVisibility(View.GONE);
                }
                // A press outside the bottom bar hides the keyboard; otherwise it may start a
                // voice recording.
                if (EditTextTool.INSTANCE.isShouldHideKeyboard(chat_bottom, ev)){
                    if (isSoftKey) {
                        setFocus(View.GONE);
                    }
                } else {
                    if (!EditTextTool.INSTANCE.isShouldUpSpeak(speakView, ev) && speakView.getVisibility() != View.GONE) {
                        isCancelVoice = true;
                        speakView.setText("松开 结束");
                        speakView.setBackground(getResources().getDrawable(R.drawable.shape_voice_record));
                        // After 200 ms the phone vibrates; if the finger is already up the button
                        // resets, else the microphone overlay shows and recording is prepared. So
                        // a tap under 200 ms never records.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DeviceUtil.INSTANCE.setVibrate(ChatActivity.this, 50);
                                if (isUp) {
                                    speakView.setText("按住 说话");
                                    speakView.setBackground(null);
                                    finger_up.setText("手指上滑 取消发送");
                                    microphoneLayout.setVisibility(View.GONE);
                                    handler.removeCallbacksAndMessages(null);
                                } else {
                                    microphoneLayout.setVisibility(View.VISIBLE);
                                    recorderHelper.prepare();
                                }
                            }
                        }, 200);

                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Upward distance from the press. Example: startY 900 and current 550 give 350 >=
                // 300, so release will discard the clip.
                int moveY = startY - (int) ev.getY();
                if (moveY >= 300) {
                    isCancelVoice = false;

                    finger_up.setText("手指松开 取消发送");
                } else {
                    isCancelVoice = true;
                    finger_up.setText("手指上滑 取消发送");
                }
                break ;
            }
            case MotionEvent.ACTION_UP: {
                isUp = true ;
                // Acts only if recording actually started, shown by the visible microphone
                // overlay.
                if( microphoneLayout.getVisibility() == View.VISIBLE ) {
                    speakView.setText("按住 说话");
                    speakView.setBackground(null);
                    finger_up.setText("手指上滑 取消发送");
                    microphoneLayout.setVisibility(View.GONE);
                    recorderHelper.stopRecorder();
                    handler.removeCallbacksAndMessages(null);
                    if( isCancelVoice ){
                        int recordTime = recorderHelper.time / 5;
                        // Builds an audio bean from the recorder's output file; getOssList then
                        // starts the credential, upload and send chain.
                        localVideoBean = new LocalVideoBean(1 , recordTime , MSG_AUDIO , RecorderHelper.outputPath ,
                                "" , "" ,
                                "" , "" , 0 , 0 , 0 , "");
                        getPresenter().getOssList();
                    }
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode , int resultCode , Intent data ){
        if( resultCode == 4 ){
            // A result without a "video" extra is dropped.
            if( data.getSerializableExtra("video") == null ) {
                return ;
            }
            localVideoBean = (LocalVideoBean) data.getSerializableExtra("video");
            getPresenter().getOssList();
        }else if( resultCode == 101 ){ // 拍照
            String httpUrl = data.getStringExtra("url");
            String localUrl = data.getStringExtra("path");
            if(TextUtils.isEmpty(httpUrl)){
                localUrl = data.getStringExtra("path");
            }
            // A photo comes as "path" alone; a video as "url" with its first frame as "path".
            localVideoBean = TextUtils.isEmpty(httpUrl)
                    ? new LocalVideoBean(1 , 0 , MSG_IMG , localUrl , localUrl , "" , "" , "" , 0 , 0 , 0 , "")
                    : new LocalVideoBean(1 , 0 , MSG_VIDEO , httpUrl , localUrl , "" , "" , "" , 0 , 0 , 0 , "");
            getPresenter().getOssList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            mSharePreferenceUtil.setString("MESSAGESTATUS", "fragment");
            MqttService.removeMqttListener(this);
            finish();
            return true ;
        }
        return super.onKeyDown(keyCode, event);
    }
}
