/*
 * Shows a list of fitness videos for one tag and lets the user like, share, download and comment
 * on them, including replies, with up to three images per gallery pick or one video attached. The
 * list comes from the presenter's getFitnessVList. Item taps come back through clickLike,
 * clickComm and clickShare, and each of these records videoId for the later presenter callbacks. A
 * media comment runs from the publish click to getOssList, then onOssList, then an upload whose
 * success callback calls setComments; onComments then resets the compose state and reloads the
 * comments. publishType, mcommentsType, selectedMedia and the edit text are shared across these
 * steps, so they must stay intact until the upload finishes.
 */
package com.renvivan.b_main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvivan.b_common.VideoSelectedActivity;
import com.renvivan.b_common.adapter.CommentsAdapter;
import com.renvivan.b_common.adapter.upload.PictureSelectedAdapter;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.entity.comm.CommIcons;
import com.renvivan.b_common.entity.comm.CommVideo;
import com.renvivan.b_common.entity.comm.CommentsBean;
import com.renvivan.b_common.entity.comm.CommentsList;
import com.renvivan.b_common.entity.upload.LocalVideoBean;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.plugin.QmzbVideoPlayer;
import com.renvivan.b_common.utils.AliUploadJsonHelp;
import com.renvivan.b_common.utils.DownloadUtil;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_common.view.FitnessCommentsV;
import com.renvivan.b_common.widget.SoftKeyboardStateWatcher;
import com.renvivan.b_common.widget.oss.AliUploadImage;
import com.renvivan.b_common.widget.oss.AliUploadVideo;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.adapter.ActionAdapter;
import com.renvivan.b_main.contract.FitnessListContract;
import com.renvivan.b_main.entity.FitnessList;
import com.renvivan.b_main.ottoEvent.VideoDownEvent;
import com.renvivan.b_main.presenter.FitnessListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

/**
 * The runtime-permissions annotation works with the dispatcher calls in onClick and
 * onRequestPermissionsResult. These route the READ_EXTERNAL_STORAGE outcome to downloadStorage,
 * permissionDenied or neverAskAgain.
 */
@RuntimePermissions
public class FitnessActivity extends BaseActivity implements FitnessListContract.View, ActionAdapter.ActionItemListener, View.OnClickListener {
    ActionAdapter actionAdapter;
    FitnessListContract.Presenter mPresenter;
    /**
     * Every page received is appended here. downloadStorage searches this list for the bean whose
     * id matches videoId.
     */
    List<FitnessBean> vData = new ArrayList<>();
    /**
     * Selects how onFitnessVBack fills the adapter: 0 replaces the adapter data with the new page,
     * and any other value appends the whole accumulated vData.
     */
    private int type = 0;
    /**
     * Page size sent with the single list request in onCreate; no further pages are requested in
     * this class.
     */
    int pageSize = 300;
    String searchWord = "";
    /**
     * Set by downloadStorage and cleared in onResume; download progress events are drawn only
     * while it is true.
     */
    boolean downType = false;
    /**
     * Liked state of the item being liked. clickLike seeds it from the item before the request,
     * and onLikeVBack flips it when the response arrives.
     */
    private boolean isLike;
    /**
     * Target of a reply, set when a comment is tapped. It is sent as targetId whenever
     * mcommentsType holds the reply marker.
     */
    int commentsId;
    EditText mCommEdit;
    @BindView(R2.id.fitness_comments)
    FitnessCommentsV fitnessCommentsV;
    @BindView(R2.id.core_processView)
    TextView mProcessView;
    @BindView(R2.id.video_details_down)
    ImageView mDownView;
    @BindView(R2.id.showDraw)
    TextView mActionView;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    LinearLayoutManager linearLayoutManager;
    int tagId;
    @BindView(R2.id.nodata)
    TextView mnodataView;
    @BindView(R2.id.comments_recyclerView)
    RecyclerView mCommentsclerview;
    @BindView(R2.id.comments_count)
    TextView mCommenstCount;
    RecyclerView picture_recycler;
    PictureSelectedAdapter selectedAdapter;
    public Dialog mCommentsDialog;
    CommentsAdapter commentsAdapter;
    @BindView(R2.id.comments_video)
    RelativeLayout mCommentsRoot;
    /**
     * Id of the most recently tapped video item. Likes, shares, downloads, comment loads and
     * non-reply comments all use it.
     */
    private int videoId;
    ImageView mPicture;
    ImageView mVideo;
    RelativeLayout mMediaLayout;
    /**
     * Holds the images picked for a picture comment, or one entry with the video path for a video
     * comment. The upload step reads it after the dialog has already closed.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    List<CommIcons> selectedIcons = new ArrayList<>();
    private boolean resumeType;
    /**
     * Empty for a text comment, or "picture" or "video" once media is chosen. The publish handler
     * and onOssList both branch on it.
     */
    private String publishType = "";
    int uploadedCount = 0;
    /**
     * Empty for a comment on the video itself, or the reply marker set by a comment tap.
     * onComments clears it again.
     */
    String mcommentsType = "";
    /**
     * Video returned by VideoSelectedActivity. onOssList and the video upload read its path, cover
     * and size.
     */
    LocalVideoBean localVideoBean;

