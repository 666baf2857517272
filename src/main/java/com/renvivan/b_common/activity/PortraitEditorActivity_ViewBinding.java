/*
 * Connects PortraitEditorActivity to its layout: the constructor finds clipImageLayout and the
 * R.id.portrait_use and R.id.portrait_back views, failing when any is missing, and gives each of
 * the two buttons a debouncing click listener that calls the activity's onClick. view2131493103
 * and view2131493101 keep those buttons so that unbind can remove their listeners and clear the
 * references.
 */
package com.renvivan.b_common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_common.R;
import com.renvivan.b_common.view.ClipImageLayout;

public class PortraitEditorActivity_ViewBinding implements Unbinder {
  private PortraitEditorActivity target;

  private View view2131493103;

  private View view2131493101;

  @UiThread
  public PortraitEditorActivity_ViewBinding(PortraitEditorActivity target) {
    // The lookup root is the window's decor view, so this constructor only finds the views after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortraitEditorActivity_ViewBinding(final PortraitEditorActivity target, View source) {
    this.target = target;

    View view;
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.portrait_clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
    view = Utils.findRequiredView(source, R.id.portrait_use, "method 'onClick'");
    view2131493103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.portrait_back, "method 'onClick'");
    view2131493101 = view;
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
    PortraitEditorActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageLayout = null;

    view2131493103.setOnClickListener(null);
    view2131493103 = null;
    view2131493101.setOnClickListener(null);
    view2131493101 = null;
  }
}
