/*
 * Wires the views of a foot-point list row into the holder's fields and later clears them again.
 * The constructor looks up each view by id inside the row's root view and stores it on the holder.
 * unbind drops those references and can succeed only once per binding object, because it clears
 * its own target first.
 */
package com.renvivan.b_main.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class FootPointAdapter$FootPointViewHolder_ViewBinding implements Unbinder {
  private FootPointAdapter.FootPointViewHolder target;

  @UiThread
  public FootPointAdapter$FootPointViewHolder_ViewBinding(FootPointAdapter.FootPointViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row or the view is not of the named
    // class, and the quoted field name goes into that error.
    target.foot_title = Utils.findRequiredViewAsType(source, R.id.foot_title, "field 'foot_title'", RelativeLayout.class);
    target.foot_content = Utils.findRequiredViewAsType(source, R.id.foot_content, "field 'foot_content'", RelativeLayout.class);
    target.foot_month = Utils.findRequiredViewAsType(source, R.id.foot_month, "field 'foot_month'", TextView.class);
    target.foot_count = Utils.findRequiredViewAsType(source, R.id.foot_count, "field 'foot_count'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.foot_date, "field 'dateView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.foot_time, "field 'timeView'", TextView.class);
    // title_view is fetched as a plain View, so no class check applies to it.
    target.title_view = Utils.findRequiredView(source, R.id.title_view, "field 'title_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPointAdapter.FootPointViewHolder target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foot_title = null;
    target.foot_content = null;
    target.foot_month = null;
    target.foot_count = null;
    target.dateView = null;
    target.timeView = null;
    target.title_view = null;
  }
}
