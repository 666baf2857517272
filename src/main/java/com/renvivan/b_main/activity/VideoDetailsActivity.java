/*
 * Shows one fitness video with its player, like count, recommended videos and comments, and lets
 * the user like it, download it, open a share panel and post comments with text, images or one
 * local video. onCreate calls initView, which reads the FitnessBean and tag id from the launching
 * intent, prepares the player after a short delay and then asks the presenter for recommendations.
 * onDetailsVideoVBack then requests comments, and onCommentsList hands both lists to the adapter.
 * A plain-text comment goes straight to the presenter, while an image or video comment first
 * fetches upload credentials in onOssList, uploads the media and posts from the upload callbacks,
 * after which onComments resets the composer and reloads. The static flag makes
 * startVideoDetailsActivity do nothing while an instance is between onCreate and onStop, unless
 * clickRecomm clears it.
 */
package com.renvivan.b_main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renvivan.b_common.adapter.upload.PictureSelectedAdapter;
import com.renvivan.b_common.base.activity.BasedActivity;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.entity.comm.CommIcons;
import com.renvivan.b_common.entity.comm.CommVideo;
import com.renvivan.b_common.entity.comm.CommentsBean;
import com.renvivan.b_common.entity.comm.CommentsList;
import com.renvivan.b_common.entity.upload.LocalVideoBean;
import com.renvivan.b_common.plugin.QmzbMediaView;
import com.renvivan.b_common.plugin.QmzbVideoPlayer;
import com.renvivan.b_common.utils.AliUploadJsonHelp;
import com.renvivan.b_common.utils.DownloadUtil;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_common.widget.oss.AliUploadImage;
import com.renvivan.b_common.widget.oss.AliUploadVideo;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.adapter.details.DRecommAdapter;
import com.renvivan.b_main.adapter.details.DetailsVideoAdapter;
import com.renvivan.b_main.entity.FitnessList;
import com.renvivan.b_main.ottoEvent.VideoDownEvent;
import com.renvivan.b_main.presenter.DetailsPresenter;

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

/**
 * Describe : 视频详情
 */

@RuntimePermissions
public class VideoDetailsActivity extends BasedActivity implements View.OnClickListener, DetailsContract.View, DRecommAdapter.DeItemListener {

    /**
     * Turns white in onResume when resumeType is set, and transparent again when the selected
     * media list empties or a comment has been posted.
     */
    @BindView(R2.id.mediaLayout)
    RelativeLayout mMediaLayout;
    @BindView(R2.id.comm_list)
    RecyclerView mRecyclerList;
    @BindView(R2.id.details_title)
    TextView mTitleView;

    /**
     * Normal bottom bar; it and mDetailsEditBottom are swapped, so the composer is shown while
     * editing and setComments brings this bar back.
     */
    @BindView(R2.id.details_bottom)
    LinearLayout mDetailsBottom;
    @BindView(R2.id.details_edit_bottom)
    LinearLayout mDetailsEditBottom;
    @BindView(R2.id.details_comm_text)
    EditText mCommEdit;
    @BindView(R2.id.comm_publish)
    TextView mCommPublish;
    @BindView(R2.id.showdraw)
    ImageView mShowDraw;
    @BindView(R2.id.details_comm_picture)
    ImageView mPicture;
    @BindView(R2.id.details_comm_video)
    ImageView mVideo;
    /**
     * Horizontal strip that previews the selected images or video through selectedAdapter.
     */
    @BindView(R2.id.picture_recycler)
    RecyclerView picture_recycler;
    @BindView(R2.id.video_details_down)
    ImageView mDownView;
    /**
     * Replaces mDownView while a download runs, showing the percentage and then the finished text.
     */
    @BindView(R2.id.video_process)
    TextView mProcessView;
    @BindView(R2.id.video_click_liek)
    TextView mClickLikeView;
    @BindView(R2.id.qmzbMediaView)
    QmzbMediaView qmzbMediaView;
    private Activity activity;
    /**
     * 重写返回键
     */
    private long firstTime = 0;


