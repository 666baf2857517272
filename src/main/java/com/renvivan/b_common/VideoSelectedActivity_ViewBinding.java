/*
 * Binds recyclerView and attaches click listeners to video_back and video_confirm. Both listeners
 * pass the clicked view to the activity's onClick, which tells the two apart by id. The two views
 * are kept so unbind can detach their listeners. unbind clears everything once and throws on a
 * second call.
 */
package com.renvivan.b_common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the media list and sends clicks on video_back and video_confirm to the activity's onClick.
 */
public class VideoSelectedActivity_ViewBinding implements Unbinder {
  private VideoSelectedActivity target;

  private View viewVideoBack;

  private View viewVideoConfirm;

  @UiThread
  public VideoSelectedActivity_ViewBinding(VideoSelectedActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSelectedActivity_ViewBinding(final VideoSelectedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if video_recycler is missing or is not a RecyclerView. The two lookups below throw if
    // their ids are missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.video_back, "method 'onClick'");
    viewVideoBack = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread's next
    // loop, so a double tap on confirm calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_confirm, "method 'onClick'");
    viewVideoConfirm = view;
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
    VideoSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Detaching the listeners drops their reference to the activity. Without the kept views,
    // unbind could not reach them.
    viewVideoBack.setOnClickListener(null);
    viewVideoBack = null;
    viewVideoConfirm.setOnClickListener(null);
    viewVideoConfirm = null;
  }
}
