/*
 * Finds the nine views of a ClassRecordAdapter row and stores them in the holder. These are the
 * nested RecyclerView, two containers, five text views and one plain view. unbind clears all nine.
 */
package com.renvivan.b_main.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class ClassRecordAdapter$ClassRecordViewHolder_ViewBinding implements Unbinder {
  private ClassRecordAdapter.ClassRecordViewHolder target;

  @UiThread
  public ClassRecordAdapter$ClassRecordViewHolder_ViewBinding(ClassRecordAdapter.ClassRecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or if the view has another type, so the
    // row layout must contain all nine ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.record_class_title = Utils.findRequiredViewAsType(source, R.id.record_class_title, "field 'record_class_title'", RelativeLayout.class);
    target.record_class_content = Utils.findRequiredViewAsType(source, R.id.record_class_content, "field 'record_class_content'", LinearLayout.class);
    target.record_the_date = Utils.findRequiredViewAsType(source, R.id.record_the_date, "field 'record_the_date'", TextView.class);
    target.record_count = Utils.findRequiredViewAsType(source, R.id.record_count, "field 'record_count'", TextView.class);
    target.record_month = Utils.findRequiredViewAsType(source, R.id.record_month, "field 'record_month'", TextView.class);
    target.record_action = Utils.findRequiredViewAsType(source, R.id.record_action, "field 'record_action'", TextView.class);
    // findRequiredView is used without a type check here because the holder field is a plain View.
    target.view_class = Utils.findRequiredView(source, R.id.view_class, "field 'view_class'");
    target.class_note = Utils.findRequiredViewAsType(source, R.id.class_note, "field 'class_note'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRecordAdapter.ClassRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call throws instead of nulling the
    // fields again.
    this.target = null;

    target.recyclerView = null;
    target.record_class_title = null;
    target.record_class_content = null;
    target.record_the_date = null;
    target.record_count = null;
    target.record_month = null;
    target.record_action = null;
    target.view_class = null;
    target.class_note = null;
  }
}
