/*
 * Binds GymClassTableActivity's recyclerView and sends debounced clicks on the showDraw view to
 * the activity's onClick, which closes the screen. unbind nulls the field and removes the
 * listener. The single view field holds the clicked view, which has no activity field, so unbind
 * can still reach it.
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

public class GymClassTableActivity_ViewBinding implements Unbinder {
  private GymClassTableActivity target;

  private View view2131493287;

  @UiThread
  public GymClassTableActivity_ViewBinding(GymClassTableActivity target) {
    // The decor view root makes the lookups search the whole window, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GymClassTableActivity_ViewBinding(final GymClassTableActivity target, View source) {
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
    GymClassTableActivity target = this.target;
    // A second unbind fails here because the first one set target to null; removing the listener
    // below drops its reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131493287.setOnClickListener(null);
    view2131493287 = null;
  }
}
