/*
 * Looks up a download row's cover ImageView and name TextView by id and stores them in the
 * holder's fields. unbind clears those fields and its own reference to the holder.
 */
package com.renvivan.b_main.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

/**
 * Sets and clears the cover and name views of DownViewHolder.
 */
public class DownAdapter$DownViewHolder_ViewBinding implements Unbinder {
  private DownAdapter.DownViewHolder target;

  @UiThread
  public DownAdapter$DownViewHolder_ViewBinding(DownAdapter.DownViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has another type,
    // so binding fails at once instead of leaving a field null.
    target.down_cover = Utils.findRequiredViewAsType(source, R.id.down_cover, "field 'down_cover'", ImageView.class);
    target.down_name = Utils.findRequiredViewAsType(source, R.id.down_name, "field 'down_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownAdapter.DownViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.down_cover = null;
    target.down_name = null;
  }
}
