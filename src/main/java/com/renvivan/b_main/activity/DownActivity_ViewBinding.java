/*
 * Fills DownActivity's recycler and no-data fields from the given root view and routes showdraw
 * clicks to onClick through a debouncing listener. unbind nulls those fields and removes the
 * listener so the activity can be released, and it throws IllegalStateException when called twice.
 */
package com.renvivan.b_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_common.view.LoadRecyclerView;
import com.renvivan.b_main.R;

public class DownActivity_ViewBinding implements Unbinder {
  private DownActivity target;

  private View view2131493294;

  @UiThread
  public DownActivity_ViewBinding(DownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownActivity_ViewBinding(final DownActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or not of the requested class, for
    // example a plain RecyclerView where a LoadRecyclerView is expected.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", LoadRecyclerView.class);
    target.mnodataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mnodataView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showdraw, "method 'onClick'");
    view2131493294 = view;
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
    // The target is copied to a local before this.target is cleared, so the field resets below can
    // still reach the activity.
    DownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mnodataView = null;

    view2131493294.setOnClickListener(null);
    view2131493294 = null;
  }
}