    /**
     * Static, so it is shared by every instance: true from onCreate until onStop or clickRecomm,
     * and while true startVideoDetailsActivity starts nothing.
     */
    private static boolean flag;
    public ProgressDialog dialog; // 进度条
    private DetailsContract.Presenter mPresenter;
    /**
     * Set from the COMPLETE download event.
     */
    private String downloadedVideoPath;
    /**
     * Becomes true only when downloadStorage starts a download, and onResume resets it, so
     * download events are shown only for a download started since the last resume.
     */
    boolean downType = false;

    /**
     * Puts the bean as a Serializable extra under "video" and the tag id under "tagId", the keys
     * initView reads back; a call made while flag is true builds the intent but never starts it.
     */
    public static void startVideoDetailsActivity(Context context, FitnessBean fitnessBean, int tagId) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("video", fitnessBean);
        intent.putExtra("tagId", tagId);
        if (!flag) {
            context.startActivity(intent);
        }
    }

    /**
     * Clearing flag lets a new detail screen be launched; clearing resumeType means the onResume
     * branch runs only if the activity resumes without being stopped since a picker was opened.
     */
    @Override
    public void onStop() {
        super.onStop();
        flag = false;
        resumeType = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        downType = false;
        // Playback resumes only when the player reports it was playing.
        if (QmzbVideoPlayer.isPlaying()) {
            QmzbVideoPlayer.onPlayOnResume();
        }
        // toggleSoftInput flips the keyboard's current state instead of forcing it shown or
        // hidden.
        if (resumeType) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            mMediaLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Closes the share panel on return, so a panel left open when leaving does not still show.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused every time the activity leaves the foreground, and onResume restarts
        // it only if the player still reports playing.
        QmzbVideoPlayer.onPlayOnPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no download events are delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        QmzbVideoPlayer.onPlayOnPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details_comm);
        // Registration comes before any download can start, so every VideoDownEvent reaches
        // onEventMainThread.
        EventBus.getDefault().register(this);
        activity = this;
        flag = true;
        getStatusBarId();
        onImmersionStatusBar();
        initView();
        // These are static fields on the player class, so the landscape and portrait choice
        // applies to every player, not just this screen's.
        QmzbVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        QmzbVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    FitnessBean fitnessBean;
    /**
     * Runs in order: intent extras, title and player, like state, comment list adapter, picture
     * strip, share dialog, then initData last, because the presenter callbacks it triggers write
     * into dRecommAdapter, which must already exist.
     */
    private void initView() {
        fitnessBean = (FitnessBean) getIntent().getSerializableExtra("video");
        // The current field value is the default, so a missing "tagId" extra leaves mTagId at 0.
        mTagId = getIntent().getIntExtra("tagId", mTagId);
        Log.e("id" + mTagId);
        if (fitnessBean != null) {
            UIUtils.smallVideoBackground(this, fitnessBean.getFileIcon(), qmzbMediaView.mBackground);
            mTitleView.setText(fitnessBean.getTitle());
            // A Handler created here posts to the main thread's looper, and the player is prepared
            // 200 ms later with the bean's file URL.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 需要延时执行的代码
                    qmzbMediaView.prepareVideo(fitnessBean.getFileUrl());

                }
            }, 200);
        }
        /* 点赞数量 */
        mClickLikeView.setText(String.valueOf(fitnessBean.getLikeCount()));
        // setBounds is required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing for a drawable without bounds.
        if (fitnessBean.isLiked()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_community_zan_true);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mClickLikeView.setCompoundDrawables(drawableLeft, null, null, null);
        } else if (!fitnessBean.isLiked()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_community_zan_false);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mClickLikeView.setCompoundDrawables(drawableLeft, null, null, null);
        }
        linearLayoutManager = new LinearLayoutManager(this);
        dRecommAdapter = new DRecommAdapter(this, this);
        mRecyclerList.setLayoutManager(linearLayoutManager);
        mRecyclerList.setAdapter(dRecommAdapter);
        initPictureView();
        // 分享面板: the layout's share row, shown as a dialog
        View sharePanel = findViewById(R.id.share_panel);
        ((ViewGroup) sharePanel.getParent()).removeView(sharePanel);
        // The share panel has already been removed from its parent in the layout, which is needed
        // because a view with a parent cannot be set as a dialog's content.
        mShareDialog = new Dialog(this, R.style.time_dialog);
        mShareDialog.setContentView(sharePanel);
        initData();
    }

    LinearLayoutManager linearLayoutManager;
    DRecommAdapter dRecommAdapter;
    DetailsVideoAdapter detailsVideoAdapter;
    public Dialog mShareDialog;


    /**
     * Starts the load chain of recommendations, then comments, then the adapter; onComments runs
     * it again 200 ms after a comment is posted.
     */
    private void initData() {
        getPresenter().getDetailsVideoList(mTagId);
    }



    /**
     * Read from the intent and passed both to the presenter request and to the adapter.
     */
    int mTagId;
    /**
     * Emptied and refilled on each recommendation response.
     */
    List<FitnessBean> fitnessBeans = new ArrayList<>();
    /**
     * Only appended to here; onClick only checks whether it is non-empty.
     */
    List<CommentsBean> commentsList = new ArrayList<>();

    /**
     * 初始化图片选择器Adapter
     */
    PictureSelectedAdapter selectedAdapter;
    /**
     * Sets up the horizontal preview strip and the tap-to-remove listener that keeps selectedMedia
     * in step with it.
     */
    private void initPictureView() {
        selectedAdapter = new PictureSelectedAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        picture_recycler.setLayoutManager(manager);
        picture_recycler.setAdapter(selectedAdapter);
        // Removes the first selected item whose path matches. When the list becomes empty, both
        // pickers become clickable again, the media background turns transparent and a publish
        // sends text.
        selectedAdapter.setOnItemClickListener(path -> {
            Log.e("删除了" + path);
            /* 删除 */
            for (int i = 0; i < selectedMedia.size(); i++) {
                // The loop stops after the first match, so if two items share a path, one tap
                // removes only one of them.
                if (selectedMedia.get(i).getPath().equals(path)) {
                    selectedMedia.remove(i);
                    break;
                }
            }
            // Resets the same state onComments resets, so an empty selection sends a text-only
            // comment on the next publish.
            if (selectedMedia.size() == 0) {
                publishType = "";
                mMediaLayout.setBackgroundColor(Color.parseColor("#00000000"));
                mPicture.setClickable(true);
                mVideo.setClickable(true);
            }
        });

    }


    /**
     * 图片数组
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Collects CommIcons built from selectedMedia in onOssList, where it is set on the
     * CommentsBean.
     */
    List<CommIcons> selectedIcons = new ArrayList<>();
    /**
     * 本地视频
     */
    LocalVideoBean localVideoBean;

    /**
     * 发布类型
     */
    private String publishType = "";

    @Override
    public int getStatusBarId() {
        return R.id.status_padding;
    }

    /**
     * ButterKnife binds every listed id to this method; the annotation uses R2 ids while the body
     * compares against R ids, the usual ButterKnife pattern in a library module.
     */
    @OnClick({R2.id.showdraw, R2.id.details_edit_text, R2.id.comm_publish, R2.id.video_details_down
            , R2.id.details_comm_picture, R2.id.details_comm_video, R2.id.video_click_liek
            , R2.id.video_details_share, R2.id.comm_Share_friends, R2.id.comm_Share_wechat
            , R2.id.video_details_click_comments
    })
    public void onClick(View v) {
        int i = v.getId();
        // The showdraw view closes the screen.
        if (i == R.id.showdraw) {
            finish();

        } else if (i == R.id.details_edit_text) {
            // Opens the composer: flips the keyboard, swaps the bottom bars and moves focus into
            // the comment field.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            mDetailsBottom.setVisibility(View.GONE);
            mDetailsEditBottom.setVisibility(View.VISIBLE);
            mCommEdit.setFocusable(true);
            mCommEdit.setFocusableInTouchMode(true);
            mCommEdit.requestFocus();

        } else if (i == R.id.comm_publish) {
            // Publishing is not a picker launch, so resumeType is cleared before the comment is
            // sent.
            resumeType = false;
            setComments();

        } else if (i == R.id.video_details_down) {
            // The generated PermissionsDispatcher helper calls downloadStorage if
            // READ_EXTERNAL_STORAGE is already granted, and otherwise requests it and routes the
            // answer through onRequestPermissionsResult.
            VideoDetailsActivityPermissionsDispatcher.downloadStorageWithPermissionCheck(this);
        } else if (i == R.id.details_comm_picture) {

            resumeType = true;
            // Lets the user pick up to 9 images; the result arrives in onActivityResult.
            pickPhoto(9);

        } else if (i == R.id.details_comm_video) {

            resumeType = true;
            // The picker answers a pick with result code 4, the one onActivityResult checks.
            VideoSelectedActivity.startVideoSelectedActivity(this, 4);

        } else if (i == R.id.video_click_liek) {/* 点赞 */
            // The server answer arrives in onLikeVBack, which flips the local like state and
            // count.
            getPresenter().getLikeVList(fitnessBean.getId(), 1);
        } else if (i == R.id.video_details_share) {
            // Shows the share panel built in initView.
            mShareDialog.show();
        } else if (i == R.id.comm_Share_friends) {
        } else if (i == R.id.comm_Share_wechat) {
        } else if (i == R.id.video_details_click_comments) {

            /* 如果人数大于0 */
            if (commentsList.size() > 0) {
                // When comments have loaded, the list scrolls to adapter position 9 instead of
                // opening the composer.
                mRecyclerList.smoothScrollToPosition(9);
            } else {
                // With no comments loaded, the tap opens the composer exactly as tapping the edit
                // text does.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mDetailsBottom.setVisibility(View.GONE);
                mDetailsEditBottom.setVisibility(View.VISIBLE);
                mCommEdit.setFocusable(true);
                mCommEdit.setFocusableInTouchMode(true);
                mCommEdit.requestFocus();


            }
        }
    }

    /**
     * Runs only through the permission dispatcher once READ_EXTERNAL_STORAGE is granted; downType
     * is set before the download starts so its first events are not ignored.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void downloadStorage() {

        downType = true;
        DownloadUtil.downloadCallMedia(this, fitnessBean);
    }


    /**
     * 发布评论
     */
    private void setComments() {
        // Swaps back to the normal bottom bar and flips the keyboard before sending anything.
        mDetailsBottom.setVisibility(View.VISIBLE);
        mDetailsEditBottom.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(8, InputMethodManager.HIDE_NOT_ALWAYS);
        // The image and video cases both clear only the preview strip and request upload
        // credentials; selectedMedia is kept because the uploads read it, and onOssList tells the
        // two apart through publishType.
        if (publishType.equals("picture")) {
            selectedAdapter.clearData();
            getPresenter().getOssList(1, 1, "");
        } else if (publishType.equals("video")) {
            selectedAdapter.clearData();
            getPresenter().getOssList(1, 1, "");
        } else {
            // With no media selected, the comment is posted at once with the video id and the
            // typed text.
            Map publishMap = new HashMap();
            publishMap.put("videoId", fitnessBean.getId());
            publishMap.put("content", mCommEdit.getText().toString());
            publishMap.put("Authorization", "");
            getPresenter().setComments(publishMap);
        }

    }

    /**
     * EventBus delivers on the main thread in MAIN mode, so this handler can update views
     * directly; every event is ignored unless downType is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoDownEvent videoDownEvent) {
        if (downType) {
            switch (videoDownEvent.getDownStatus()) {
                // Hides the download icon and shows the progress as a percentage, so a progress of
                // 42 displays "42%".
                case DOWN: /* 下载中 */
                    mDownView.setVisibility(View.GONE);
                    mProcessView.setVisibility(View.VISIBLE);
                    Log.e("下载进度" + videoDownEvent.getProgress());
                    mProcessView.setText(String.valueOf(videoDownEvent.getProgress()) + "%");
                    break;
                case COMPLETE:/* 已经完成 */
                    // Stores the file path and reports the download to the presenter with type 2;
                    // onDownVBack ignores the reply.
                    downloadedVideoPath = videoDownEvent.getVideoPath();
                    mProcessView.setText("已下载");
                    getPresenter().getDownVList(fitnessBean.getId(), 2);
                    break;
                case FAILURE:
                    ToastUtil.showToast(this, "已下载");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the presenter on first use, so every call shares one DetailsPresenter; setPresenter
     * does not replace it.
     */
    public DetailsContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new DetailsPresenter(this);
        }
        return mPresenter;
    }


    @Override
    public void onNoNetWork() {
    }

    @Override
    public void setPresenter(DetailsContract.Presenter presenter) {
    }

    /**
     * Replaces the recommendations and then asks for comments; the adapter is only updated when
     * the comments arrive, so recommendations appear together with them.
     */
    @Override
    public void onDetailsVideoVBack(FitnessList fitnessList) {
        Log.e("推荐数据" + fitnessList);
        fitnessBeans.clear();
        fitnessBeans.addAll(fitnessList.getList());
        getPresenter().getCommentsList(fitnessBean.getId());
    }

    /**
     * The parameter shadows the field: the field keeps growing with each response, but the adapter
     * receives only this response's list.
     */
    @Override
    public void onCommentsList(CommentsList commentsList) {
        this.commentsList.addAll(commentsList.getList());
        dRecommAdapter.setData(fitnessBeans, commentsList.getList(), mTagId);
    }

    @Override
    public void onDetailsVNoMore() {
    }

    @Override
    public void onDetailsVFailure() {
    }

    /**
     * Flips the like state from the value read before any change: a liked video with 5 likes
     * becomes 4 with the unliked icon, and an unliked one with 5 becomes 6 with the liked icon.
     */
    @Override
    public void onLikeVBack(Object o) {

        Log.e("点赞接口");

        boolean liked = fitnessBean.isLiked();
        if (liked) {
            fitnessBean.setLikeCount(fitnessBean.getLikeCount() - 1);
            mClickLikeView.setText(String.valueOf(fitnessBean.getLikeCount()));
        } else {
            fitnessBean.setLikeCount(fitnessBean.getLikeCount() + 1);
            mClickLikeView.setText(String.valueOf(fitnessBean.getLikeCount()));
        }

        if (liked) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_community_zan_false);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mClickLikeView.setCompoundDrawables(drawableLeft, null, null, null);
        } else if (!fitnessBean.isLiked()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_community_zan_true);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mClickLikeView.setCompoundDrawables(drawableLeft, null, null, null);
        }
        // The flag is flipped last because both branches above depend on the old value.
        fitnessBean.setLiked(!liked);

    }

    @Override
    public void onDownVBack(Object o) {

    }

    @Override
    public void onShareVBack(Object o) {
    }

    /**
     * Expects a JSON object whose "data" member holds accessKeyId, accessKeySecret and
     * securityToken; a parse error or a missing key is only printed, and nothing is uploaded.
     */
    @Override
    public void onOssList(String s) {
        Log.e("oss");
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.has("data")) {
                jsonObject = jsonObject.getJSONObject("data");
                /* 视频发布 */
                if (publishType.equals("video")) {
                    CommentsBean commentsBean = new CommentsBean();
                    commentsBean.setUsername("");
                    commentsBean.setContent(mCommEdit.getText().toString());
                    CommVideo commVideo = new CommVideo();
                    commVideo.setvUrl(localVideoBean.getPath());
                    commVideo.setvIcon(localVideoBean.getCover());
                    commVideo.setW(localVideoBean.getWidth());
                    commVideo.setH(localVideoBean.getHeight());
                    commentsBean.setVideos(commVideo);
                    // Starts the video upload and returns, so the image branch below never runs
                    // for a video.
                    initAliUpload(jsonObject.getString("accessKeyId"), jsonObject.getString("accessKeySecret"), jsonObject.getString("securityToken"), "xmai");
                    return;
                }

                /* 图片发布 */
                List<CommIcons> datas = new ArrayList<>();
                // Builds one CommIcons per selected item from its path, with width and height
                // stored as strings.
                for (int i = 0; i < selectedMedia.size(); i++) {
                    CommIcons commIcons = new CommIcons();
                    commIcons.setUrl(selectedMedia.get(i).getPath());
                    commIcons.setW(String.valueOf(selectedMedia.get(i).getWidth()));
                    commIcons.setH(String.valueOf(selectedMedia.get(i).getHeight()));
                    datas.add(commIcons);
                }
                // selectedIcons is only appended to, never cleared in this class.
                selectedIcons.addAll(datas);
                CommentsBean commentsBean = new CommentsBean();
                commentsBean.setUsername("");
                commentsBean.setContent(mCommEdit.getText().toString());
                commentsBean.setImages(selectedIcons);
                // Starts the image upload with the same credentials fields used for video.
                initAliUploadImg(jsonObject.getString("accessKeyId"), jsonObject.getString("accessKeySecret"), jsonObject.getString("securityToken"), "xmai");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called when the server accepts the comment: resets the composer and selection, unlocks both
     * pickers, then reloads recommendations and comments after 200 ms.
     */
    @Override
    public void onComments(Object o) {
        ToastUtil.showToast(this, "发布成功");
        publishType = "";
        selectedMedia.clear();
        mCommEdit.getText().clear();
        mMediaLayout.setBackgroundColor(Color.parseColor("#00000000"));
        mPicture.setClickable(true);
        mVideo.setClickable(true);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 200);

    }

    /**
     * Follows the platform Activity.dispatchTouchEvent path: down events go through super, which
     * also calls onUserInteraction, and other events go straight to the window, falling back to
     * onTouchEvent when the window does not consume them.
     */
    @Override
    @SuppressLint("WrongConstant")
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDetailsEditBottom.getVisibility();
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 上传图片
     */
    private void initAliUploadImg(String accessKey, String accessSecret, String securityToken, String bucketName) {
        // A new uploader is created for each publish with the fresh credentials, and the success
        // counter is reset first so counts from an earlier publish do not carry over.
        AliUploadImage aliUploadImage = new AliUploadImage(accessKey, accessSecret, securityToken, bucketName);
        // 每次上传重新计数已完成的图片
        uploadedCount = 0;
        aliUploadImage.setOnUploadCallback(new AliUploadImage.OnUploadCallback() {
            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String imageUrl) {
                // Counts successful uploads and posts the comment once the count equals the number
                // of selected items. If any upload fails the count never reaches that number and
                // nothing is posted; onFailure says so.
                uploadedCount++;
                if (uploadedCount == selectedMedia.size()) {
                    Map publishMap = new HashMap();
                    publishMap.put("videoId", fitnessBean.getId());
                    // The images JSON is built from selectedMedia, not from the returned imageUrl.
                    publishMap.put("images", AliUploadJsonHelp.getJson(selectedMedia));
                    publishMap.put("content", mCommEdit.getText().toString());
                    publishMap.put("Authorization", "");
                    getPresenter().setComments(publishMap);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showToast(VideoDetailsActivity.this, "发布失败");
            }
        });
        // The size of selectedMedia is the target count onSuccess compares against, so the list
        // must not change while the upload is running.
        aliUploadImage.startUpload(selectedMedia);
    }


    /**
     * Shared by the image upload callbacks; it only counts successes for the current publish.
     */
    int uploadedCount = 0;


    /**
     * 上传视频
     */
    private void initAliUpload(String accessKeyId, String accessKeySecret, String securityToken, String bucketName) {
        // Requires localVideoBean, which is set when the video picker returns code 4; the cover is
        // set before the upload starts, and onSuccess receives both the video and image URLs.
        AliUploadVideo aliUploadVideo = new AliUploadVideo(accessKeyId, accessKeySecret, securityToken, bucketName);
        aliUploadVideo.setOnUploadCallback(onUploadCallback);
        aliUploadVideo.setImage(localVideoBean.getCover());
        aliUploadVideo.startFirstUpload(localVideoBean.getPath());
    }


    /**
     * 上传视频回调
     */
    private AliUploadVideo.OnUploadCallback onUploadCallback = new AliUploadVideo.OnUploadCallback() {
        @Override
        public void onProgress(int index, long currentSize, long totalSize) {

            // Only the index is logged; the progress values are ignored.
            Log.e("进度条" + index);
        }

        @Override
        public void onSuccess(String videoUrl, String imageUrl) {
            // Posts the comment once the video upload succeeds, with the video JSON built from the
            // returned video and image URLs and the local video details.
            Log.e("成功视频");
            Map publishMap = new HashMap();
            publishMap.put("videoId", fitnessBean.getId());
            publishMap.put("videos", AliUploadJsonHelp.getVideoJson(videoUrl, localVideoBean, imageUrl));
            publishMap.put("content", mCommEdit.getText().toString());
            publishMap.put("Authorization", "");
            getPresenter().setComments(publishMap);
        }

        @Override
        public void onError(String errorType, String errorMsg) {

        }

        @Override
        public void onFailure(String errorMsg) {
            ToastUtil.showToast(VideoDetailsActivity.this, "发布失败");
        }
    };


    /**
     * 打开图集
     *
     * @param maxNum 最大图片选择数量
     */
    private void pickPhoto(int maxNum) {
        // Opens an image-only gallery with multiple selection up to maxNum and a minimum of 0,
        // without camera, cropping or compression; the picks return to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(VideoDetailsActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(maxNum)// 最大图片选择数量 int
                .minSelectNum(0)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        // The custom slide-in transition is applied right after the picker is started.
        overridePendingTransition(R.anim.dialog_in_from_right, R.anim.no_anim);
    }

    /**
     * Set just before either picker opens and cleared by publishing or onStop; onResume reads it.
     */
    private boolean resumeType;

    /**
     * Two results are handled: RESULT_OK from the image picker, and result code 4 from the video
     * picker, which carries a LocalVideoBean under "video".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("31212312");
        if (resultCode == RESULT_OK) {
            // Any OK result marks the comment as a picture comment and locks the video picker,
            // whatever the request code.
            publishType = "picture";
            mVideo.setClickable(false);
            Log.e("图拍呢");
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended, so 3 images followed by a pick of 2 gives 5 in
                    // selectedMedia, while the adapter receives only the 2 new ones through
                    // addData.
                    selectedMedia.addAll(list);
                    if (selectedMedia.size() == 0) {
                        selectedAdapter.setData(selectedMedia);
                    } else if (selectedMedia.size() > 0) {
                        selectedAdapter.addData(list);
                    }
            }
        } else if (resultCode == 4) {
            // A video replaces any images: the image picker is locked and the list is cleared.
            mPicture.setClickable(false);
            publishType = "video";
            selectedMedia.clear();
            localVideoBean = (LocalVideoBean) data.getSerializableExtra("video");
            Log.e("本地视频" + localVideoBean.getPath());
            List<LocalMedia> list = new ArrayList<>();
            LocalMedia localVideo = new LocalMedia();
            // The video is wrapped as a LocalMedia with its path, so the preview strip can show it
            // and the removal listener can find it by path.
            localVideo.setPath(localVideoBean.getPath());
            list.add(localVideo);
            selectedMedia.addAll(list);
            // setData replaces the strip's contents with the single video entry.
            selectedAdapter.setData(selectedMedia);
        }
    }


    /**
     * Runs after the user has chosen never to be asked again; the only response is a toast.
     */
    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void neverAskAgain() {
        Toast.makeText(VideoDetailsActivity.this, "您拒绝了权限申请，如果需要开启的话，请到系统设置当中开启。", Toast.LENGTH_SHORT).show();

    }

    /**
     * Offers a retry dialog; both buttons share one listener, but only the positive button runs
     * the permission check again.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void permissionDenied() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        DialogInterface.OnClickListener mConfirmPermission = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == Dialog.BUTTON_POSITIVE) {
                    // Repeats the permission check, which ends in downloadStorage,
                    // permissionDenied or neverAskAgain.
                    VideoDetailsActivityPermissionsDispatcher.downloadStorageWithPermissionCheck(VideoDetailsActivity.this);
                }
            }
        };
        alertDialog.setMessage("您拒绝了权限，这将会导致无法设置来电视频，是否重新获取权限？");
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, "重新获取", mConfirmPermission);
        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", mConfirmPermission);
        alertDialog.show();
    }


    /**
     * Forwards the result to the generated dispatcher, which then calls downloadStorage,
     * permissionDenied or neverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VideoDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Adapter callback; clearing flag lets startVideoDetailsActivity open another detail screen
     * while this one is still active.
     */
    @Override
    public void clickRecomm() {
        flag = false;
    }

    /**
     * The back key is always consumed, so it never closes the screen; instead it sends a broadcast
     * at most once every 2 seconds. With presses at 0 s, 1.5 s and 2.5 s, broadcasts go out at 0 s
     * and 2.5 s, and the first press always sends one because firstTime starts at 0.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {  //超过两秒
                firstTime = System.currentTimeMillis();
                Intent intent = new Intent();
                intent.setAction("com.renvivan.xiaomai");
                sendBroadcast(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
