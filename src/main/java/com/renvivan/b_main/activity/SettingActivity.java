/*
 * Settings screen with a cache size display and a clear action, logout, and an update check.
 * onCreate shows the cache size and builds the update dialog once. The update check depends on an
 * "ISUPLOADURL" string in mSharePreferenceUtil: the dialog is shown only when that string is
 * non-empty, and its update button passes the URL to UpdateService. Logout clears stored user data
 * and saved credentials, then routes to the login screen.
 */
package com.renvivan.b_main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.widget.DataCleanManager;
import com.renvivan.b_main.R;
import com.renvivan.b_main.service.UpdateService;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cacht_view)
    TextView mcacheView;
    @BindView(R.id.version_name)
    TextView mVersionView;
    @BindView(R.id.new_updata)
    ImageView new_update;
    @BindView(R.id.setting_login_out)
    Button loginOut;
    private Dialog mUploadDialog;

    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        // If measuring the cache fails, the exception is only printed and the label keeps its
        // layout text.
        try {
            mcacheView.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version label is always set to an empty string.
        mVersionView.setText("");
        init();
    }

    /**
     * The null check makes init build the dialog at most once per instance. onClick calls
     * mUploadDialog.show() without a check, so it relies on init having run in onCreate.
     */
    private void init() {
        if (mUploadDialog == null) {

            mUploadDialog = new Dialog(SettingActivity.this, R.style.time_dialog);
            mUploadDialog.setCancelable(true);
            // Android requires window features to be requested before content is set, so this must
            // come before setContentView.
            mUploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mUploadDialog.setContentView(R.layout.dialog_upload);
            Window window = mUploadDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager windowManager = (WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams dialogParams = window.getAttributes();
            window.setAttributes(dialogParams);
            Button updateButton = (Button) mUploadDialog.findViewById(R.id.main_upload);
            TextView laterView = (TextView) mUploadDialog.findViewById(R.id.main_upload_late);
            laterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUploadDialog.dismiss();
                }
            });
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read when the button is pressed rather than when the dialog is
                    // built, so the current stored value is used; it reaches UpdateService under
                    // the "apkurl" extra.
                    mUploadDialog.dismiss();
                    Intent intent = new Intent(SettingActivity.this, UpdateService.class);
                    intent.putExtra("apkurl", mSharePreferenceUtil.getString("ISUPLOADURL"));
                    startService(intent);
                }
            });
        }
    }

    @OnClick({R.id.showDraw, R.id.setting_login_out, R.id.cleancache_layout, R.id.inspectupdata_layout})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.showDraw) {
            finish();
        } else if (id == R.id.setting_login_out) {
            // Local user data and the saved phone and password are cleared before routing to the
            // login screen with its task cleared, which ends this activity and the main screen below it.
            UserShared.getInstance().logout();
            mSharePreferenceUtil.setString("YWANMOBILE", "");
            mSharePreferenceUtil.setString("YWANADMINE", "");
            ARouter.getInstance().build("/login/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            finish();
        } else if (id == R.id.cleancache_layout) {
            try {
                // The label is set to "0K" and the toast shown only if clearAllCache does not throw.
                DataCleanManager.clearAllCache(this);
                mcacheView.setText("0K");
                ToastUtil.showToast(this, "清除完成");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.inspectupdata_layout) {
            // A missing or empty URL means there is no update: a toast is shown instead of the
            // dialog.
            if (TextUtils.isEmpty(mSharePreferenceUtil.getString("ISUPLOADURL"))) {
                ToastUtil.showToast(this, "已是最新版本");
                return;
            }
            mUploadDialog.show();
        }
    }
}
