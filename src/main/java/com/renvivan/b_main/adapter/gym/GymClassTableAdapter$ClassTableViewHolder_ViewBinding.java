/*
 * Finds the class layout, class time, week name and class name views in a ClassTableViewHolder's
 * item view and stores them in its fields; unbind sets all four back to null.
 */
package com.renvivan.b_main.adapter.gym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class GymClassTableAdapter$ClassTableViewHolder_ViewBinding implements Unbinder {
  /**
   * Target holder; it is null after unbind, which makes a repeat unbind throw.
   */
  private GymClassTableAdapter.ClassTableViewHolder target;

  @UiThread
  public GymClassTableAdapter$ClassTableViewHolder_ViewBinding(
      GymClassTableAdapter.ClassTableViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds the wrong view type, so the item layout
    // must contain all four ids.
    target.classLayout = Utils.findRequiredViewAsType(source, R.id.class_layout, "field 'classLayout'", LinearLayout.class);
    target.class_time = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'class_time'", TextView.class);
    target.weekName = Utils.findRequiredViewAsType(source, R.id.week_name, "field 'weekName'", TextView.class);
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GymClassTableAdapter.ClassTableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these view references means the holder no longer keeps the views reachable.
    target.classLayout = null;
    target.class_time = null;
    target.weekName = null;
    target.class_name = null;
  }
}
