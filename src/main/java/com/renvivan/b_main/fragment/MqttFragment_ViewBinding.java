/*
 * Connects MqttFragment to its layout. The recycler view is stored in the fragment's field, and
 * the address-book, add and search views get debouncing listeners that all call the fragment's
 * single onClick, which tells them apart by id. The three clickable views are kept in fields so
 * unbind can detach their listeners. unbind clears everything, and a second call throws.
 */
package com.renvivan.b_main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_common.view.slide.SlideRecyclerView;
import com.renvivan.b_main.R;

public class MqttFragment_ViewBinding implements Unbinder {
  private MqttFragment target;

  private View view2131492895;

  private View view2131493125;

  private View view2131493146;

  @UiThread
  public MqttFragment_ViewBinding(final MqttFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both requires the view and checks that it is a SlideRecyclerView,
    // failing with the description otherwise.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.address_book, "method 'onClick'");
    view2131492895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_add, "method 'onClick'");
    view2131493125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mqtt_search, "method 'onClick'");
    view2131493146 = view;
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
    MqttFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRecyclerView = null;

    // Detaching each listener releases its reference to the fragment.
    view2131492895.setOnClickListener(null);
    view2131492895 = null;
    view2131493125.setOnClickListener(null);
    view2131493125 = null;
    view2131493146.setOnClickListener(null);
    view2131493146 = null;
  }
}
