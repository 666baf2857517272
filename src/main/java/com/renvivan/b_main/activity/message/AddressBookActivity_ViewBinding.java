/*
 * Binds recyclerView and the two click handlers that AddressBookActivity declares, and releases
 * them in unbind. showDraw and address_search each get a DebouncingOnClickListener that forwards
 * to target.onClick. unbind clears the target, the list field and both listeners, and a second
 * call throws IllegalStateException.
 */
package com.renvivan.b_main.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class AddressBookActivity_ViewBinding implements Unbinder {
  private AddressBookActivity target;

  /**
   * Kept so unbind can remove the click listener from showDraw.
   */
  private View view2131493287;

  /**
   * Kept so unbind can remove the click listener from address_search.
   */
  private View view2131492896;

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target) {
    // With no explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    view2131493287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_search, "method 'onClick'");
    view2131492896 = view;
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
    AddressBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131493287.setOnClickListener(null);
    view2131493287 = null;
    view2131492896.setOnClickListener(null);
    view2131492896 = null;
  }
}
