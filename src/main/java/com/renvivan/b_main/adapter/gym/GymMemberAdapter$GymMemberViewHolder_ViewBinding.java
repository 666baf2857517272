/*
 * Binds a GymMemberViewHolder's icon, name and time fields to views in its item layout, and unbind
 * clears all three.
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

public class GymMemberAdapter$GymMemberViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null after the first unbind, so a second call throws.
   */
  private GymMemberAdapter.GymMemberViewHolder target;

  @UiThread
  public GymMemberAdapter$GymMemberViewHolder_ViewBinding(GymMemberAdapter.GymMemberViewHolder target,
      View source) {
    this.target = target;

    // Throws if member_icon is absent or is not a SimpleDraweeView, with the field name in the
    // message; the next two lookups behave the same way for TextViews.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'nameView'", TextView.class);
    target.user_time = Utils.findRequiredViewAsType(source, R.id.user_time, "field 'user_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GymMemberAdapter.GymMemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.nameView = null;
    target.user_time = null;
  }
}
