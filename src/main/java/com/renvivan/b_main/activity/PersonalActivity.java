/*
 * Shows the stored user's avatar, nickname, userNumber and area, and lets each one be changed.
 * Text fields are edited in InfoInputActivity, and initData rereads stored data on create and on
 * restart to show the result. An avatar change runs as a chain: the picker result becomes a file
 * path for PortraitEditorActivity, and the editor's result is previewed and triggers getOss.
 * onOssVBack then starts an AliUploadImage upload, and its onSuccess sends the new icon URL
 * through setUpdate, whose success saves the returned user. portraitFilePath carries the edited
 * file from the editor result to the upload.
 */
package com.renvivan.b_main.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.activity.PortraitEditorActivity;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_common.widget.ActionSheetDialog;
import com.renvivan.b_common.widget.dialog.FullScreenDialog;
import com.renvivan.b_common.widget.oss.AliUploadImage;
import com.renvivan.b_main.R;
import com.renvivan.b_main.contract.mine.UpdateContract;
import com.renvivan.b_main.presenter.mine.UpdatePresenter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonalActivity extends BaseActivity implements UpdateContract.View, View.OnClickListener {

    @BindView(R.id.roundImageView)
    SimpleDraweeView mUserHeadIcon;
    @BindView(R.id.per_nickname_view)
    TextView nickNameView;
    @BindView(R.id.per_ywan_number_view)
    TextView numberView;
    @BindView(R.id.per_area_view)
    TextView areaView;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult: 0 for the
     * image picker and 1 for the portrait editor.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 0;
    private static final int REQUEST_PORTRAIT_EDITOR = 1;
    private static final int REQUEST_PORTRAIT_INPUT = 3;

    UpdateContract.Presenter mPresenter;
    FullScreenDialog fullScreenDialog;
    UserEntity entity;
    /**
     * Set from the editor result's "picturePath" extra and read when the upload starts, so it must
     * be set before onOssVBack arrives.
     */
    private String portraitFilePath = "";
    private AliUploadImage aliUploadImage;

    public static void startPerDataActivity(Context context) {
        Intent intent = new Intent(context, PersonalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perdata);
        fullScreenDialog = new FullScreenDialog(this);
        initView();
        initData();

    }

    /**
     * Back from InfoInputActivity: shows what it saved. (It runs before a picked avatar's result,
     * so the cropped preview set there stays.)
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    private void initData() {
        // entity is read here, in onCreate and onRestart. The labels and the values passed to
        // InfoInputActivity reflect the stored user data.
        entity = UserShared.getInstance().getUserData();
        nickNameView.setText(entity.getUsername());
        numberView.setText(entity.getUserNumber());
        areaView.setText(entity.getArea());
        UIUtils.loadImage(mUserHeadIcon, entity.getUserIcon());
    }

    /**
     * per_icon_layout opens the picker directly, while the avatar image first shows a one-item
     * sheet that leads to the same picker. The three text rows pass their current stored value, so
     * the input screen opens prefilled.
     */
    @Override
    @OnClick({R.id.showDraw, R.id.per_icon_layout, R.id.roundImageView, R.id.per_nickname, R.id.per_area, R.id.per_ywan_number})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.showDraw) {
            finish();
        } else if (id == R.id.per_icon_layout) {
            selectImage();
        } else if (id == R.id.roundImageView) {
            setIcon();
        } else if (id == R.id.per_nickname) {
            InfoInputActivity.startInfoInputActivity(this, "设置昵称", entity.getUsername());
        } else if (id != R.id.editor) {
            if (id == R.id.per_ywan_number) {
                InfoInputActivity.startInfoInputActivity(this, "设置衣万号", entity.getUserNumber());
            } else if (id == R.id.per_area) {
                InfoInputActivity.startInfoInputActivity(this, "设置地区", entity.getArea());
            }
        }
    }

    /**
     * Builds a sheet whose single item calls selectImage.
     */
    private void setIcon() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("我的相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectImage();
                            }
                        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                try {
                    // The picked URI is resolved to a file path through the MediaStore DATA
                    // column; when the query returns no row, the URI's own path is used instead.
                    // Either way the editor starts only for a non-empty path, and any exception
                    // here drops the pick.
                    Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA},
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        if (!TextUtils.isEmpty(filePath))
                            PortraitEditorActivity.startPortraitForResult(this, REQUEST_PORTRAIT_EDITOR, filePath);
                        cursor.close();
                    } else {
                        String filePath = data.getData().getPath();
                        if (!TextUtils.isEmpty(filePath))
                            PortraitEditorActivity.startPortraitForResult(this, REQUEST_PORTRAIT_EDITOR, filePath);
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            } else if (requestCode == REQUEST_PORTRAIT_EDITOR) {
                // The dialog shown here stays up through the credential request and the upload,
                // and onUploadCallback dismisses it.
                fullScreenDialog.show();
                portraitFilePath = data.getStringExtra("picturePath");

                // The edited image is decoded once for the on-screen preview, and the stream is
                // closed right after. The upload later reads the same file by its path.
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(portraitFilePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mUserHeadIcon.setImageBitmap(bitmap);
                // Upload credentials are requested only after the preview is set; the presenter
                // answers through onOssVBack.
                getPresenter().getOss();

            }
        }
    }

    public void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    @Override
    public void setPresenter(UpdateContract.Presenter presenter) {

    }

    @Override
    public UpdateContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new UpdatePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void oUpdateFailure() {
        fullScreenDialog.dismiss();
        ToastUtil.showToast(this, "更新失败");
    }

    @Override
    public void onUpdateNoMore() {

    }

    /**
     * The screen stays open here because the dialog was already dismissed in onSuccess. The
     * preview already shows the new bitmap, and the text labels refresh at the next initData.
     */
    @Override
    public void onUpdateVBack(UserEntity entity) {
        ToastUtil.showToast(this, "更新成功");
        UserShared.getInstance().saveUserData(entity);
    }

    /**
     * An upload starts only when the reply has a "data" object holding all three credential keys.
     * Any parse error, including a missing key, is caught and no upload starts.
     */
    @Override
    public void onOssVBack(String result) {
        try {
            JSONObject mJSONObject = new JSONObject(result);
            if (mJSONObject.has("data")) {
                JSONObject object = mJSONObject.getJSONObject("data");
                String accessKeyId = object.getString("accessKeyId");
                String accessKeySecret = object.getString("accessKeySecret");
                String securityToken = object.getString("securityToken");
                initAliUpload(accessKeyId, accessKeySecret, securityToken, "example-bucket");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onSuccess sends the same map shape as InfoInputActivity: stored username, area (a null area
     * sent as an empty string) and userNumber, with the uploaded URL as userIcon. The outcome of
     * that update arrives through onUpdateVBack or oUpdateFailure.
     */
    private AliUploadImage.OnUploadCallback onUploadCallback = new AliUploadImage.OnUploadCallback() {
        @Override
        public void onSuccess(String url) {
            fullScreenDialog.dismiss();
            UserEntity entity = UserShared.getInstance().getUserData();
            Map<String, Object> params = new HashMap<>();
            params.put("username", entity.getUsername());
            params.put("userIcon", url);
            params.put("area", entity.getArea() == null ? "" : entity.getArea());
            params.put("userNumber", entity.getUserNumber());
            getPresenter().setUpdate(params);
        }

        @Override
        public void onFailure(String error) {
            fullScreenDialog.dismiss();
            ToastUtil.showToast(PersonalActivity.this, "更新失败");
        }

        @Override
        public void onProgress(int progress, long currentSize, long totalSize) {

        }
    };

    /**
     * A new uploader is built for each credential reply. The callback is attached before
     * startFirstUpload, so the upload's result reaches onUploadCallback.
     */
    private void initAliUpload(String accessKeyId, String accessKeySecret, String securityToken, String bucketName) {
        aliUploadImage = new AliUploadImage(accessKeyId, accessKeySecret,
                securityToken, bucketName);
        aliUploadImage.setOnUploadCallback(onUploadCallback);
        aliUploadImage.startFirstUpload(portraitFilePath);
    }

    private void initView() {

    }

    @Override
    public void onNoNetWork() {

    }


}
