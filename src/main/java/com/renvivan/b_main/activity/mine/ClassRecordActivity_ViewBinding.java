/*
 * Connects ClassRecordActivity to its layout for ButterKnife. It fills the recyclerView field and
 * gives showDraw and showTime each a click listener that forwards to ClassRecordActivity.onClick,
 * which then branches on the view id. unbind clears the field and both listeners, and a second
 * unbind throws.
 */
package com.renvivan.b_main.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class ClassRecordActivity_ViewBinding implements Unbinder {
  private ClassRecordActivity target;

  private View showDrawView;

  private View showTimeView;

  @UiThread
  public ClassRecordActivity_ViewBinding(ClassRecordActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRecordActivity_ViewBinding(final ClassRecordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field or method from the text argument, if a view is
    // absent or recyclerView has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    showDrawView = view;
    // Each view gets its own debouncing listener, so rapid repeated taps on one view reach onClick
    // only once before the reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showTime, "method 'onClick'");
    showTimeView = view;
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
    ClassRecordActivity target = this.target;
    // target acts as the bound flag; it is nulled before the rest is cleared, so any later unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Both listeners are removed, so neither view keeps the activity reachable after unbinding.
    showDrawView.setOnClickListener(null);
    showDrawView = null;
    showTimeView.setOnClickListener(null);
    showTimeView = null;
  }
}
