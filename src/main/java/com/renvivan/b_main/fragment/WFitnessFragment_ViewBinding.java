/*
 * Binds WFitnessFragment's list view and refresh layout by id, requiring each to exist with the
 * expected type. unbind nulls both fields, and a second call throws. No listeners are attached
 * here, so nothing else needs releasing.
 */
package com.renvivan.b_main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_common.view.AutoSwipeRefreshLayout;
import com.renvivan.b_common.view.LoadRecyclerView;
import com.renvivan.b_main.R;

public class WFitnessFragment_ViewBinding implements Unbinder {
  private WFitnessFragment target;

  @UiThread
  public WFitnessFragment_ViewBinding(WFitnessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", LoadRecyclerView.class);
    target.mAuto = Utils.findRequiredViewAsType(source, R.id.app_myAuto, "field 'mAuto'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WFitnessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mAuto = null;
  }
}
