/*
 * Shows a settings screen for one user, displaying the name passed in the launch intent. The
 * delete button is hidden when the passed user id matches the stored id of the current user. A
 * click on set_note opens NoteActivity with the same user id and name, which pre-fills the note
 * input.
 */
package com.renvivan.b_user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.widget.dialog.FullScreenDialog;
import com.renvivan.b_user.R;
import com.renvivan.b_user.R2;

public class SetUserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.per_nickname_view)
    TextView per_nickname_view;
    @BindView(R2.id.delete)
    Button button;
    String name;
    String userId;
    FullScreenDialog fullScreenDialog;

    /**
     * The extra keys must match the ones onCreate reads with getStringExtra.
     */
    public static void startSetUserActivity(Context context, String userId, String name) {
        Intent intent = new Intent(context, SetUserActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set);
        fullScreenDialog = new FullScreenDialog(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        userId = intent.getStringExtra("userId");
        per_nickname_view.setText(name);
        // 查看自己时隐藏按钮
        if (userId.equals(UserShared.getInstance().getUserId())){
            // GONE also removes the button's space from the layout, unlike INVISIBLE.
            button.setVisibility(View.GONE);
        }else {
            // Visibility is set in both branches, so the result does not depend on the default in
            // the layout.
            button.setVisibility(View.VISIBLE);
        }

    }

    @Override
    @OnClick({R2.id.set_note, R2.id.delete})
    public void onClick(View view) {
        if (view.getId() == R.id.set_note) {
            // The current userId and name are forwarded, so the note screen starts with the name
            // shown here.
            NoteActivity.startNoteActivity(this, userId, name);
        } else if (view.getId() == R.id.delete) {
        }
    }


}
