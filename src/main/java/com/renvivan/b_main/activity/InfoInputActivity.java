/*
 * Edits one profile text field and sends the change to the server. A caller starts it through
 * startInfoInputActivity with a title and the current value, and onCreate shows both. The editor
 * button builds a parameter map from the typed text and the other fields of the stored UserEntity,
 * then hands it to the presenter. The presenter answers through oUpdateFailure or onUpdateVBack,
 * both of which close the loading dialog; on success the returned entity is saved and the screen
 * closes.
 */
package com.renvivan.b_main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.widget.dialog.FullScreenDialog;
import com.renvivan.b_main.R;
import com.renvivan.b_main.contract.mine.UpdateContract;
import com.renvivan.b_main.presenter.mine.UpdatePresenter;

import java.util.HashMap;
import java.util.Map;

public class InfoInputActivity extends BaseActivity implements UpdateContract.View, View.OnClickListener {

    @BindView(R.id.info_input)
    EditText mInputText;
    @BindView(R.id.input_title)
    TextView input_title;

    UpdateContract.Presenter mPresenter;
    FullScreenDialog fullScreenDialog;
    String value;
    String name;


    /**
     * The title string also selects the field. onClick compares it against three fixed titles to
     * decide which field the typed text replaces, so callers must pass one of those exact strings.
     */
    public static void startInfoInputActivity(Context context, String type, String value) {
        Intent intent = new Intent(context, InfoInputActivity.class);
        intent.putExtra("name", type);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_input);

        fullScreenDialog = new FullScreenDialog(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        value = intent.getStringExtra("value");
        input_title.setText(name);
        mInputText.setText(value);
        // value is null when the extra was not passed, so the cursor is moved to the end of the
        // text only when there is text to measure.
        if (value != null) {
            mInputText.setSelection(value.length());
        }
    }

    @Override
    @OnClick({R.id.showDraw, R.id.editor})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.showDraw) {
            finish();
        } else if (id == R.id.editor) {
            // Empty input shows a prompt toast and sends nothing, so no request starts and the
            // dialog stays hidden.
            if (TextUtils.isEmpty(mInputText.getText())) {
                ToastUtil.showToast(this, "请输入");
                return;
            }
            fullScreenDialog.show();
            UserEntity entity = UserShared.getInstance().getUserData();
            Map<String, Object> params = new HashMap<>();
            // Each matching title sends username, area and userNumber together. The edited field
            // comes from the trimmed input and the other two come from stored data, with a null
            // area sent as an empty string. A title that matches none of the three leaves only
            // userIcon in the map.
            if (name.equals("设置昵称")) {
                params.put("username", mInputText.getText().toString().trim());
                params.put("area", entity.getArea() == null ? "" : entity.getArea());
                params.put("userNumber", entity.getUserNumber());
            } else if (name.equals("设置衣万号")) {
                params.put("userNumber", mInputText.getText().toString().trim());
                params.put("username", entity.getUsername());
                params.put("area", entity.getArea() == null ? "" : entity.getArea());
            } else if (name.equals("设置地区")) {
                params.put("area", mInputText.getText().toString().trim());
                params.put("username", entity.getUsername());
                params.put("userNumber", entity.getUserNumber());
            }
            params.put("userIcon", entity.getUserIcon());
            getPresenter().setUpdate(params);
        }
    }

    @Override
    public void setPresenter(UpdateContract.Presenter presenter) {

    }

    /**
     * The presenter is created on first use and then reused, so clicks and callbacks share one
     * instance.
     */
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
     * Saving the returned entity lets PersonalActivity show the new value after this screen
     * finishes, because it rereads stored data in onRestart.
     */
    @Override
    public void onUpdateVBack(UserEntity entity) {
        fullScreenDialog.dismiss();
        ToastUtil.showToast(this, "更新成功");
        UserShared.getInstance().saveUserData(entity);
        finish();
    }

    @Override
    public void onOssVBack(String result) {

    }

    @Override
    public void onNoNetWork() {

    }
}
