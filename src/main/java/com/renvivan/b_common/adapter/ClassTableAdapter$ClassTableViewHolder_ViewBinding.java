/*
 * Binds a ClassTableViewHolder to its item view by looking up classLayout, classTime and weekName,
 * and fails when any of them is missing. unbind nulls the three fields and may run only once,
 * because target is cleared on the first call and a second call throws IllegalStateException.
 */
package com.renvivan.b_common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_common.R;

public class ClassTableAdapter$ClassTableViewHolder_ViewBinding implements Unbinder {
  private ClassTableAdapter.ClassTableViewHolder target;

  @UiThread
  public ClassTableAdapter$ClassTableViewHolder_ViewBinding(
      ClassTableAdapter.ClassTableViewHolder target, View source) {
    this.target = target;

    target.classLayout = Utils.findRequiredViewAsType(source, R.id.class_layout, "field 'classLayout'", LinearLayout.class);
    target.classTime = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'classTime'", TextView.class);
    target.weekName = Utils.findRequiredViewAsType(source, R.id.week_name, "field 'weekName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTableAdapter.ClassTableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classLayout = null;
    target.classTime = null;
    target.weekName = null;
  }
}
