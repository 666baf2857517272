/*
 * Binds a CommentsPictureViewHolder to its row view. The constructor looks up the picture grid,
 * user icon, content text and time text by id and stores each into the holder's fields. It then
 * puts a debounced click listener on the whole row that forwards clicks to the holder's onClick.
 * unbind reverses all of this and may run only once per binding.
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
import com.renvivan.b_common.view.picture.PlayskinScrollGirdView;

public class CommentsAdapter$CommentsPictureViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.CommentsPictureViewHolder target;

  private View viewSource;

  @UiThread
  public CommentsAdapter$CommentsPictureViewHolder_ViewBinding(final CommentsAdapter.CommentsPictureViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the layout lacks this id or the view is of
    // another type, so the item layout must contain all four ids.
    target.scrollGirdView = Utils.findRequiredViewAsType(source, R.id.comm_gridView_picarr, "field 'scrollGirdView'", PlayskinScrollGirdView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.comm_user_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.mCommentsContent = Utils.findRequiredViewAsType(source, R.id.comm_recomm_content, "field 'mCommentsContent'", TextView.class);
    target.mCommentsTime = Utils.findRequiredViewAsType(source, R.id.comments_time, "field 'mCommentsTime'", TextView.class);
    view = source;
    // The row view is kept so that unbind can later detach the listener, which holds a reference
    // to the target.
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
    CommentsAdapter.CommentsPictureViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the binding can be torn down only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollGirdView = null;
    target.simpleDraweeView = null;
    target.mCommentsContent = null;
    target.mCommentsTime = null;

    // The listener is cleared before the reference is dropped, so the row view no longer reaches
    // the released holder.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
