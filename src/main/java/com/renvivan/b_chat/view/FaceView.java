/*
 * Inflates view_face into this vertical LinearLayout and keeps references to the pager, the two
 * panels, the camera and photo entries, and five page dots. myPagerChangeListener repaints the
 * dots as pages change, but nothing here adds it to viewPager. setControllerVisibility switches
 * between the two panels.
 */
package com.renvivan.b_chat.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvivan.b_chat.R;

/**
 * 聊天底部面板：表情页（ViewPager 和 5 个页码点）或“更多”（拍摄、相册）。
 */
public class FaceView extends LinearLayout {

    public ViewPager viewPager;
    public View cameraView;
    public View photoView;
    private View facePanel;
    private View controller;
    /**
     * Five slots, matched to the five ids in the constructor and the five flags of
     * setControllerSelected. A page index above 4 leaves every dot unselected.
     */
    private final ImageView[] dots = new ImageView[5];

    public ViewPager.OnPageChangeListener myPagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // At most one flag is true. For example, position 2 paints dot 2 with face_dot_select
            // and the other four with face_dot.
            setControllerSelected(position == 0, position == 1, position == 2, position == 3, position == 4);
        }
    };

    public FaceView(Context context) {
        this(context, null);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true makes the layout's views children of this view, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_face, this, true);
        viewPager = findViewById(R.id.face_pager);
        facePanel = findViewById(R.id.face_panel);
        controller = findViewById(R.id.face_controller);
        cameraView = findViewById(R.id.face_camera);
        photoView = findViewById(R.id.face_photo);
        int[] ids = {R.id.face_dot0, R.id.face_dot1, R.id.face_dot2, R.id.face_dot3, R.id.face_dot4};
        for (int i = 0; i < ids.length; i++) {
            dots[i] = findViewById(ids[i]);
        }
    }

    /** true: 显示拍摄/相册；false: 显示表情页 */
    public void setControllerVisibility(boolean visible) {
        // The two panels are always opposite: when one is VISIBLE, the other is GONE.
        controller.setVisibility(visible ? VISIBLE : GONE);
        facePanel.setVisibility(visible ? GONE : VISIBLE);
    }

    /** 5 个页码点的选中状态 */
    public void setControllerSelected(boolean one, boolean two, boolean three, boolean four, boolean five) {
        boolean[] selected = {one, two, three, four, five};
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(selected[i] ? R.drawable.face_dot_select : R.drawable.face_dot);
        }
    }
}
