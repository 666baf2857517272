/*
 * Attaches a debounced listener to the root view of a FitnessVideoViewHolder so that any click on
 * the item reaches the holder's onClick. The root is remembered so unbind can take the listener
 * off.
 */
package com.renvivan.b_main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class FitnessAdapter$FitnessVideoViewHolder_ViewBinding implements Unbinder {
  private FitnessAdapter.FitnessVideoViewHolder target;

  private View viewSource;

  @UiThread
  public FitnessAdapter$FitnessVideoViewHolder_ViewBinding(final FitnessAdapter.FitnessVideoViewHolder target,
      View source) {
    this.target = target;

    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check on target makes unbind a one-time call; the second attempt throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
