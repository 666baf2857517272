/*
 * Binds the list item's video view, title and three counter labels into an ActionAdapter row
 * holder. It also makes the like, comments and share labels clickable through a debounced listener
 * that calls the holder's onClick. Those three views are looked up once, cast to TextView into the
 * fields, and kept in view1 to view3 so unbind can remove their listeners. The holder's
 * constructor triggers this binding, so every row the adapter creates gets its own instance.
 */
package com.renvivan.b_main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_common.plugin.QmzbMediaView;
import com.renvivan.b_main.R;

public class ActionAdapter$ActionViewHolder_ViewBinding implements Unbinder {
  private ActionAdapter.ActionViewHolder target;

  private View view1;

  private View view2;

  private View view3;

  @UiThread
  public ActionAdapter$ActionViewHolder_ViewBinding(final ActionAdapter.ActionViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.center_video = Utils.findRequiredViewAsType(source, R.id.seek_detail_video, "field 'center_video'", QmzbMediaView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comm_normal, "field 'tvTitle'", TextView.class);
    // The same view serves as both field and click source: findRequiredView throws if the id is
    // absent, and castView then throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.comm_like, "field 'mActionLike' and method 'onClick'");
    target.mActionLike = Utils.castView(view, R.id.comm_like, "field 'mActionLike'", TextView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_comments, "field 'mActionComments' and method 'onClick'");
    target.mActionComments = Utils.castView(view, R.id.comm_comments, "field 'mActionComments'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_share, "field 'mActionShare' and method 'onClick'");
    target.mActionShare = Utils.castView(view, R.id.comm_share, "field 'mActionShare'", TextView.class);
    view3 = view;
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
    ActionAdapter.ActionViewHolder target = this.target;
    // A second unbind throws here; otherwise the fields are nulled and the listeners detached, so
    // the holder no longer reaches its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_video = null;
    target.tvTitle = null;
    target.mActionLike = null;
    target.mActionComments = null;
    target.mActionShare = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
