/*
 * Singleton helpers that check whether a touch fell outside a view and show the soft keyboard for
 * an EditText.
 */
package com.renvivan.b_common.utils.edit;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入相关的帮助方法，通过 INSTANCE 调用。
 */
public class EditHelper {

    public static final EditHelper INSTANCE = new EditHelper();

    private EditHelper() {
    }

    /**
     * 触点落在 view 之外时返回 true（用来点外面收起浮层）
     */
    public boolean isShouldUpView(View view, MotionEvent event) {
        // A null view counts as a touch inside, so nothing gets dismissed.
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Compares raw screen coordinates with the view's on-screen bounds, edges included: a
        // 200x50 view at (0,100) contains (200,150) but not (201,150).
        boolean inside = x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
        return !inside;
    }

    /**
     * 输入框获取焦点并弹出软键盘；界面还没显示时等 view 挂上窗口再弹
     */
    public void showSoftInputFromWindow(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Focus is requested at once, but the keyboard request is queued on the view so it runs
        // after the view is attached.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}
