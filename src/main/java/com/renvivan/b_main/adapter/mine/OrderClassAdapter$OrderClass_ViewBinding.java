/*
 * Binds the eleven views of an order-class row to the holder's fields and releases them on unbind.
 * It looks up two view groups, the booked content and the not-booked content, each with its own
 * date, time and coach text views. It also looks up a title block, a month label and a class
 * count.
 */
package com.renvivan.b_main.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class OrderClassAdapter$OrderClass_ViewBinding implements Unbinder {
  private OrderClassAdapter.OrderClass target;

  @UiThread
  public OrderClassAdapter$OrderClass_ViewBinding(OrderClassAdapter.OrderClass target, View source) {
    this.target = target;

    // Each call throws if the id is absent from the row or its view is not of the given class; the
    // title is a RelativeLayout and both content blocks are LinearLayouts.
    target.order_class_title = Utils.findRequiredViewAsType(source, R.id.order_class_title, "field 'order_class_title'", RelativeLayout.class);
    target.order_class_content = Utils.findRequiredViewAsType(source, R.id.order_class_content, "field 'order_class_content'", LinearLayout.class);
    target.order_the_date = Utils.findRequiredViewAsType(source, R.id.order_the_date, "field 'order_the_date'", TextView.class);
    target.class_count = Utils.findRequiredViewAsType(source, R.id.class_count, "field 'class_count'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.order_coach = Utils.findRequiredViewAsType(source, R.id.order_coach, "field 'order_coach'", TextView.class);
    target.order_month = Utils.findRequiredViewAsType(source, R.id.order_month, "field 'order_month'", TextView.class);
    target.no_order_class_content = Utils.findRequiredViewAsType(source, R.id.no_order_class_content, "field 'no_order_class_content'", LinearLayout.class);
    target.no_order_the_date = Utils.findRequiredViewAsType(source, R.id.no_order_the_date, "field 'no_order_the_date'", TextView.class);
    target.no_order_time = Utils.findRequiredViewAsType(source, R.id.no_order_time, "field 'no_order_time'", TextView.class);
    target.no_order_coach = Utils.findRequiredViewAsType(source, R.id.no_order_coach, "field 'no_order_coach'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderClassAdapter.OrderClass target = this.target;
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field on the holder is null until a new binding is made.
    target.order_class_title = null;
    target.order_class_content = null;
    target.order_the_date = null;
    target.class_count = null;
    target.order_time = null;
    target.order_coach = null;
    target.order_month = null;
    target.no_order_class_content = null;
    target.no_order_the_date = null;
    target.no_order_time = null;
    target.no_order_coach = null;
  }
}
