/*
 * Binds a CommentsVideoViewHolder to its row view. It looks up the user icon, content text and
 * time text by id and stores them into the holder. It then sets a debounced row click listener
 * that forwards to the holder's onClick. unbind nulls those three fields and the listener, and
 * throws if it is called again.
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

public class CommentsAdapter$CommentsVideoViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.CommentsVideoViewHolder target;

  private View viewSource;

  @UiThread
  public CommentsAdapter$CommentsVideoViewHolder_ViewBinding(final CommentsAdapter.CommentsVideoViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the inflated layout or the view has the wrong
    // type, so item_comments_video must provide all three.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.comm_user_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.mCommentsContent = Utils.findRequiredViewAsType(source, R.id.comm_recomm_content, "field 'mCommentsContent'", TextView.class);
    target.mCommentsTime = Utils.findRequiredViewAsType(source, R.id.comments_time, "field 'mCommentsTime'", TextView.class);
    view = source;
    // viewSource is held only so that unbind can remove the click listener it sets next.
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
    CommentsAdapter.CommentsVideoViewHolder target = this.target;
    // target doubles as the "still bound" flag, so a repeated unbind fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.mCommentsContent = null;
    target.mCommentsTime = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
