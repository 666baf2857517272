/*
 * Registration screen for the phone number passed in the launching intent, where the user enters a
 * name and password and may pick a portrait. Picking goes through the gallery and then
 * PortraitEditorActivity, whose returned path is kept in portraitFilePath and previewed. On submit
 * without a portrait, the presenter registers at once with an empty icon. With a portrait, the
 * presenter first fetches upload credentials, onOssVBack starts an AliUploadImage upload, and its
 * success callback registers with the uploaded URL. A successful registration saves the user,
 * starts MqttService, opens the main route and closes this screen a second later, and a
 * full-screen dialog covers the wait.
 */
package com.renvivan.b_login.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.activity.PortraitEditorActivity;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.widget.ActionSheetDialog;
import com.renvivan.b_common.widget.dialog.FullScreenDialog;
import com.renvivan.b_common.widget.oss.AliUploadImage;
import com.renvivan.b_login.R;
import com.renvivan.b_login.R2;
import com.renvivan.b_login.contract.LoginContract;
import com.renvivan.b_login.presenter.LoginPresenter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *  注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, LoginContract.View {
    /**
     * Request codes: the gallery pick result is handled under 0 and the portrait editor result
     * under 1.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 0;
    private static final int REQUEST_PORTRAIT_EDITOR = 1;
    private static final int REQUEST_PORTRAIT_INPUT = 3;
    @BindView(R2.id.roundImageView)
    SimpleDraweeView roundImageView;
    @BindView(R2.id.add_view)
    TextView add_view;
    @BindView(R2.id.register)
    Button register;
    @BindView(R2.id.user_name)
    EditText nameText;
    @BindView(R2.id.user_password)
    EditText passwordText;
    @BindView(R2.id.mobile)
    TextView mobile;
    /**
     * An empty string means no portrait was chosen. onClick tests for exactly "" to choose between
     * registering directly and uploading first. The value is set only from the editor result.
     */
    private String portraitFilePath = "";

    FullScreenDialog fullScreenDialog;



    /**
     * A new instance is created for every credentials response, and it carries onUploadCallback.
     */
    private AliUploadImage aliUploadImage;

    LoginContract.Presenter mPresenter;

    /**
     * @param activity   context
     */
    public static void startRegisterActivity(Context activity,String num) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // The key "phone" must match the one onCreate and onClick read back.
        intent.putExtra("phone",num);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The register map later reads the phone from this view's text, not from the intent.
        mobile.setText(getIntent().getStringExtra("phone"));
        fullScreenDialog = new FullScreenDialog(this);

    }

    /**
     * 点击事件
     *
     * @param view 视图组件
     */
    @OnClick({R2.id.register, R2.id.add_icon})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.register) {
            // Both name and password must be non-empty, otherwise a toast is shown and nothing is
            // sent. The phone is not checked here.
            if (TextUtils.isEmpty(nameText.getText().toString()) ||
                    TextUtils.isEmpty(passwordText.getText().toString())){
                ToastUtil.showToast(this,"请输入");
                return;
            }
            // Phone and password are written to the inherited preference helper before any request
            // is sent, so they are stored whichever way registration ends.
            mSharePreferenceUtil.setString("YWANMOBILE", getIntent().getStringExtra("phone"));
            mSharePreferenceUtil.setString("YWANADMINE", passwordText.getText().toString());
            if (!portraitFilePath.equals("")) {
                fullScreenDialog.show();
                // With a portrait, registration waits for credentials from onOssVBack and then for
                // the upload callback.
                getPresenter().getOss();
            } else {
                fullScreenDialog.show();
                Map<String, Object> register_map = new HashMap<String, Object>();
                register_map.put("phone", mobile.getText().toString());
                register_map.put("username", nameText.getText().toString());
                register_map.put("password", passwordText.getText().toString());
                // Without a portrait, the icon is sent as an empty string.
                register_map.put("icon","");
                getPresenter().getRegister(register_map);
            }
        } else if (id == R.id.add_icon) {
            setIcon();
        }

    }


    private void setIcon(){
        // The sheet offers only the album item, and it cannot be dismissed by touching outside it.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("我的相册",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectImage();
                            }
                        })
                .show();

    }
    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
    }

    @Override
    public LoginContract.Presenter getPresenter() {
        if (null == mPresenter) mPresenter = new LoginPresenter(this);
        return mPresenter;
    }

    @Override
    public void onLoginBack(UserEntity data) {

    }

    @Override
    public void onCodeBack(Object data) {

    }

    @Override
    public void onRegisterBack(UserEntity data) {
        // The user data is saved before the service starts and the main route opens, so both can
        // see it.
        UserShared.getInstance().saveUserData(data);
        startService(new Intent(this, MqttService.class));
        ARouter.getInstance().build("/main/activity").navigation();
        // The finish is delayed one second after navigation starts.
        new Handler().postDelayed(() -> finish(), 1000L);
    }

    @Override
    public void onVerifyBack(String data) {

    }

    @Override
    public void onOssVBack(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Without a data object nothing further happens here. Invalid JSON or a missing key
            // inside data throws and reaches onLoginFailure, which dismisses the dialog and shows
            // "注册失败".
            if (jsonObject.has("data")){
                JSONObject data = jsonObject.getJSONObject("data");
                // The three credential strings from the response and the fixed bucket name "xmai"
                // build the uploader.
                initAliUpload(data.getString("accessKeyId"),
                        data.getString("accessKeySecret"),
                        data.getString("securityToken"),"xmai");
            }
        }catch (Exception e){
            e.printStackTrace();
            onLoginFailure();
        }
    }

    @Override
    public void onLoginNoMore() {

    }

    @Override
    public void onLoginFailure() {
        fullScreenDialog.dismiss();
        ToastUtil.showToast(this,"注册失败");
    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as a cancelled pick, leaves the current portrait unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //用户取消图像捕捉
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAPTURE_IMAGE:
                try {
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // Resolves the picked content URI to a file path through the MediaStore DATA
                    // column. If the query gives no row, the URI's own path is used instead.
                    // Either path, if non-empty, is opened in the portrait editor.
                    Cursor cursor = getContentResolver().query(data.getData(), filePathColumns, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                        String picturePath = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(picturePath))
                            PortraitEditorActivity.startPortraitForResult(RegisterActivity.this, REQUEST_PORTRAIT_EDITOR, picturePath);
                        cursor.close();
                    } else {
                        String picturePath = data.getData().getPath();
                        if (!TextUtils.isEmpty(picturePath))
                            PortraitEditorActivity.startPortraitForResult(RegisterActivity.this, REQUEST_PORTRAIT_EDITOR, picturePath);
                    }
                } catch (Exception e) {
                    // Any failure while resolving the path is swallowed, so no portrait is
                    // selected.
                    e.fillInStackTrace();
                }
                break;
            case REQUEST_PORTRAIT_EDITOR:
                // The editor result hides the add prompt, shows the round preview and remembers
                // the edited file path for the later upload.
                add_view.setVisibility(View.GONE);
                roundImageView.setVisibility(View.VISIBLE);
                portraitFilePath = data.getStringExtra("picturePath");
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(portraitFilePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap bitmap;
                // The preview is decoded straight from the edited file and set as a bitmap on the
                // view.
                bitmap = BitmapFactory.decodeStream(fis);
                roundImageView.setImageBitmap(bitmap);
                break;
            default:
                break;
        }
    }

    public void selectImage(){
        // The gallery picker is restricted to images, and its result comes back under
        // REQUEST_CAPTURE_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    private void initAliUpload(String accessKeyId, String accessKeySecret, String securityToken,String bucket){
        aliUploadImage = new AliUploadImage(accessKeyId,accessKeySecret,securityToken,bucket);
        aliUploadImage.setOnUploadCallback(onUploadCallback);
        // Uploads the remembered portrait file, and the result arrives through onUploadCallback.
        aliUploadImage.startFirstUpload(portraitFilePath);
    }



    private AliUploadImage.OnUploadCallback onUploadCallback = new AliUploadImage.OnUploadCallback() {
        @Override
        public void onSuccess(String url) {
            // The dialog is dismissed before registration is sent, so the register request runs
            // without it. On upload failure the dialog also goes away with a toast, and no
            // registration is attempted.
            fullScreenDialog.dismiss();
            Log.e("头像成功");
            Map<String, Object> register_map = new HashMap<String, Object>();
            register_map.put("phone", mobile.getText().toString());
            register_map.put("username", nameText.getText().toString());
            register_map.put("password", passwordText.getText().toString());
            register_map.put("icon", url);
            getPresenter().getRegister(register_map);

        }

        @Override
        public void onFailure(String errorMessage) {
            fullScreenDialog.dismiss();
            ToastUtil.showToast(RegisterActivity.this,"头像上传失败");
        }

        @Override
        public void onProgress(int currentSize, long totalSize, long progress) {
        }
    };
}
