/*
 * Runs the app's main screen with four tabs that share one container. Each tab's fragment is
 * created on its first tap, and later taps only hide or show it, while the tab icons and text
 * colors are reset and the chosen tab is highlighted. At creation the activity registers as an
 * MQTT listener (removed in onDestroy), starts three background services, adds the gym fragment
 * and asks the upload presenter for an update URL, which later opens a download dialog. Incoming
 * messages raise the unread badge held in msgReadCount and may be stored as chat rows, steered by
 * the shared preference keys MESSAGESTATUS and MESSAGEUNREAD. Permissions are checked on every
 * start, and LocationService starts once they are granted.
 */
package com.renvivan.b_main.main.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.db.manager.ChatDataManager;
import com.renvivan.b_common.db.manager.MessageDataManager;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.chat.MqttEntity;
import com.renvivan.b_common.entity.chat.MqttMessageEntity;
import com.renvivan.b_common.fragment.CommentsDialogFragment;
import com.renvivan.b_common.mqtt.MqttListener;
import com.renvivan.b_common.plugin.QmzbVideoPlayer;
import com.renvivan.b_common.service.location.LocationService;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.widget.SoftKeyboardStateWatcher;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.contract.UploadContract;
import com.renvivan.b_main.fragment.GymFragment;
import com.renvivan.b_main.fragment.MineFragment;
import com.renvivan.b_main.fragment.MqttFragment;
import com.renvivan.b_main.fragment.WheatFragment;
import com.renvivan.b_main.presenter.UploadPresenter;
import com.renvivan.b_main.service.UpdateService;
import com.renvivan.b_main.service.live.ForegroundLiveService;
import com.renvivan.b_main.service.live.MyJobService;
import com.renvivan.b_main.service.live.OnePixLiveService;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/main/activity", name = "主页面")
@RuntimePermissions
public class MainActivity extends BaseActivity
        implements View.OnClickListener, UploadContract.View, MqttListener {
    /**
     * The same support manager that init() uses for the first gym fragment, so every tab
     * transaction acts on the one set of fragments in R.id.content.
     */
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until its tab is first tapped (gym is made in init). A non-null
     * field means the fragment was added to R.id.content and is afterwards only hidden or shown,
     * so its state survives tab switches.
     */
    private MineFragment mineFragment;
    private WheatFragment wheatFragment;
    private GymFragment gymFragment;
    private MqttFragment mqttFragment;

    @BindView(R2.id.comments_root)
    LinearLayout mCommentsRoot;
    @BindView(R2.id.main_wheat)
    ImageView mWheatView;
    @BindView(R2.id.main_mine)
    ImageView mMineView;
    @BindView(R2.id.main_messages)
    TextView messageView;
    @BindView(R2.id.main_gym)
    TextView gymView;
    @BindView(R2.id.message_count_view)
    TextView message_count_view;

    /**
     * Time in milliseconds of the back press that last showed the toast. Starting at 0 makes the
     * first press always toast, because the current clock is far more than 2000 ms past it.
     */
    private long firstTime = 0;

    /**
     * Built on first use by getPresenter; setPresenter ignores what it is given, so this is the
     * only source.
     */
    UploadContract.Presenter mPresenter;
    /**
     * Filled only when the delayed runnable in onUploads runs, and read by the dialog's download
     * button as the apkurl extra.
     */
    private String mUpload_Url;
    /**
     * Built once by initDownDialog before the presenter is asked for a URL, so the delayed show
     * never finds it null.
     */
    private Dialog mUploadDialog;

    private Gson gson = new Gson();

    /**
     * Unread messages shown on the badge: onReceive adds one per counted message and onResume
     * subtracts MESSAGEUNREAD.
     */
    int msgReadCount = 0;
    /**
     * Read once when the activity object is created, so a later change of user is not seen here.
     * It may be null, which onReceive checks before building a chat key.
     */
    String mineId = UserShared.getInstance().getUserId();

    /**
     * Runs on every start, so with the permissions already granted LocationService is started
     * again each time. Otherwise the system dialog is shown and the answer arrives in
     * onRequestPermissionsResult.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MainActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
    }

    /**
     * Pairs with addMqttListener in onCreate, so later messages no longer reach this finished
     * activity and its views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MqttService.removeMqttListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MESSAGEUNREAD is cleared once subtracted, so a later resume with the status still
        // "fragment" leaves the count as it is. Example: count 5 and MESSAGEUNREAD 2 show 3.
        if (mSharePreferenceUtil.getString("MESSAGESTATUS").equals("fragment")) {
            message_count_view.setVisibility((msgReadCount - mSharePreferenceUtil.getInt("MESSAGEUNREAD")) == 0 ? View.GONE : View.VISIBLE);
            message_count_view.setText(String.valueOf(msgReadCount - mSharePreferenceUtil.getInt("MESSAGEUNREAD")));
            msgReadCount = msgReadCount - mSharePreferenceUtil.getInt("MESSAGEUNREAD");
            mSharePreferenceUtil.setInt("MESSAGEUNREAD", 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are made anew in init(), so fragments of a saved state are not restored: the
        // fields would not know them and they would stay shown under the new gym tab.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        MqttService.addMqttListener(this);
        fragmentManager = getSupportFragmentManager();

        // Clears values left from an earlier session: an empty MESSAGESTATUS lets onReceive store
        // messages, and a zero MESSAGEUNREAD keeps onResume from subtracting stale reads.
        mSharePreferenceUtil.setString("MESSAGESTATUS", "");
        mSharePreferenceUtil.setInt("MESSAGEUNREAD", 0);

        OnePixLiveService.toLiveService(this);
        startService(new Intent(MainActivity.this, MyJobService.class));

        // From Android O, a service started from the background must use startForegroundService,
        // and that service must then call startForeground soon after or the system stops it.
        Intent intent = new Intent(this, ForegroundLiveService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        // Cleared so no update URL from an earlier run remains; onUploads writes it again.
        mSharePreferenceUtil.setString("ISUPLOADURL", "");
        // Tells the video player to turn landscape in full screen and back to portrait otherwise.
        QmzbVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//设置视图翻转的时候
        QmzbVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        init();
        initView();
    }

    /**
     * Makes gym the first visible tab by adding its fragment straight away, so a later gym tap
     * only shows it. The dialog is built before the presenter call because the URL callback shows
     * mUploadDialog.
     */
    private void init() {
        gymFragment = new GymFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content, gymFragment).commit();
        initDownDialog();
        getPresenter().setUploads("");
    }

    public void initView() {

        // The watcher follows the soft keyboard through the comments root view. Only closing
        // matters: it tells the comments dialog instance for this activity to leave its input
        // mode, while opening does nothing.
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(
                mCommentsRoot, this);
        softKeyboardStateWatcher
                .addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardSize) {

                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        CommentsDialogFragment.getInstance(MainActivity.this).SoftInputMode(false);
                    }
                });
    }

    // 用于隐藏所有的fragment
    private void hideFragments(FragmentTransaction transaction) {
        // Tabs never opened have no fragment, hence the null checks. Hiding every existing one
        // leaves only the fragment that onClick then shows visible.
        if (mqttFragment != null) {
            transaction.hide(mqttFragment);
        }
        if (gymFragment != null) {
            transaction.hide(gymFragment);
        }
        if (wheatFragment != null) {
            transaction.hide(wheatFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Resets all four tabs to unselected, pauses the player if it is playing, then adds or shows
     * the tapped tab's fragment and highlights that tab, all in one transaction. Example: a first
     * tap on messages creates and adds MqttFragment; a tap on gym after that hides it and shows
     * the existing GymFragment.
     */
    @OnClick({R2.id.main_messages, R2.id.main_gym, R2.id.main_wheat, R2.id.main_mine})
    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        mWheatView.setImageResource(R.drawable.wheat);
        mMineView.setImageResource(R.drawable.mine);
        Drawable drawableMessage = getResources().getDrawable(R.drawable.message);
        // setCompoundDrawables draws with the bounds already on the drawable, so each one is given
        // its minimum size first or it would not appear.
        drawableMessage.setBounds(0, 0, drawableMessage.getMinimumWidth(), drawableMessage.getMinimumHeight());
        messageView.setCompoundDrawables(null, drawableMessage, null, null);
        messageView.setTextColor(getResources().getColor(R.color.color3));
        Drawable drawableGym = getResources().getDrawable(R.drawable.gym);
        drawableGym.setBounds(0, 0, drawableGym.getMinimumWidth(), drawableGym.getMinimumHeight());
        gymView.setCompoundDrawables(null, drawableGym, null, null);
        gymView.setTextColor(getResources().getColor(R.color.color3));
        /**
         * 设置好按照点击时 退出播放
         * */
        if (QmzbVideoPlayer.isPlaying()) {
            QmzbVideoPlayer.onPlayOnPause();
        }
        int id = v.getId();
        if (id == R.id.main_messages) {
            if (mqttFragment == null) {
                mqttFragment = new MqttFragment();
                transaction.add(R.id.content, mqttFragment);
            } else {
                transaction.show(mqttFragment);
            }
            Drawable drawableMessageSel = getResources().getDrawable(R.drawable.message_select);
            drawableMessageSel.setBounds(0, 0, drawableMessageSel.getMinimumWidth(), drawableMessageSel.getMinimumHeight());
            messageView.setCompoundDrawables(null, drawableMessageSel, null, null);
            messageView.setTextColor(getResources().getColor(R.color.wheat));
        } else if (id == R.id.main_gym) {
            if (gymFragment == null) {
                gymFragment = new GymFragment();
                transaction.add(R.id.content, gymFragment);
            } else {
                transaction.show(gymFragment);
            }
            Drawable drawableGymSel = getResources().getDrawable(R.drawable.gym_select);
            drawableGymSel.setBounds(0, 0, drawableGymSel.getMinimumWidth(), drawableGymSel.getMinimumHeight());
            gymView.setCompoundDrawables(null, drawableGymSel, null, null);
            gymView.setTextColor(getResources().getColor(R.color.wheat));
        } else if (id == R.id.main_wheat) {
            if (wheatFragment == null) {
                wheatFragment = new WheatFragment();
                transaction.add(R.id.content, wheatFragment);
            } else {
                transaction.show(wheatFragment);
            }
            mWheatView.setImageResource(R.drawable.wheat_select);
        } else if (id == R.id.main_mine) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.content, mineFragment);
            } else {
                transaction.show(mineFragment);
            }
            mMineView.setImageResource(R.drawable.select_mine);
        }
        // No hide, show or add takes effect until this commit; a click matching none of the four
        // ids commits the hides alone.
        transaction.commit();
    }

    /**
     * Lazily creates the presenter with this activity as its view, so the first call comes from
     * init().
     */
    @Override
    public UploadContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new UploadPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void setPresenter(UploadContract.Presenter presenter) {

    }

    @Override
    public void onUploads(final String url) {
        Log.e("更新了" + url);
        // The URL is saved at once, but mUpload_Url is set only 5000 ms later, and the update
        // dialog is offered then. new Handler() binds to the calling thread's Looper, so that
        // thread must have one.
        mSharePreferenceUtil.setString("ISUPLOADURL", url);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mUpload_Url = url;
                // An empty URL means there is no update to offer. isFinishing avoids showing a
                // dialog on an activity whose window is going away, which would throw.
                if (!TextUtils.isEmpty(mUpload_Url) && !isFinishing()) {
                    mUploadDialog.show();
                }
            }
        }, 5000);

    }

    /**
     * Builds the update dialog once; the null check makes repeated calls do nothing. "Later" only
     * dismisses it, while the download button dismisses it and starts UpdateService with the URL
     * saved by onUploads.
     */
    private void initDownDialog() {
        if (mUploadDialog == null) {
            mUploadDialog = new Dialog(MainActivity.this, R.style.time_dialog);
            mUploadDialog.setCancelable(true);
            // A window feature must be requested before setContentView, or the dialog throws.
            mUploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mUploadDialog.setContentView(R.layout.dialog_upload);
            Window window = mUploadDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // A transparent window background lets the layout's own background show, centered on
            // the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
            Button main_upload = (Button) mUploadDialog.findViewById(R.id.main_upload);
            TextView main_upload_late = (TextView) mUploadDialog.findViewById(R.id.main_upload_late);
            main_upload_late.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUploadDialog.dismiss();
                }
            });
            main_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUploadDialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, UpdateService.class);
                    intent.putExtra("apkurl", mUpload_Url);
                    startService(intent);
                }
            });

        }
    }


    /**
     * Connection events are ignored here; only onReceive reacts to the MQTT service.
     */
    @Override
    public void onLost() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onFail() {

    }

    /**
     * Ignored: malformed JSON, an empty payload (Gson returns null), type "fit", a null sender,
     * and the sender named in MESSAGESTATUS. Every other message raises the badge. It is stored
     * only when no messages tab or chat is up and both IDs allow a numeric chat ID.
     */
    @Override
    public void onReceive(String topic, String payload) {
        Log.e("我的消息");
        MqttMessageEntity mqttMessageEntity;
        try {
            mqttMessageEntity = gson.fromJson(payload, MqttMessageEntity.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (mqttMessageEntity == null) {
            return;
        }
        if ("fit".equals(mqttMessageEntity.getType())) {
            return;
        }
        String userId = mqttMessageEntity.getUserId();
        if (userId == null) {
            return;
        }
        if (userId.equals(mSharePreferenceUtil.getString("MESSAGESTATUS"))) {
            return;
        }
        // The badge is raised before the storage checks, so a message counts even when it is not
        // saved as a chat row.
        msgReadCount++;
        message_count_view.setVisibility(View.VISIBLE);
        message_count_view.setText(String.valueOf(msgReadCount));
        //这里不能用else if 语句，以上代码需要执行
        // Stored here only while neither the messages tab nor a chat is up (MESSAGESTATUS "" or
        // "fragment"): each of those stores what it hears itself.
        if (mqttFragment != null || !mSharePreferenceUtil.getString("MESSAGESTATUS").matches("|fragment")) {
            return;
        }
        // The conversation key joins the last three characters of the sender ID with the last
        // three of the user's own ID. Example: sender "10045" and user "20078" give together
        // "045078" and chatId 45078.
        if (userId.length() < 3 || mineId == null || mineId.length() < 3) {
            return;
        }
        together = userId.substring(userId.length() - 3, userId.length())
                + mineId.substring(mineId.length() - 3, mineId.length());
        Long chatId;
        try {
            // A non-digit tail such as "a1b" makes Long.valueOf throw. The message is then dropped
            // from storage, but the badge has already counted it.
            chatId = Long.valueOf(together);
        } catch (NumberFormatException e) {
            return;
        }
        mqttMessageEntity.setTogetherId(together);
        // The old row is read before it is deleted so its unread count can carry on into the
        // replacement row added below.
        MqttEntity stored = ChatDataManager.getInstance(this).getChat(together);
        ChatDataManager.getInstance(this).deleteChat(mqttMessageEntity.getTogetherId());
        MqttEntity mqttEntity = new MqttEntity();
        mqttEntity.setChatId(chatId);
        mqttEntity.setUserId(mqttMessageEntity.getUserId());
        mqttEntity.setMineId(mineId);
        mqttEntity.setUsername(mqttMessageEntity.getUsername());
        mqttEntity.setUserIcon(mqttMessageEntity.getUserIcon());
        mqttEntity.setMessage(mqttMessageEntity.getMessage());
        // Time of arrival on this device in epoch milliseconds, stored as text.
        mqttEntity.setTime(String.valueOf(System.currentTimeMillis()));

        // The row's unread count goes on from the one stored: 1 for a new or read conversation.
        mqttEntity.setCount(stored == null ? 1 : stored.getCount() + 1);
        ChatDataManager.getInstance(this).addChat(mqttEntity);
        MessageDataManager.getInstance(this).addMessage(mqttMessageEntity);
    }


    /**
     * Conversation key from the last stored message; only onReceive writes it.
     */
    String together;

    /**
     * Results go through the base class and then to the comments dialog instance for this
     * activity, when there is one.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(" 结果" + resultCode + "113" + requestCode + "222" + intent);
        super.onActivityResult(requestCode, resultCode, intent);
        if (CommentsDialogFragment.getInstance(MainActivity.this) != null) {
            CommentsDialogFragment.getInstance(MainActivity.this).onActivityResult(requestCode, resultCode, intent);
        }
        switch (resultCode) {
            case 1:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
            case 2:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    // 点击两次退出
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            // Presses less than 2000 ms apart end the app. Example: presses at 10000 and 11500 ms
            // differ by 1500, so the second exits; at 10000 and 13000 the second only toasts again
            // and restarts the window.
            if (secondTime - firstTime > 2000) {
                firstTime = secondTime;
                ToastUtil.showToast(this, "再点一次返回");
            } else {
                this.finish();
                System.exit(0);
            }
            // Consuming the back press keeps the default handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher checks the request code and starts location only when every permission
        // was granted.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called only by the dispatcher, and only when all six permissions are held.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA})
    public void needsPermission() {
        startService(new Intent(this, LocationService.class));
    }

    /**
     * These three callbacks do nothing here.
     */
    @Override
    public void onSendSucc() {

    }

    @Override
    public void oCommFailure() {

    }

    @Override
    public void oCommNoMore() {

    }
}
