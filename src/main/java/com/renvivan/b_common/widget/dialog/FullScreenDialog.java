/*
 * Dialog using the full-screen style and loading layout. Outside touches don't cancel it, so only
 * back or dismiss() closes it.
 */
package com.renvivan.b_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.renvivan.b_common.R;

/**
 * 全屏加载遮罩：盖住整个界面、中间转圈，请求完成后由调用方 dismiss()。
 * 返回键可以关掉它，点遮罩不会。
 */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        setContentView(R.layout.dialog_full_screen);
        setCanceledOnTouchOutside(false);
    }
}
