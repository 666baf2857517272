/*
 * Lists saved downloads in a LoadRecyclerView, reading all entries from DownDataManager when the
 * screen is created, and shows a no-data text when there are none. It also sets the video player's
 * orientation statics for fullscreen and normal modes and tints the status bar on Lollipop and
 * later. It closes on the showdraw click wired by DownActivity_ViewBinding.
 */
package com.renvivan.b_main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.db.manager.DownDataManager;
import com.renvivan.b_common.entity.MultimediaInfo;
import com.renvivan.b_common.plugin.QmzbVideoPlayer;
import com.renvivan.b_common.view.LoadRecyclerView;
import com.renvivan.b_main.R;
import com.renvivan.b_main.adapter.mine.DownAdapter;

import java.util.List;

public class DownActivity extends BaseActivity implements View.OnClickListener,LoadRecyclerView.LoadListener {

    public static void startDownActivity(Context context) {
        Intent intent = new Intent(context, DownActivity.class);
        context.startActivity(intent);
    }

    LinearLayoutManager linearLayoutManager;

    @BindView(R.id.recycler_view)
    LoadRecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    TextView mnodataView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // 全屏时横屏
        QmzbVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // 普通模式竖屏
        QmzbVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // initView dereferences mRecyclerView and mnodataView, so both must already be bound when
        // it runs.
        initView();

    }

    /**
     * Registers this activity for the recycler's load and load-finished events, and lists the
     * saved downloads.
     */
    private void initView() {
        mRecyclerView.setLoadListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The list is read once, on the main thread during creation, and must not be null because
        // isEmpty is called on it; with zero saved entries the no-data text becomes visible over
        // an empty adapter.
        List<MultimediaInfo> downList = DownDataManager.getInstance(this).getAllDown();
        mRecyclerView.setAdapter(new DownAdapter(this, downList));
        mnodataView.setVisibility(downList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoad() {


    }

    @Override
    public void loadFinish() {
    }

    @Override
    @OnClick(R.id.showdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.showdraw:
                finish();
                break;
            default:
                break;
        }
    }

}
