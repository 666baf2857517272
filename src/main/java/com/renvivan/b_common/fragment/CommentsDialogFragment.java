/*
 * Shows the comment list for one video in a bottom sheet and posts new comments or replies from a
 * separate compose dialog that can carry text with images or with one video. VideoId stores the
 * target video and loads the list through the presenter; onCommentsList fills the count, the empty
 * view and the adapter. A text-only publish goes straight to setComments. A media publish first
 * asks for upload credentials (onOssList), inserts the comment locally, uploads, and posts once
 * the upload reports success. onComments then resets the compose state and reloads the list. The
 * mode fields publishType and mcommentsType decide every branch along this path, and the compose
 * views exist only after initEditDialog has run, 200 ms after initViews.
 */
package com.renvivan.b_common.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvivan.b_common.R;
import com.renvivan.b_common.VideoSelectedActivity;
import com.renvivan.b_common.adapter.CommentsAdapter;
import com.renvivan.b_common.adapter.upload.PictureSelectedAdapter;
import com.renvivan.b_common.base.fragment.BaseDialogFragment;
import com.renvivan.b_common.contract.CommentsContract;
import com.renvivan.b_common.entity.comm.CommIcons;
import com.renvivan.b_common.entity.comm.CommVideo;
import com.renvivan.b_common.entity.comm.CommentsBean;
import com.renvivan.b_common.entity.comm.CommentsList;
import com.renvivan.b_common.entity.upload.LocalVideoBean;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.presenter.CommentsPresenter;
import com.renvivan.b_common.utils.AliUploadJsonHelp;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.view.LoadRecyclerView;
import com.renvivan.b_common.widget.oss.AliUploadImage;
import com.renvivan.b_common.widget.oss.AliUploadVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 评论列表
 */

public class CommentsDialogFragment extends BaseDialogFragment implements LoadRecyclerView.LoadListener, CommentsContract.View, View.OnClickListener {
    /**
     * 列表
     */
    @BindView(R.id.mRecyclerList)
    LoadRecyclerView mRecyclerList;

    /**
     * Separate Dialog built on the stored activity, holding the edit box, the media buttons, the
     * strip of picked media and the publish button; it stays null until initEditDialog runs.
     */
    public Dialog mCommentsDialog;
    EditText mCommEdit;

    /**
     * Their clickability keeps a comment to one media kind: picking images disables the video
     * button, picking a video disables the picture button, and an emptied selection or a
     * successful post re-enables both.
     */
    ImageView mPicture, mVideo;
    @BindView(R.id.comments_count)
    TextView mCommenstCount;
    @BindView(R.id.comments_icon)
    ImageView mComments_icon;
    @BindView(R.id.mnodata_view)
    TextView mnodataView;
    /**
     * Its background is set to white when a flagged resume reopens the dialog, and to transparent
     * when the selection empties or a post succeeds.
     */
    RelativeLayout mMediaLayout;
    CommentsContract.Presenter mPresenter;

    RecyclerView picture_recycler;
    /**
     * Media of the comment being composed: images appended by each pick, or exactly one entry
     * holding the chosen video's path. The image upload counts successes against its size, and its
     * JSON is sent with the post.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Replaced in onOssList by a list built from selectedMedia, and used only for the comment
     * inserted locally before the upload.
     */
    List<CommIcons> selectedIcons = new ArrayList<>();

    PictureSelectedAdapter selectedAdapter;
    /**
     * Number of images that have reported success in the current upload batch.
     */
    int uploadedCount = 0;

