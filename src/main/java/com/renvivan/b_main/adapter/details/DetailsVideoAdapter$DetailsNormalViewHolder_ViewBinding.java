/*
 * Connects a DetailsNormalViewHolder's row view to the holder's onClick through a debouncing click
 * listener; it looks up no child views. unbind clears the listener and both references, and throws
 * if called again.
 */
package com.renvivan.b_main.adapter.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class DetailsVideoAdapter$DetailsNormalViewHolder_ViewBinding implements Unbinder {
  private DetailsVideoAdapter.DetailsNormalViewHolder target;

  private View viewSource;

  @UiThread
  public DetailsVideoAdapter$DetailsNormalViewHolder_ViewBinding(
      final DetailsVideoAdapter.DetailsNormalViewHolder target, View source) {
    this.target = target;

    viewSource = source;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: once unbind has nulled it, any later call ends here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;


    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