    /**
     * tagId travels as a string, and initView parses it with Integer.parseInt, so an absent or
     * non-numeric value throws there. The start is skipped while flag is true, which is between an
     * instance's onCreate and its onStop.
     */
    public static void startFitnessActivity(Context context, String tagId, String title) {
        Intent intent = new Intent(context, FitnessActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("title", title);
        if (!flag) {
            context.startActivity(intent);

        }
    }

    /**
     * Static, so every instance shares it. It blocks a second launch through startFitnessActivity
     * while one screen is created and not yet stopped.
     */
    private static boolean flag;

    /**
     * Left empty; getPresenter creates the presenter lazily instead.
     */
    @Override
    public void setPresenter(FitnessListContract.Presenter presenter) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing flag lets startFitnessActivity open the screen again once this one is stopped.
        flag = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback through the player's static call when the screen leaves the foreground.
        QmzbVideoPlayer.onPlayOnPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning to the screen, download events are ignored until downloadStorage sets
        // downType again.
        downType = false;
        Log.e("das");
        // Closes any dialog the list adapter left open. actionAdapter is never null here because
        // onCreate builds it in initView.
        if (actionAdapter.dialog != null) {
            actionAdapter.dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this instance once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_comm);
        EventBus.getDefault().register(this);
        flag = true;
        // The player's orientations are static fields, so these values apply to every player until
        // other code sets them.
        QmzbVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        QmzbVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // The order matters. initView reads tagId before the list request uses it, and
        // initEditDialog builds mCommentsDialog and mCommEdit before any tap can show or read
        // them.
        initView();
        initEditDialog();
        getPresenter().getFitnessVList(tagId, pageSize, searchWord);

    }

