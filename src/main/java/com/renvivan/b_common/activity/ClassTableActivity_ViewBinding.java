/*
 * Connects ClassTableActivity to its layout: the constructor looks up recyclerView and the
 * R.id.showDraw view in the source view and fails when either is missing, then routes showDraw
 * clicks through a debouncing listener to the activity's onClick. unbind clears the field and the
 * listener, and may run only once, because target is nulled on the first call and a second call
 * throws IllegalStateException.
 */
package com.renvivan.b_common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_common.R;

public class ClassTableActivity_ViewBinding implements Unbinder {
  private ClassTableActivity target;

  private View view2131493156;

  @UiThread
  public ClassTableActivity_ViewBinding(ClassTableActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTableActivity_ViewBinding(final ClassTableActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    view2131493156 = view;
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
    ClassTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131493156.setOnClickListener(null);
    view2131493156 = null;
  }
}
