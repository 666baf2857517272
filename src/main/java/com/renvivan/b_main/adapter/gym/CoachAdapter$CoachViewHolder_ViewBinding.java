/*
 * Fills a CoachViewHolder's icon and name fields from its item view, and clears them again on
 * unbind so the holder no longer refers to those views.
 */
package com.renvivan.b_main.adapter.gym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_main.R;

public class CoachAdapter$CoachViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run.
   */
  private CoachAdapter.CoachViewHolder target;

  @UiThread
  public CoachAdapter$CoachViewHolder_ViewBinding(CoachAdapter.CoachViewHolder target, View source) {
    this.target = target;

    // Throws if member_icon is missing or is not a SimpleDraweeView, naming the field in the
    // message.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachAdapter.CoachViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.nameView = null;
  }
}
