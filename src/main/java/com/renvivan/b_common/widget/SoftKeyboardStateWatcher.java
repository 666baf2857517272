/*
 * Keyboard visibility detector that registers itself as a global layout listener when constructed.
 * On each layout pass it compares the root view's height with the bottom of the visible window
 * frame, and it notifies listeners only when the open or closed state flips.
 */
package com.renvivan.b_common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘弹出/收起：每次布局变化时比较窗口可见区域和根布局的高度，
 * 差值超过 150dp 视为键盘已弹出，差值就是键盘高度（px）。
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final View rootView;
    private final int threshold;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateWatcher(View rootView, Context context) {
        this.rootView = rootView;
        // 150dp in pixels, which is 450 at density 3.
        this.threshold = (int) (150 * context.getResources().getDisplayMetrics().density);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The keyboard covers the bottom of the window and lowers r.bottom. A root of 2340 with a
        // visible bottom of 1500 gives 840, which is above 450, so listeners receive 840.
        int heightDiff = rootView.getRootView().getHeight() - r.bottom;
        // The state starts closed, so a keyboard already showing is reported on the first layout.
        // A difference exactly equal to the threshold changes nothing.
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            // Iterating over a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException.
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < threshold) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
