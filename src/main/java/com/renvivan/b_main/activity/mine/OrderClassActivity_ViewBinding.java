/*
 * Wires an activity's views into its fields and click handler, and later undoes that wiring. The
 * constructor stores five views found under the given root in the target's fields. It then gives
 * showDraw, no_layout and yet_layout a debounced listener that forwards to target.onClick, and
 * keeps those three views in view1 to view3 so unbind can detach the listeners.
 */
package com.renvivan.b_main.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class OrderClassActivity_ViewBinding implements Unbinder {
  private OrderClassActivity target;

  private View view1;

  private View view2;

  private View view3;

  @UiThread
  public OrderClassActivity_ViewBinding(OrderClassActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderClassActivity_ViewBinding(final OrderClassActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing under source, and the typed form also throws
    // if the view is not that class; the quoted text names the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.no_class = Utils.findRequiredViewAsType(source, R.id.no_class, "field 'no_class'", TextView.class);
    target.yet_class = Utils.findRequiredViewAsType(source, R.id.yet_class, "field 'yet_class'", TextView.class);
    target.no_view = Utils.findRequiredView(source, R.id.no_view, "field 'no_view'");
    target.yet_view = Utils.findRequiredView(source, R.id.yet_view, "field 'yet_view'");
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_layout, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yet_layout, "method 'onClick'");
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
    OrderClassActivity target = this.target;
    // target is nulled before anything else, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.no_class = null;
    target.yet_class = null;
    target.no_view = null;
    target.yet_view = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
