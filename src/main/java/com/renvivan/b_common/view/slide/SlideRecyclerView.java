/*
 * RecyclerView whose rows slide left to reveal a menu, which is the row's last child.
 * onInterceptTouchEvent takes over a gesture once it is clearly horizontal. onTouchEvent then
 * scrolls that row within 0..menu width and snaps it open or shut on release. openItem remembers
 * the one open row, so a touch elsewhere closes it.
 */
package com.renvivan.b_common.view.slide;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单列表：行布局最后一个子 View 是菜单（放在屏幕右边外面），向左滑把它拉出来，
 * 滑过一半松手就停在打开的位置；点别的行或调用 closeMenu() 收回。
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    /**
     * The row under the finger at ACTION_DOWN, or null over empty space.
     */
    private View touchItem;
    private View openItem;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                touchItem = findChildViewUnder(e.getX(), e.getY());
                // Touching another row or empty space closes the open menu and intercepts that
                // gesture. Touching the open row itself lets its menu get the tap.
                if (openItem != null && openItem != touchItem) {
                    closeMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                // A drag counts as horizontal only past the touch slop and wider than it is tall,
                // so vertical scrolling still works.
                if (touchItem != null && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        int menu = menuWidth(touchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger 80 px left adds 80 to scrollX. With a menu of 200 and scrollX
                // 150, the target 230 is clamped to 200.
                int x = (int) (touchItem.getScrollX() + lastX - e.getX());
                touchItem.scrollTo(Math.max(0, Math.min(menu, x)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A scroll past half the menu snaps open: with a menu of 200, scrollX 101 opens
                // and 100 closes.
                boolean open = touchItem.getScrollX() > menu / 2;
                touchItem.scrollTo(open ? menu : 0, 0);
                openItem = open ? touchItem : null;
                sliding = false;
                break;
        }
        return true;
    }

    /** 收回打开的菜单 */
    public void closeMenu() {
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }

    private int menuWidth(View item) {
        // A row that is not a ViewGroup with at least two children gets width 0 and cannot slide.
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }
}
