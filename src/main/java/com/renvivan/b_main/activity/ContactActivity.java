/*
 * Shows the contact screen, tints the status bar on Lollipop and later, and closes when the
 * showDraw view is tapped; the click reaches onClick through the listener set by
 * ContactActivity_ViewBinding.
 */
package com.renvivan.b_main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_main.R;

public class ContactActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Opens the screen with an explicit intent that carries no extras.
     */
    public static void startContactActivity(Context context){
        Intent intent = new Intent(context,ContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        // setStatusBarColor exists only from API 21, and the window must draw system bar
        // backgrounds for the color to show; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

    }

    @Override
    @OnClick(R.id.showDraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.showDraw:
                finish();
                break;
            default:
                break;
        }
    }

}
