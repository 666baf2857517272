/*
 * Binds CoachActivity's recyclerView and sends debounced clicks on the showDraw view to the
 * activity's onClick, which closes the screen. unbind clears the field and the listener, and
 * throws if called a second time. The single view field holds the clicked view, which has no
 * activity field, so unbind can detach its listener.
 */
package com.renvivan.b_main.activity.gym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class CoachActivity_ViewBinding implements Unbinder {
  private CoachActivity target;

  private View view2131493287;

  @UiThread
  public CoachActivity_ViewBinding(CoachActivity target) {
    // The decor view root makes the lookups search the whole window, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachActivity_ViewBinding(final CoachActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    view2131493287 = view;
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
    CoachActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131493287.setOnClickListener(null);
    view2131493287 = null;
  }
}
