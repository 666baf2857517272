/*
 * Connects a video-comment row to its holder, with no image grid or name field. The avatar,
 * content and time views are looked up by id into the holder's fields, and taps on the row go to
 * the holder's onClick; unbind clears the fields and the listener.
 */
package com.renvivan.b_main.adapter.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_main.R;

public class CommentsAdapter$CommentsVideoViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.CommentsVideoViewHolder target;

  /**
   * Row root, kept only so unbind can remove its click listener.
   */
  private View viewSource;

  @UiThread
  public CommentsAdapter$CommentsVideoViewHolder_ViewBinding(final CommentsAdapter.CommentsVideoViewHolder target,
      View source) {
    this.target = target;


    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.comm_user_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.mCommentsContent = Utils.findRequiredViewAsType(source, R.id.comm_recomm_content, "field 'mCommentsContent'", TextView.class);
    target.mCommentsTime = Utils.findRequiredViewAsType(source, R.id.comments_time, "field 'mCommentsTime'", TextView.class);
    viewSource = source;
    // The holder's constructor may install its own listener after this, which replaces this one.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.CommentsVideoViewHolder target = this.target;
    // Throws on a repeated unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.mCommentsContent = null;
    target.mCommentsTime = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
