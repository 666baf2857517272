/*
 * Finds the class_action_name text view of a ClassActionAdapter row and stores it in the holder,
 * then clears that field again on unbind.
 */
package com.renvivan.b_main.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class ClassActionAdapter$ClassActionViewHolder_ViewBinding implements Unbinder {
  private ClassActionAdapter.ClassActionViewHolder target;

  @UiThread
  public ClassActionAdapter$ClassActionViewHolder_ViewBinding(
      ClassActionAdapter.ClassActionViewHolder target, View source) {
    this.target = target;

    // The lookup throws if class_action_name is absent from source or is not a TextView, and the
    // message names the field.
    target.class_action_name = Utils.findRequiredViewAsType(source, R.id.class_action_name, "field 'class_action_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassActionAdapter.ClassActionViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.class_action_name = null;
  }
}
