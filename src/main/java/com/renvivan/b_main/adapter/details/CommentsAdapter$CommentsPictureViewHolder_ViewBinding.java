/*
 * Connects a picture-comment row to its holder. The constructor looks up the image grid, avatar,
 * content and time views by id into the holder's fields, and sends taps on the whole row to the
 * holder's onClick; unbind reverses both. Each lookup throws if its view is absent or of another
 * type.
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
import com.renvivan.b_common.view.picture.PlayskinScrollGirdView;
import com.renvivan.b_main.R;

public class CommentsAdapter$CommentsPictureViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.CommentsPictureViewHolder target;

  /**
   * Kept so unbind can detach the click listener set on the row root.
   */
  private View viewSource;

  @UiThread
  public CommentsAdapter$CommentsPictureViewHolder_ViewBinding(final CommentsAdapter.CommentsPictureViewHolder target,
      View source) {
    this.target = target;


    target.scrollGirdView = Utils.findRequiredViewAsType(source, R.id.comm_gridView_picarr, "field 'scrollGirdView'", PlayskinScrollGirdView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.comm_user_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.mCommentsContent = Utils.findRequiredViewAsType(source, R.id.comm_recomm_content, "field 'mCommentsContent'", TextView.class);
    target.mCommentsTime = Utils.findRequiredViewAsType(source, R.id.comments_time, "field 'mCommentsTime'", TextView.class);
    viewSource = source;
    // Debounced, so rapid repeat taps reach onClick only once.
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
    CommentsAdapter.CommentsPictureViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollGirdView = null;
    target.simpleDraweeView = null;
    target.mCommentsContent = null;
    target.mCommentsTime = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
