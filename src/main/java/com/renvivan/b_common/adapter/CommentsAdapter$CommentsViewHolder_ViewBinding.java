/*
 * Binds a CommentsViewHolder to a plain comment row. It looks up the user icon, content, time and
 * user name views by id and stores them into the holder. It then sets a debounced row click
 * listener that forwards to the holder's onClick. unbind nulls the four fields, removes the
 * listener and rejects a second call.
 */
package com.renvivan.b_common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.R;

public class CommentsAdapter$CommentsViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.CommentsViewHolder target;

  private View viewSource;

  @UiThread
  public CommentsAdapter$CommentsViewHolder_ViewBinding(final CommentsAdapter.CommentsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.comm_user_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.mCommentsContent = Utils.findRequiredViewAsType(source, R.id.comm_recomm_content, "field 'mCommentsContent'", TextView.class);
    target.mCommentsTime = Utils.findRequiredViewAsType(source, R.id.comments_time, "field 'mCommentsTime'", TextView.class);
    // The user name view is bound only by this holder type, so the normal row layout must carry
    // comm_recomm_nickname or this lookup throws.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.comm_recomm_nickname, "field 'mUserName'", TextView.class);
    view = source;
    // The row is kept because the anonymous listener captures target, and unbind must clear it
    // from the view.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.CommentsViewHolder target = this.target;
    // Once cleared, target stays null, so any later unbind on this object throws
    // IllegalStateException.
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
