/*
 * Fills a MonthViewHolder's month_count field from its item view and clears it on unbind.
 */
package com.renvivan.b_main.adapter.gym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class MonthAdapter$MonthViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null after unbind, so unbinding twice throws IllegalStateException.
   */
  private MonthAdapter.MonthViewHolder target;

  @UiThread
  public MonthAdapter$MonthViewHolder_ViewBinding(MonthAdapter.MonthViewHolder target, View source) {
    this.target = target;

    // Throws if month_count is absent or is not a TextView, naming the field in the message.
    target.month_count = Utils.findRequiredViewAsType(source, R.id.month_count, "field 'month_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthAdapter.MonthViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.month_count = null;
  }
}
