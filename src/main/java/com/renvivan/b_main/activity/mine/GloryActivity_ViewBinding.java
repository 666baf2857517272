/*
 * Binds GloryActivity's recyclerView and forwards clicks on the showDraw view to the activity's
 * onClick through a debouncing listener. unbind clears both and throws if the binding was already
 * cleared.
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

public class GloryActivity_ViewBinding implements Unbinder {
  private GloryActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View view2131493287;

  @UiThread
  public GloryActivity_ViewBinding(GloryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GloryActivity_ViewBinding(final GloryActivity target, View source) {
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
    GloryActivity target = this.target;
    // A second unbind call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131493287.setOnClickListener(null);
    view2131493287 = null;
  }
}
