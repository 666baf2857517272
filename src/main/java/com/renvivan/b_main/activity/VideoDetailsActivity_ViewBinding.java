/*
 * Finds the video details screen's views under a root view, stores them in the activity's fields
 * and sends clicks on eleven of them to the activity's single onClick; unbind undoes both. Every
 * lookup is required and raises an error when the id is absent, so the activity's layout must be
 * in place before the constructor runs. The view fields keep the clickable views so unbind can
 * detach their listeners, and unbind may run only once per binding.
 */
package com.renvivan.b_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_common.plugin.QmzbMediaView;
import com.renvivan.b_main.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private VideoDetailsActivity target;

  /**
   * Each view field holds one clicked view from the constructor so unbind can clear its listener;
   * for the five views bound only for clicks, these fields are the sole references.
   */
  private View view2131493294;

  private View view2131493391;

  private View view2131493389;

  private View view2131492952;

  private View view2131492951;

  private View view2131493392;

  private View view2131492958;

  private View view2131492988;

  private View view2131492989;

  private View view2131493390;

  private View view2131492992;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window
    // and setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup also checks the view's class; the quoted text names the field or method
    // in the error raised when the view is missing or of another type.
    target.picture_recycler = Utils.findRequiredViewAsType(source, R.id.picture_recycler, "field 'picture_recycler'", RecyclerView.class);
    target.mMediaLayout = Utils.findRequiredViewAsType(source, R.id.media_view, "field 'mMediaLayout'", RelativeLayout.class);
    target.qmzbMediaView = Utils.findRequiredViewAsType(source, R.id.seek_detail_video, "field 'qmzbMediaView'", QmzbMediaView.class);
    target.mDetailsBottom = Utils.findRequiredViewAsType(source, R.id.details_bottom, "field 'mDetailsBottom'", LinearLayout.class);
    target.mDetailsEditBottom = Utils.findRequiredViewAsType(source, R.id.details_edit_bottom, "field 'mDetailsEditBottom'", LinearLayout.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.comments_list, "field 'mRecyclerList'", RecyclerView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.video_details_down, "field 'mDownView' and method 'onClick'");
    target.mDownView = Utils.castView(view, R.id.video_details_down, "field 'mDownView'", ImageView.class);
    // Kept so unbind can remove this listener later; the same pattern follows for every clickable
    // view below.
    view2131493391 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick; every handler
    // calls the same onClick, so the activity must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommEdit = Utils.findRequiredViewAsType(source, R.id.comm_edit, "field 'mCommEdit'", EditText.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comm_publish, "field 'mCommPublish' and method 'onClick'");
    target.mCommPublish = Utils.castView(view, R.id.comm_publish, "field 'mCommPublish'", TextView.class);
    view2131492958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProcessView = Utils.findRequiredViewAsType(source, R.id.down_process, "field 'mProcessView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_click_liek, "field 'mClickLikeView' and method 'onClick'");
    target.mClickLikeView = Utils.castView(view, R.id.video_click_liek, "field 'mClickLikeView'", TextView.class);
    view2131493389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showdraw, "field 'mShowDraw' and method 'onClick'");
    target.mShowDraw = Utils.castView(view, R.id.showdraw, "field 'mShowDraw'", ImageView.class);
    view2131493294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_comm_picture, "field 'mPicture' and method 'onClick'");
    target.mPicture = Utils.castView(view, R.id.details_comm_picture, "field 'mPicture'", ImageView.class);
    view2131492988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_comm_video, "field 'mVideo' and method 'onClick'");
    target.mVideo = Utils.castView(view, R.id.details_comm_video, "field 'mVideo'", ImageView.class);
    view2131492989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the four after it are bound only for clicks, so the activity has no field for
    // them and only the binding's view fields reach them.
    view = Utils.findRequiredView(source, R.id.details_edit_text, "method 'onClick'");
    view2131492992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_details_share, "method 'onClick'");
    view2131493392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_Share_friends, "method 'onClick'");
    view2131492951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_Share_wechat, "method 'onClick'");
    view2131492952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_details_click_comments, "method 'onClick'");
    view2131493390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the binding stops holding the activity even
    // though the local copy is still used below.
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views; code that runs after
    // unbind must not use these fields.
    target.picture_recycler = null;
    target.mMediaLayout = null;
    target.qmzbMediaView = null;
    target.mDetailsBottom = null;
    target.mDetailsEditBottom = null;
    target.mRecyclerList = null;
    target.mDownView = null;
    target.mCommEdit = null;
    target.mTitleView = null;
    target.mCommPublish = null;
    target.mProcessView = null;
    target.mClickLikeView = null;
    target.mShowDraw = null;
    target.mPicture = null;
    target.mVideo = null;

    // Removing each listener drops the anonymous handler's reference to the activity, which the
    // view would otherwise keep.
    view2131493391.setOnClickListener(null);
    view2131493391 = null;
    view2131492958.setOnClickListener(null);
    view2131492958 = null;
    view2131493389.setOnClickListener(null);
    view2131493389 = null;
    view2131493294.setOnClickListener(null);
    view2131493294 = null;
    view2131492988.setOnClickListener(null);
    view2131492988 = null;
    view2131492989.setOnClickListener(null);
    view2131492989 = null;
    view2131492992.setOnClickListener(null);
    view2131492992 = null;
    view2131493392.setOnClickListener(null);
    view2131493392 = null;
    view2131492951.setOnClickListener(null);
    view2131492951 = null;
    view2131492952.setOnClickListener(null);
    view2131492952 = null;
    view2131493390.setOnClickListener(null);
    view2131493390 = null;
  }
}
