/*
 * Looks up the reward_name text view in a glory row and stores it as the holder's nameView,
 * failing at once if it is missing or not a TextView; unbind clears it and throws if called a
 * second time.
 */
package com.renvivan.b_main.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class GloryAdapter$GloryViewHolder_ViewBinding implements Unbinder {
  private GloryAdapter.GloryViewHolder target;

  @UiThread
  public GloryAdapter$GloryViewHolder_ViewBinding(GloryAdapter.GloryViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.reward_name, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GloryAdapter.GloryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