    /**
     * Shared by every instance; set in onCreate and cleared in onDestroy only by the instance
     * currently stored.
     */
    static Activity mActivity;
    CommentsAdapter commentsAdapter;
    LinearLayoutManager linearLayoutManager;
    public static CommentsDialogFragment commentsDialogFragment;
    WindowManager mWindowManager;
    /**
     * Set only by VideoId. It is sent with top-level posts, and every list reload uses it, so it
     * stays 0 until VideoId is called.
     */
    private int videoId;
    /**
     * Target of a reply, set from the adapter's item click; it is sent only when mcommentsType
     * holds the reply marker.
     */
    int commentsId;
    /**
     * When true at onResume, the compose dialog is reopened with the keyboard. The picture, video
     * and publish buttons set it, and so does a successful post; onStop clears it.
     */
    private boolean resumeType;
    /**
     * Empty for text only, "picture" after an image pick, "video" after a video pick; it chooses
     * the branch in the publish click and in onOssList.
     */
    private String publishType = "";
    /**
     * Holds the reply marker after a comment in the list is tapped, and the empty string
     * otherwise; only onComments resets it.
     */
    String mcommentsType = "";
    LocalVideoBean localVideoBean;


    /**
     * Only the first call builds the instance. Later calls return that same instance until the
     * sheet is destroyed with its activity; the next call then builds a new one. The activity is
     * stored only in onCreate, when the sheet is shown on it, so a sheet that is never shown holds
     * none of its callers. A sheet the system restores takes the place of the stored one there.
     */
    public static CommentsDialogFragment getInstance(Activity activity) {

        if (commentsDialogFragment == null) {
            commentsDialogFragment = new CommentsDialogFragment();
        }
        return commentsDialogFragment;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the compose dialog only when the flag has been set since the last onStop. The
        // flag is set only by controls inside the built dialog, or by onComments, so
        // mCommentsDialog already exists when this runs.
        if (resumeType) {
            mCommentsDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            },200);
            mMediaLayout.setVisibility(View.VISIBLE);
            mMediaLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A resume that follows this stop reopens the dialog only if something sets the flag again
        // after the stop.
        resumeType = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the sheet lets go of its activity, so that no later screen reuses it
        if (commentsDialogFragment == this) {
            commentsDialogFragment = null;
            mActivity = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a sheet the system restores with a new activity (e.g. after a rotation) is the instance
        // that activity talks to, and its dialog is built on it
        commentsDialogFragment = this;
        mActivity = getActivity();
        // The theme goes through setStyle here in onCreate, before the sheet's dialog is created,
        // which is the point by which DialogFragment needs it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comm_dialog;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void initViews() {
        // The host activity resizes for the keyboard, while the sheet's own window is left in
        // place when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //还没有记录软键盘高度时先弹出软键盘

        int softKeyHeight = mSharePreferenceUtil.getInt("FITNESS_SOFTKEY_HEIGHT");
        // The same stored height also places the compose dialog, but initEditDialog reads it only
        // once, when it builds the dialog.
        if (softKeyHeight == 0) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
        mRecyclerList.setLoadListener(this);
        commentsAdapter = new CommentsAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerList.setLayoutManager(linearLayoutManager);
        // The paging callback onLoad below is empty, so the list changes only through
        // onCommentsList and the local inserts in onOssList.
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(commentsAdapter);
        mRecyclerList.setAdapter(headerAndFooterRecyclerViewAdapter);
        mRecyclerList.setIsHaveData(false);
        mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Until this delayed build runs, mCommentsDialog, mCommEdit, mPicture, mVideo,
        // mMediaLayout and selectedAdapter are null, and every handler that touches them relies on
        // the build having run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initEditDialog();
            }
        },200);

    }

    @Override
    public void initData() {
        // A tap on a comment switches to reply mode, puts the user's name in the hint and stores
        // the target id. The mode stays set until a successful post, so opening the dialog later
        // from the main edit box still sends a reply to that target.
        commentsAdapter.setOnItemClickListener((targetId, userName) -> {
            mcommentsType = "回复";
            mCommEdit.setHint("回复" + userName);
            commentsId = targetId;
            mCommentsDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            },200);

        });
    }

    /**
     * The share id is bound here, but its branch does nothing.
     */
    @OnClick({R.id.details_edit_text, R.id.comments_cancel, R.id.comments_share, R.id.comments_icon})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.details_edit_text) {
            // comments_root is looked up in the host activity, not in the sheet, so the host
            // layout must contain that id.
            getActivity().findViewById(R.id.comments_root).post(new Runnable() {
                @Override
                public void run() {
                    mCommentsDialog.show();
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            },200);

        } else if (id == R.id.comments_cancel) {
            // Only the compose dialog closes; the text, the selection and both modes are kept for
            // the next open.
            mCommentsDialog.dismiss();

        } else if (id == R.id.comments_icon) {
            getActivity().findViewById(R.id.comments_root).post(new Runnable() {
                @Override
                public void run() {
                    mCommentsDialog.show();
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            },200);

        } else if (id == R.id.comments_share) {
        }
    }

    private void initEditDialog() {
        // The null check makes the build happen once, so the position worked out below is fixed
        // for the life of the dialog.
        if (mCommentsDialog == null) {
            // The dialog is built on the activity stored in onCreate, the sheet's own.
            mCommentsDialog = new Dialog(mActivity, R.style.time_dialog);
            mCommentsDialog.setCancelable(true);
            mCommentsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mCommentsDialog.setContentView(R.layout.dialog_comments_edit);

            Window window = mCommentsDialog.getWindow();
            window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager m = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
            DisplayMetrics d = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

            int softKeyHeight = mSharePreferenceUtil.getInt("FITNESS_SOFTKEY_HEIGHT");
            int windowHeight = mWindowManager.getDefaultDisplay().getHeight();
            // Example: a 1920 px window with a stored height of 600 gives 1920 - 600 - 760 = 560;
            // with nothing stored (0), the result is 1160. With centre gravity, p.y shifts the
            // window vertically from the centre.
            int paddingTop = windowHeight - softKeyHeight - 760;
            Log.e("键盘高度"+softKeyHeight+"屏膜高度"+windowHeight+"计算高度"+paddingTop);
            p.y = paddingTop;
            p.width = d.widthPixels; // 宽度设置为屏幕
            window.setAttributes(p); // 设置生效
            initDialogView();

        }
    }

    private void initDialogView() {
        mCommEdit = (EditText) mCommentsDialog.findViewById(R.id.comm_edit);
        // Focus is requested once, at build time; later reopenings rely on the forced keyboard
        // toggle.
        mCommEdit.requestFocus();

        TextView mPublish = (TextView) mCommentsDialog.findViewById(R.id.comm_publish);
        mPicture = (ImageView) mCommentsDialog.findViewById(R.id.details_comm_picture);
        mVideo = (ImageView) mCommentsDialog.findViewById(R.id.details_comm_video);
        mMediaLayout = (RelativeLayout) mCommentsDialog.findViewById(R.id.media_view);

        picture_recycler = (RecyclerView) mCommentsDialog.findViewById(R.id.picture_recycler);
        // The horizontal strip of picked media; its delete callback gives back the removed item's
        // path.
        selectedAdapter = new PictureSelectedAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picture_recycler.setLayoutManager(linearLayoutManager);
        picture_recycler.setAdapter(selectedAdapter);

        selectedAdapter.setOnItemClickListener(new PictureSelectedAdapter.DeleteInterface() {
            @Override
            public void deleteGroup(String item) {
                Log.e("删除了" + item);
                // Only the first entry whose path matches is removed. Paths are compared with
                // equals, so a null path in selectedMedia would throw here.
                for (int i = 0; i < selectedMedia.size(); i++) {
                    if (selectedMedia.get(i).getPath().equals(item)) {

                        selectedMedia.remove(i);
                        break;
                    }
                }
                // Once the last item is gone, both the picture and video buttons are clickable
                // again, so either kind can be chosen next, and a publish sends text alone.
                if (selectedMedia.size() == 0) {
                    publishType = "";
                    mMediaLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    mPicture.setClickable(true);
                    mVideo.setClickable(true);

                }
            }
        });

        mPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumeType = true;
                // maxSelectNum limits a single pick to 3; onActivityResult appends each pick, so
                // the total across picks is not capped here.
                pickPhoto(3);
            }
        });
        mVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumeType = true;
                // The video picker is started with 4, and onActivityResult treats a result code of
                // 4 as a chosen video.
                VideoSelectedActivity.startVideoSelectedActivity(getActivity(), 4);
            }
        });
        mPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumeType = true;
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(8, InputMethodManager.SHOW_FORCED);
                // Both media branches clear the strip, close the dialog and ask for upload
                // credentials; the flow continues in onOssList. The text is not cleared here
                // because onOssList and the upload callbacks read it later.
                if (publishType.equals("picture")) {

                    selectedAdapter.clearData();
                    mCommentsDialog.dismiss();
                    getPresenter().getOssList(1, 1, "");


                } else if (publishType.equals("video")) {
                    selectedAdapter.clearData();

                    mCommentsDialog.dismiss();
                    getPresenter().getOssList(1, 1, "");


                } else {
                    // Text-only path: the post is sent directly, and no check is made for empty
                    // text. The text is read into the map before it is cleared.
                    Log.e("targetId" + commentsId + "自己");
                    if (mcommentsType.equals("回复")) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("targetId", commentsId);
                        param.put("content", mCommEdit.getText().toString());
                        param.put("Authorization", "");
                        getPresenter().setComments(param);
                        mCommEdit.getText().clear();
                        mCommentsDialog.dismiss();
                    } else {
                        Map<String, Object> param = new HashMap<>();
                        param.put("videoId", videoId);
                        param.put("content", mCommEdit.getText().toString());
                        param.put("Authorization", "");
                        getPresenter().setComments(param);
                        mCommEdit.getText().clear();
                        mCommentsDialog.dismiss();
                    }

                }


            }
        });

    }

    /**
     * false clears the text and closes the compose dialog; true does nothing. The null checks
     * cover calls made before the delayed build.
     */
    public void SoftInputMode(boolean show) {
        if (!show) {
            if (mCommEdit != null && mCommentsDialog != null) {
                mCommEdit.getText().clear();
                mCommentsDialog.dismiss();

            }

        }
    }

    /**
     * Must be called before any top-level post or reload, since videoId is used by both.
     */
    public void VideoId(int videoId) {
        this.videoId = videoId;
        getPresenter().getCommentsList(this.videoId);

    }

    /**
     * Created on first use with the activity current at that moment.
     */
    @Override
    public CommentsContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new CommentsPresenter(this, getActivity());
        }
        return mPresenter;
    }

    @Override
    public void onCommentsList(CommentsList commentsList) {
        // getList() must not be null, and this log line runs outside the try. The label shows the
        // size of the loaded list; for example, 5 entries give "5条评论".
        Log.e("评论列表" + commentsList.getList().size());
        if (commentsList.getList().size() > 0) {
            mnodataView.setVisibility(View.GONE);
        } else {
            mnodataView.setVisibility(View.VISIBLE);
        }
        try {

            mCommenstCount.setText(String.valueOf(commentsList.getList().size()) + "条评论");
            commentsAdapter.setData(commentsList.getList());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The response must hold a "data" object with accessKeyId, accessKeySecret and securityToken.
     * A missing key throws inside the try, so nothing is uploaded or posted. The comment is
     * inserted into the list before the upload starts; a failed upload reloads the list without it.
     */
    @Override
    public void onOssList(String ossList) {
        Log.e("oss");
        try {
            JSONObject jsonObject = new JSONObject(ossList);
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");

                // The video branch needs localVideoBean, which only a video result in
                // onActivityResult sets.
                if (publishType.equals("video")) {
                    //发布视频评论
                    CommentsBean commentsBean = new CommentsBean();
                    commentsBean.setUsername("");
                    commentsBean.setContent(mCommEdit.getText().toString());
                    CommVideo commVideo = new CommVideo();
                    commVideo.setvUrl(localVideoBean.getPath());
                    commVideo.setvIcon(localVideoBean.getCover());
                    commVideo.setW(localVideoBean.getWidth());
                    commVideo.setH(localVideoBean.getHeight());
                    commentsBean.setVideos(commVideo);
                    commentsAdapter.insertData(commentsBean);
                    initAliUpload(data.getString("accessKeyId"),
                            data.getString("accessKeySecret"),
                            data.getString("securityToken"),
                            "xmai"
                    );


                } else {
                    //发布图片评论
                    List<CommIcons> commIcons = new ArrayList<>();
                    // Each selected image becomes an icon with its local path, and with width and
                    // height stored as strings.
                    for (int j = 0; j < selectedMedia.size(); j++) {
                        CommIcons commIcon = new CommIcons();
                        commIcon.setUrl(selectedMedia.get(j).getPath());
                        commIcon.setW(String.valueOf(selectedMedia.get(j).getWidth()));
                        commIcon.setH(String.valueOf(selectedMedia.get(j).getHeight()));
                        commIcons.add(commIcon);


                    }
                    selectedIcons = commIcons;
                    CommentsBean commentsBean = new CommentsBean();
                    commentsBean.setUsername("");
                    commentsBean.setContent(mCommEdit.getText().toString());
                    commentsBean.setImages(selectedIcons);
                    commentsAdapter.insertData(commentsBean);
                    initAliUploadImg(data.getString("accessKeyId"),
                            data.getString("accessKeySecret"),
                            data.getString("securityToken"),
                            "xmai");


                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComments(Object data) {
        // A successful post resets both modes, the selection, the text and the media buttons, then
        // reloads the list after 200 ms.
        ToastUtil.showToast(getActivity(), "发布成功");
        publishType = "";
        mcommentsType = "";
        // Setting the flag here lets a later resume reopen the compose dialog without another
        // button press.
        resumeType = true;
        selectedMedia.clear();
        mCommEdit.getText().clear();
        mMediaLayout.setBackgroundColor(Color.parseColor("#00000000"));
        mPicture.setClickable(true);
        mVideo.setClickable(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().getCommentsList(videoId);
            }
        },200);
    }

    /**
     * The counter restarts for each batch. The callback compares it with selectedMedia.size(), so
     * selectedMedia must not change while an upload is running.
     */
    private void initAliUploadImg(String accesskeyid, String accesskeysecret, String securitytoken, String bucketname) {
        AliUploadImage upload = new AliUploadImage(accesskeyid, accesskeysecret, securitytoken, bucketname);
        // 每次上传重新计数已完成的图片
        uploadedCount = 0;
        upload.setOnUploadCallback(new AliUploadImage.OnUploadCallback() {
            @Override
            public void onProgress(int current, long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String url) {
                uploadedCount += 1;
                // The comment is posted once, only when every image has reported success. If any
                // image fails, the count never reaches the size and nothing is sent (onFailure
                // tells the user).
                if (uploadedCount == selectedMedia.size()) {
                    if (mcommentsType.equals("回复")) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("targetId", commentsId);
                        // The url passed to onSuccess is not kept; the images field is built from
                        // selectedMedia.
                        param.put("images", AliUploadJsonHelp.getJson(selectedMedia));
                        param.put("content", mCommEdit.getText().toString());
                        param.put("Authorization", "");
                        getPresenter().setComments(param);
                    } else {
                        Map<String, Object> param = new HashMap<>();
                        param.put("videoId", videoId);
                        param.put("images", AliUploadJsonHelp.getJson(selectedMedia));
                        param.put("content", mCommEdit.getText().toString());
                        param.put("Authorization", "");
                        getPresenter().setComments(param);
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                // the user is told, and the reload drops the comment shown before the upload
                ToastUtil.showToast(getActivity(), "发布失败");
                getPresenter().getCommentsList(videoId);
            }
        });
        upload.startUpload(selectedMedia);
    }

    /**
     * Shared video callback. A success posts the uploaded url and cover with the text, a failure
     * tells the user and reloads the list, and progress is only logged.
     */
    private AliUploadVideo.OnUploadCallback onUploadCallback = new AliUploadVideo.OnUploadCallback() {
        @Override
        public void onProgress(int progress, long uploadedSize, long totalSize) {

            Log.e("进度条" + progress);
        }

        @Override
        public void onSuccess(String url, String cover) {
            Log.e("成功视频");
            if (mcommentsType.equals("回复")) {
                Map<String, Object> param = new HashMap<>();
                param.put("targetId", commentsId);
                param.put("videos", AliUploadJsonHelp.getVideoJson(url, localVideoBean, cover));
                param.put("content", mCommEdit.getText().toString());
                param.put("Authorization", "");
                getPresenter().setComments(param);
            } else {
                Map<String, Object> param = new HashMap<>();
                param.put("videoId", videoId);
                param.put("videos", AliUploadJsonHelp.getVideoJson(url, localVideoBean, cover));
                param.put("content", mCommEdit.getText().toString());
                param.put("Authorization", "");
                getPresenter().setComments(param);
            }
        }


        // An error here shows nothing and does not reload, so the locally inserted comment stays
        // in the list.
        @Override
        public void onError(String objectKey, String url) {
        }

        @Override
        public void onFailure(String url) {
            ToastUtil.showToast(getActivity(), "发布失败");
            getPresenter().getCommentsList(videoId);
        }
    };

    private void initAliUpload(String accesskeyid, String accesskeysecret, String securitytoken, String bucketname) {
        AliUploadVideo upload = new AliUploadVideo(accesskeyid, accesskeysecret, securitytoken, bucketname);
        upload.setOnUploadCallback(onUploadCallback);
        // The cover comes from the picked video and is set before the upload starts.
        upload.setImage(localVideoBean.getCover());

        upload.startFirstUpload(localVideoBean.getPath());
    }

    private void pickPhoto(int imageNumber) {

        // Multiple selection from zero up to the given number of images, started from the host
        // activity with CHOOSE_REQUEST; camera, crop and compression are off, and GIFs are
        // allowed.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(imageNumber)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)
                .compress(false)
                .glideOverride(160, 160)
                .isGif(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        ((Activity) getContext()).overridePendingTransition(R.anim.dialog_in_from_right, R.anim.no_anim);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        Log.e("31212312");
        Activity context = (Activity) getContext();
        // Picked images are appended to selectedMedia, so repeated picks add up. Video is disabled so
        // that one comment never mixes images and video.
        if (resultCode == context.RESULT_OK) {
            publishType = "picture";
            mVideo.setClickable(false);
            Log.e("图拍呢");
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> coverList = PictureSelector.obtainMultipleResult(data);
                selectedMedia.addAll(coverList);

                // selectedMedia can only be empty here when the picker returned nothing and there was
                // no earlier selection.
                if (selectedMedia.size() == 0) {
                    selectedAdapter.setData(selectedMedia);
                } else if (selectedMedia.size() > 0) {
                    selectedAdapter.addData(coverList);
                }
            }

        } else if (resultCode == 4) {

            mPicture.setClickable(false);
            publishType = "video";

            // A video replaces any earlier images, so selectedMedia then holds one entry, the
            // video's path.
            selectedMedia.clear();
            localVideoBean = (LocalVideoBean) data.getSerializableExtra("video");
            Log.e("本地视频" + localVideoBean.getPath());
            List<LocalMedia> localMediasList = new ArrayList<>();
            LocalMedia media = new LocalMedia();
            media.setPath(localVideoBean.getPath());
            localMediasList.add(media);
            selectedMedia.addAll(localMediasList);
            selectedAdapter.setData(selectedMedia);

        }
    }

    /**
     * Left empty; the presenter is only created through getPresenter.
     */
    @Override
    public void setPresenter(CommentsContract.Presenter presenter) {

    }

    @Override
    public void loadFinish() {

    }

    /**
     * A failed request or lost network leaves the sheet as it is; no message is shown from these
     * callbacks.
     */
    @Override
    public void oCommFailure() {

    }

    @Override
    public void onNoNetWork() {

    }

    /**
     * Scrolling to the end loads nothing more; the whole list comes from getCommentsList.
     */
    @Override
    public void onLoad() {

    }

    @Override
    public void oCommNoMore() {

    }
}