    private void initView() {
        // parseInt throws NumberFormatException when the extra is absent or is not a whole number.
        tagId = Integer.parseInt(getIntent().getStringExtra("tagId"));
        mActionView.setText(getIntent().getStringExtra("title"));

        actionAdapter = new ActionAdapter(this, this, this);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(actionAdapter);
        mRecyclerView.setAdapter(adapter);
        Log.e("键盘显示高度11111" + mSharePreferenceUtil.getInt("FITNESS_SOFTKEY_HEIGHT"));
        // When the keyboard closes over the comments panel, the compose dialog is dismissed with
        // it. The typed text stays in mCommEdit because dismiss only hides the dialog.
        new SoftKeyboardStateWatcher(mCommentsRoot, this).
                addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        if (mCommentsDialog != null) {
                            mCommentsDialog.dismiss();
                        }

                    }
                });
        initCommentsView();
    }

    private void initCommentsView() {
        commentsAdapter = new CommentsAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCommentsclerview.setLayoutManager(layoutManager);
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(commentsAdapter);
        mCommentsclerview.setAdapter(adapter);

        // A tap on a comment switches the dialog to reply mode. commentsId is stored, the hint
        // names the author, and the keyboard is toggled 200 ms after the dialog is shown.
        commentsAdapter.setOnItemClickListener((commentsId, commentsName) -> {
            mcommentsType = "回复";
            mCommEdit.setHint("回复" + commentsName);
            this.commentsId = commentsId;
            mCommentsDialog.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 200);

        });
    }


    private void initEditDialog() {
        // clickComm calls this again when no keyboard height is stored. That replaces this dialog
        // and every view field that initDialogView sets, including selectedAdapter.
        mCommentsDialog = new Dialog(this, R.style.time_dialog);
        mCommentsDialog.setCancelable(true);
        mCommentsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCommentsDialog.setContentView(R.layout.dialog_comments_edit);

        Window window = mCommentsDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = window.getAttributes();

        // Read from shared preferences; clickComm treats 0 as meaning no height has been stored
        // yet.
        int keyboardHeight = mSharePreferenceUtil.getInt("FITNESS_SOFTKEY_HEIGHT");
        int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

        // Vertical offset from the centred position. Example: a 1920 screen with an 800 keyboard
        // gives 1920 - 800 - 760 = 360. With no stored height the offset is 1160, and clickComm
        // rebuilds the dialog in that case.
        int dialogY = screenHeight - keyboardHeight - 760;
        Log.e("键盘高度" + keyboardHeight + "屏膜高度" + screenHeight + "计算高度" + dialogY);
        lp.y = dialogY;
        // The width is the full display width, taken from the local metrics, while the screen
        // height above comes from mWindowManager.
        lp.width = displayMetrics.widthPixels;
        window.setAttributes(lp);
        initDialogView();
    }

    private void initDialogView() {
        mCommEdit = (EditText) mCommentsDialog.findViewById(R.id.comm_edit);
        mCommEdit.requestFocus();
        TextView mCommPublish = (TextView) mCommentsDialog.findViewById(R.id.comm_publish);
        mPicture = (ImageView) mCommentsDialog.findViewById(R.id.details_comm_picture);
        mVideo = (ImageView) mCommentsDialog.findViewById(R.id.details_comm_video);
        mMediaLayout = (RelativeLayout) mCommentsDialog.findViewById(R.id.media_view);
        picture_recycler = (RecyclerView) mCommentsDialog.findViewById(R.id.picture_recycler);
        selectedAdapter = new PictureSelectedAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        picture_recycler.setLayoutManager(layoutManager);
        picture_recycler.setAdapter(selectedAdapter);
        selectedAdapter.setOnItemClickListener((path) -> {
            Log.e("删除了" + path);
            // Only the first entry with this path is removed. Once the list is empty, both media
            // buttons are enabled again so either type can be picked, and a publish sends text.
            for (int i = 0; i < selectedMedia.size(); i++) {
                if (selectedMedia.get(i).getPath().equals(path)) {
                    selectedMedia.remove(i);
                    break;
                }
            }
            if (selectedMedia.size() == 0) {
                publishType = "";
                mMediaLayout.setBackgroundColor(Color.parseColor("#00000000"));
                mPicture.setClickable(true);
                mVideo.setClickable(true);
            }
        });
        mPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeType = true;
                // Allows at most 3 images per gallery visit; the results come back in
                // onActivityResult with CHOOSE_REQUEST.
                pickPhoto(3);
            }
        });
        mVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeType = true;
                // Uses request code 4. onActivityResult recognises the reply by its result code 4,
                // not by the request code.
                VideoSelectedActivity.startVideoSelectedActivity(FitnessActivity.this, 4);
            }
        });

        mCommPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeType = false;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(8, InputMethodManager.HIDE_NOT_ALWAYS);
                // For media, only the thumbnails are cleared; selectedMedia and the typed text
                // stay, because onOssList and the upload callbacks read them to build the comment.
                // getOssList fetches upload credentials and answers in onOssList.
                if (publishType.equals("picture")) {
                    selectedAdapter.clearData();
                    mCommentsDialog.dismiss();
                    getPresenter().getOssList(1, 1, "");
                } else if (publishType.equals("video")) {
                    selectedAdapter.clearData();
                    mCommentsDialog.dismiss();
                    getPresenter().getOssList(1, 1, "");
                } else {
                    // Text-only comment: a reply sends targetId = commentsId, and any other
                    // comment sends videoId. The text is cleared at once because nothing later
                    // reads it.
                    if (mcommentsType.equals("回复")) {
                        Map map = new HashMap();
                        map.put("targetId", commentsId);
                        map.put("content", mCommEdit.getText().toString());
                        map.put("Authorization", "");
                        getPresenter().setComments(map);
                        mCommEdit.getText().clear();
                        mCommentsDialog.dismiss();
                    } else {
                        Map map = new HashMap();
                        map.put("videoId", videoId);
                        map.put("content", mCommEdit.getText().toString());
                        map.put("Authorization", "");
                        getPresenter().setComments(map);
                        mCommEdit.getText().clear();
                        mCommentsDialog.dismiss();
                    }
                }
            }
        });
    }


    /**
     * Serves both as the View click listener and as the handler for the bound ids.
     * fitness_comments is bound but matches no branch, so a tap on it does nothing here.
     */
    @Override
    @OnClick({R2.id.showDraw, R2.id.comments_cancel, R2.id.details_edit_text, R2.id.fitness_comments, R2.id.video_details_down})
    public void onClick(View v) {
        if (v.getId() == R.id.showDraw) {
            finish();
        } else if (v.getId() == R.id.comments_cancel) {
            fitnessCommentsV.setVisibility(View.GONE);
        } else if (v.getId() == R.id.details_edit_text) {
            // mcommentsType is not reset here, so whichever mode a comment tap or onComments last
            // set still applies.
            mCommentsDialog.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }, 200);

        } else if (v.getId() == R.id.video_details_down) {
            // Checks READ_EXTERNAL_STORAGE first; downloadStorage runs only after the permission
            // is granted.
            FitnessActivityPermissionsDispatcher.downloadStorageWithPermissionCheck(this);

        }
    }

    @Override
    public FitnessListContract.Presenter getPresenter() {
        // Created on first use, so every caller shares one presenter, and callbacks from the start
        // of onCreate already find it.
        if (mPresenter == null) {
            mPresenter = new FitnessListPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onFitnessVBack(FitnessList data) {
        // vData grows with every response, whatever the value of type.
        vData.addAll(data.getList());
        if (type == 0) {
            actionAdapter.setData(data.getList());
        } else {
            // Passes the full accumulated list to the adapter, not just the new page.
            actionAdapter.addData(vData);

        }
    }

    @Override
    public void onFitnessVNoMore() {
    }

    @Override
    public void onFitnessVFailure() {

    }

    @Override
    public void onLikeVBack(Object data) {
        // Flips the state that clickLike read before the request. Example: liked false with 10
        // likes becomes liked true with 11, and unliking from 11 gives 10.
        isLike = !isLike;
        // Only the first item whose id equals videoId is updated.
        for (int i = 0; i < actionAdapter.getData().size(); i++) {
            if (actionAdapter.getData().get(i).getId() == videoId) {
                actionAdapter.getData().get(i).setLiked(isLike);
                actionAdapter.getData().get(i).setLikeCount(actionAdapter.getData().get(i).getLikeCount() + (isLike ? 1 : -1));
                actionAdapter.isLike(0);
                break;
            }
        }
    }

    @Override
    public void onShareVBack(Object data) {
        for (int i = 0; i < actionAdapter.getData().size(); i++) {
            if (actionAdapter.getData().get(i).getId() == videoId) {
                // Adds one to the share count of the first item matching videoId.
                actionAdapter.getData().get(i).setShareCount(actionAdapter.getData().get(i).getShareCount() + 1);
                actionAdapter.isLike(0);
                break;
            }
        }
    }

    @Override
    public void onComments(Object data) {
        ToastUtil.showToast(this, "发布成功");
        // Resets all compose state, so the next comment starts as a text comment on the video with
        // both media buttons enabled.
        publishType = "";
        mcommentsType = "";
        selectedMedia.clear();
        mCommEdit.getText().clear();
        mCommEdit.setHint("输入您的精彩评论");
        mMediaLayout.setBackgroundColor(Color.parseColor("#00000000"));
        mPicture.setClickable(true);
        mVideo.setClickable(true);
        // Reloads videoId's comments 200 ms later, so that onCommentsList refreshes the count and
        // the list.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getPresenter().getCommentsList(videoId);
            }
        }, 200);

    }

    @Override
    public void onCommentsList(CommentsList list) {

        Log.e("评论列表" + list.getList().size());
        // An empty list shows the no-data view. The count text is the number of items returned;
        // for example, 5 items give 5 followed by the suffix.
        if (list.getList().size() > 0) {
            mnodataView.setVisibility(View.GONE);
        } else {
            mnodataView.setVisibility(View.VISIBLE);
        }
        // Any exception while setting the count or the adapter data is printed and skipped.
        try {
            mCommenstCount.setText(String.valueOf(list.getList().size()) + "条评论");
            commentsAdapter.setData(list.getList());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onOssList(String response) {
        Log.e("oss");
        try {
            // Expects a data object with accessKeyId, accessKeySecret and securityToken. Without
            // data nothing is uploaded, while the dialog stays closed and the media stays in
            // selectedMedia. JSON errors are printed and skipped the same way.
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (publishType.equals("video")) {
                    // A local preview with an empty username is inserted before the upload starts.
                    // localVideoBean must already have been set by onActivityResult.
                    CommentsBean bean = new CommentsBean();
                    bean.setUsername("");
                    bean.setContent(mCommEdit.getText().toString());
                    CommVideo video = new CommVideo();
                    video.setvUrl(localVideoBean.getPath());
                    video.setvIcon(localVideoBean.getCover());
                    video.setW(localVideoBean.getWidth());
                    video.setH(localVideoBean.getHeight());
                    bean.setVideos(video);
                    commentsAdapter.insertData(bean);
                    initAliUpload(data.getString("accessKeyId"), data.getString("accessKeySecret"), data.getString("securityToken"), "xmai");
                } else {
                    // Each selected image becomes a preview icon with its local path, and its
                    // width and height as strings.
                    List<CommIcons> serCon = new ArrayList<>();
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        CommIcons icons = new CommIcons();
                        icons.setUrl(selectedMedia.get(i).getPath());
                        icons.setW(String.valueOf(selectedMedia.get(i).getWidth()));
                        icons.setH(String.valueOf(selectedMedia.get(i).getHeight()));
                        serCon.add(icons);
                    }
                    selectedIcons = serCon;
                    CommentsBean bean = new CommentsBean();
                    bean.setUsername("");
                    bean.setContent(mCommEdit.getText().toString());
                    bean.setImages(selectedIcons);
                    commentsAdapter.insertData(bean);
                    initAliUploadImg(data.getString("accessKeyId"), data.getString("accessKeySecret"), data.getString("securityToken"), "xmai");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickLike(int id) {
        videoId = id;
        for (FitnessBean fitnessBean : actionAdapter.getData()) {
            if (fitnessBean.getId() == videoId) {
                // isLike must hold the item's current state before the request, because
                // onLikeVBack only flips it.
                isLike = fitnessBean.isLiked();
                break;
            }
        }
        getPresenter().getLikeVList(videoId, 1);
    }

    @Override
    public void clickComm(int id) {
        videoId = id;
        fitnessCommentsV.setVisibility(View.VISIBLE);
        getPresenter().getCommentsList(videoId);
        // With no stored keyboard height, the keyboard is toggled. After 200 ms the dialog is
        // rebuilt, so its offset uses the height read at that moment, and then the keyboard is
        // toggled again.
        if (mSharePreferenceUtil.getInt("FITNESS_SOFTKEY_HEIGHT") == 0) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initEditDialog();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(8, InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }, 200);
        }

    }

    @Override
    public void clickShare(int id) {
        videoId = id;
        // Records the item first, so that onShareVBack adds the share to the right item.
        getPresenter().getShareVList(videoId, 3);

    }

    @NeedsPermission(READ_EXTERNAL_STORAGE)
    void downloadStorage() {
        // Set first, so that the progress events of this download are shown.
        downType = true;
        // Searches vData, the full loaded list, for the last tapped videoId. If no item matches,
        // nothing is downloaded.
        for (FitnessBean fitnessBean : vData) {
            if (fitnessBean.getId() == videoId) {
                DownloadUtil.downloadCallMedia(this, fitnessBean);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoDownEvent event) {
        // Events are ignored unless a download has started since the last onResume.
        if (downType) {
            switch (event.getDownStatus()) {
                // DOWN swaps the download icon for the progress text; for example, a progress of
                // 45 shows 45%.
                case DOWN:
                    mDownView.setVisibility(View.GONE);
                    mProcessView.setVisibility(View.VISIBLE);
                    Log.e("下载进度" + event.getProgress());
                    mProcessView.setText(String.valueOf(event.getProgress()) + "%");
                    break;
                case COMPLETE:
                    mProcessView.setText("已下载");
                    break;
                case FAILURE:
                    ToastUtil.showToast(this, "已下载");
                    break;

            }
        }

    }

    /**
     * Uploads every selected image with the temporary credentials and sends the comment once all
     * of them have succeeded. pathName is passed to the uploader as given.
     */
    private void initAliUploadImg(String accessKeyId, String accessKeySecret, String securityToken, String pathName) {
        // count finished uploads of this batch only
        uploadedCount = 0;
        AliUploadImage aliUpload = new AliUploadImage(accessKeyId, accessKeySecret, securityToken, pathName);
        aliUpload.setOnUploadCallback(new AliUploadImage.OnUploadCallback() {
            @Override
            public void onProgress(int process, long uploadSize, long totalSize) {

            }

            @Override
            public void onSuccess(String url) {
                // uploadedCount is a field shared with the callback, and it is reset at the start of
                // each batch.
                uploadedCount++;
                // The comment is sent only when the success count equals the number of selected
                // items. For example, with 3 images it is sent on the third success. onFailure
                // does not count, so a batch where any upload fails never reaches the total and
                // sends nothing; onFailure says so and reloads the list without the local copy.
                if (uploadedCount == selectedMedia.size()) {
                    // Reply mode sends targetId, and any other comment sends videoId. The images
                    // JSON is built from selectedMedia, and the text is the one still in
                    // mCommEdit.
                    if (mcommentsType.equals("回复")) {
                        Map map = new HashMap();
                        map.put("targetId", commentsId);
                        map.put("images", AliUploadJsonHelp.getJson(selectedMedia));
                        map.put("content", mCommEdit.getText().toString());
                        map.put("Authorization", "");
                        getPresenter().setComments(map);
                    } else {
                        Map map = new HashMap();
                        map.put("videoId", videoId);
                        map.put("images", AliUploadJsonHelp.getJson(selectedMedia));
                        map.put("content", mCommEdit.getText().toString());
                        map.put("Authorization", "");
                        getPresenter().setComments(map);
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                ToastUtil.showToast(FitnessActivity.this, "发布失败");
                getPresenter().getCommentsList(videoId);
            }
        });

        // Every entry in selectedMedia is uploaded, and the success count is compared against its
        // size.
        aliUpload.startUpload(selectedMedia);
    }

    /**
     * Uploads the chosen video and its cover with the temporary credentials; onUploadCallback then
     * sends the comment.
     */
    private void initAliUpload(String accessKeyId, String accessKeySecret, String securityToken, String pathName) {

        AliUploadVideo aliUpload = new AliUploadVideo(accessKeyId, accessKeySecret, securityToken, pathName);
        aliUpload.setOnUploadCallback(onUploadCallback);
        // The cover image is set before startFirstUpload so that onSuccess receives both the video
        // URL and the image URL.
        aliUpload.setImage(localVideoBean.getCover());
        // startFirstUpload takes the video path, and its results come back through
        // onUploadCallback.
        aliUpload.startFirstUpload(localVideoBean.getPath());
    }

    /**
     * Shared callback for video uploads. It reads mcommentsType, commentsId, videoId and the edit
     * text only when the upload ends, so those values must not change in the meantime.
     */
    private AliUploadVideo.OnUploadCallback onUploadCallback = new AliUploadVideo.OnUploadCallback() {
        @Override
        public void onProgress(int process, long uploadSize, long totalSize) {
            Log.e("进度条" + process);
        }

        @Override
        public void onSuccess(String videoUrl, String imageUrl) {
            Log.e("成功视频");
            if (mcommentsType.equals("回复")) {
                Map map = new HashMap();
                map.put("targetId", commentsId);
                map.put("videos", AliUploadJsonHelp.getVideoJson(videoUrl, localVideoBean, imageUrl));
                map.put("content", mCommEdit.getText().toString());
                map.put("Authorization", "");
                getPresenter().setComments(map);
            } else {
                Map map = new HashMap();
                map.put("videoId", videoId);
                map.put("videos", AliUploadJsonHelp.getVideoJson(videoUrl, localVideoBean, imageUrl));
                map.put("content", mCommEdit.getText().toString());
                map.put("Authorization", "");
                getPresenter().setComments(map);
            }
        }

        @Override
        public void onFailure(String err) {
            // Shows a toast and reloads videoId's comments; no comment is sent.
            ToastUtil.showToast(FitnessActivity.this, "发布失败");
            getPresenter().getCommentsList(videoId);
        }

        @Override
        public void onError(String cancelCode, String msg) {
        }
    };

    private void pickPhoto(int num) {
        // num caps how many images one gallery visit may return, and minSelectNum 0 lets the user
        // confirm with none. UIUtils.getContext() must return an Activity for the transition call
        // after the picker opens.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
        ((Activity) UIUtils.getContext()).overridePendingTransition(R.anim.dialog_in_from_right, R.anim.no_anim);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("31212312");
        Activity activity = (Activity) UIUtils.getContext();
        // Any RESULT_OK marks the comment as a picture comment and disables the video button
        // before the request code is checked.
        if (resultCode == RESULT_OK) {
            publishType = "picture";
            mVideo.setClickable(false);
            Log.e("图拍呢");
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.addAll(result);
                    // New picks are appended to selectedMedia, so repeated gallery visits accumulate
                    // images rather than replace them.
                    if (selectedMedia.size() == 0) {
                        selectedAdapter.setData(selectedMedia);
                    } else if (selectedMedia.size() > 0) {
                        // Only the new picks go to the adapter, which already shows the earlier
                        // ones. Example: 2 earlier picks plus 1 new gives 3 in selectedMedia and 1
                        // added to the adapter. With no earlier picks and an empty result, the
                        // adapter gets the empty list.
                        selectedAdapter.addData(result);
                    }
                    break;
            }
        } else if (resultCode == 4) {
            mPicture.setClickable(false);
            publishType = "video";
            selectedMedia.clear();
            // data must carry a LocalVideoBean under the "video" extra, because its path is read
            // at once.
            localVideoBean = (LocalVideoBean) data.getSerializableExtra("video");
            Log.e("本地视频" + localVideoBean.getPath());
            List<LocalMedia> videoMedia = new ArrayList<>();
            LocalMedia local = new LocalMedia();
            local.setPath(localVideoBean.getPath());
            videoMedia.add(local);
            selectedMedia.addAll(videoMedia);
            selectedAdapter.setData(selectedMedia);
        }
    }

    @OnNeverAskAgain(READ_EXTERNAL_STORAGE)
    void neverAskAgain() {
        // Shown when the user has chosen never to be asked again; the download is not started.
        Toast.makeText(FitnessActivity.this, "您拒绝了权限申请，如果需要开启的话，请到系统设置当中开启。", Toast.LENGTH_SHORT).show();
    }

    @OnPermissionDenied(READ_EXTERNAL_STORAGE)
    void permissionDenied() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // One listener with an empty body serves both buttons, so either button only closes the
        // dialog and no new permission request is made.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        dialog.setMessage("您拒绝了权限，这将会导致无法设置来电视频，是否重新获取权限？");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "重新获取", listener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", listener);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permissions dispatcher, which then calls downloadStorage,
        // permissionDenied or neverAskAgain.
        FitnessActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
