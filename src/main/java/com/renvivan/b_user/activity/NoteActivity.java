/*
 * Lets the user edit a note for another user, starting from the name passed in the launch intent.
 * A click on the editor view shows a blocking full-screen dialog and hands the user id and trimmed
 * input to the presenter. The presenter answers through the contract callbacks: onNoteVBack closes
 * the dialog and the screen, and onNoteFailure closes the dialog and keeps the screen open. The
 * presenter is created lazily the first time it is needed.
 */
package com.renvivan.b_user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.widget.dialog.FullScreenDialog;
import com.renvivan.b_user.R;
import com.renvivan.b_user.R2;
import com.renvivan.b_user.contract.NoteContract;
import com.renvivan.b_user.entity.UserNoteEntity;
import com.renvivan.b_user.presenter.NotePresenter;

public class NoteActivity extends BaseActivity implements View.OnClickListener, NoteContract.View {

    @BindView(R2.id.info_input)
    EditText info_input;
    String name;
    String userId;
    FullScreenDialog fullScreenDialog;

    /**
     * The extra keys "userId" and "name" must match the ones onCreate reads back, or the fields
     * end up null.
     */
    public static void startNoteActivity(Context context, String userId, String name) {
        Intent intent = new Intent(context, NoteActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    private NoteContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_input);
        // The dialog is built once here, so onClick and both result callbacks share the same
        // instance.
        fullScreenDialog = new FullScreenDialog(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        userId = intent.getStringExtra("userId");
        // The input starts out holding the passed name, so an unchanged submit sends that name as
        // the note.
        info_input.setText(name);


    }

    @Override
    @OnClick({R2.id.editor})
    public void onClick(View view) {
        // The dialog stays up until onNoteVBack or onNoteFailure dismisses it. The text is
        // trimmed, so blank input is sent as an empty string.
        if (view.getId() == R.id.editor) {
            //弹出FullScreenDialog
            fullScreenDialog.show();
            //调用presenter中的设置备注接口
            getPresenter().setNote(userId, info_input.getText().toString().trim());
        }
    }


    @Override
    public void setPresenter(NoteContract.Presenter presenter) {

    }

    @Override
    public NoteContract.Presenter getPresenter() {
        // The presenter is built on first use and reused after that, so repeated clicks go through
        // one presenter instance.
        if (mPresenter == null) {
            mPresenter = new NotePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onNoteVBack(UserNoteEntity userNoteEntity) {
        // The dialog is dismissed before finish() so it is not left attached to a closing window.
        fullScreenDialog.dismiss();
        finish();
    }

    @Override
    public void onNoteFailure() {
        fullScreenDialog.dismiss();
        // The screen stays open on failure, so the user can change the text and click again.
        ToastUtil.showToast(this, "设置失败");
    }

    @Override
    public void onNoteNoMore() {

    }
}
