/*
 * Inflates its layout into itself and shows a spinner and a text line according to its state.
 * Every state except Normal makes the whole footer visible, and only Loading shows the spinner. It
 * starts in Normal, hidden, so adding it to a list shows nothing until setState picks another
 * state.
 */
package com.renvivan.b_common.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvivan.b_common.R;

/**
 * 列表底部的加载状态条：加载中转圈，到底/网络错误显示一行字。
 */
public class LoadingFooter extends FrameLayout {

    public enum State {
        Normal,        // 不显示
        TheEnd,        // 没有更多了
        Loading,       // 加载中
        NetWorkError   // 网络异常，点击重试
    }

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingFooter(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout as children, which is why the
        // findViewById calls below succeed.
        inflate(context, R.layout.layout_loading_footer, this);
        progressBar = findViewById(R.id.loading_footer_progress);
        textView = findViewById(R.id.loading_footer_text);
        setState(State.Normal);
    }

    public void setState(State state) {
        switch (state) {
            case Loading:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                textView.setText("正在加载...");
                break;
            case TheEnd:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText("没有更多了");
                break;
            // Only changes the text; RecyclerViewStateUtils attaches the retry click handler.
            case NetWorkError:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText("网络异常，点击重试");
                break;
            // Normal lands here; the text and spinner keep their last values, unseen because the
            // whole footer is gone.
            default:
                setVisibility(GONE);
                break;
        }
    }
}
