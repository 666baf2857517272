/*
 * Connects a plain comment row to its holder. The avatar, content, time and nickname views are
 * looked up by id into the holder's fields, and row taps go through a debounced listener to the
 * holder's onClick; unbind nulls the four fields and removes that listener.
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

public class CommentsAdapter$CommentsViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.CommentsViewHolder target;

  /**
   * Kept so unbind can detach the row's click listener.
   */
  private View viewSource;

  @UiThread
  public CommentsAdapter$CommentsViewHolder_ViewBinding(final CommentsAdapter.CommentsViewHolder target,
      View source) {
    this.target = target;


    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.comm_user_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.mCommentsContent = Utils.findRequiredViewAsType(source, R.id.comm_recomm_content, "field 'mCommentsContent'", TextView.class);
    target.mCommentsTime = Utils.findRequiredViewAsType(source, R.id.comments_time, "field 'mCommentsTime'", TextView.class);
    // Only this row type binds a nickname view, which onBindViewHolder fills with the username.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.comm_recomm_nickname, "field 'mUserName'", TextView.class);
    viewSource = source;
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
    CommentsAdapter.CommentsViewHolder target = this.target;
    // Guards against a second unbind; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.mCommentsContent = null;
    target.mCommentsTime = null;
    target.mUserName = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
