/*
 * Looks up the single text view of an AreaAdapter country row and stores it in the holder's
 * area_country field, then clears that field on unbind. The binding must be constructed before
 * unbind is called, and unbind may run only once.
 */
package com.renvivan.b_main.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class AreaAdapter$CountryViewHolder_ViewBinding implements Unbinder {
  private AreaAdapter.CountryViewHolder target;

  @UiThread
  public AreaAdapter$CountryViewHolder_ViewBinding(AreaAdapter.CountryViewHolder target,
      View source) {
    this.target = target;

    target.area_country = Utils.findRequiredViewAsType(source, R.id.area_country, "field 'area_country'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaAdapter.CountryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.area_country = null;
  }
}
