/*
 * Connects a FitnessVideoViewHolder to its row. The constructor finds the thumbnail, title and
 * play-count views by id, stores them on the holder and forwards clicks on the root view to its
 * onClick. unbind clears those fields and the listener again.
 */
package com.renvivan.b_main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_main.R;

public class FitnessVideoAdapter$FitnessVideoViewHolder_ViewBinding implements Unbinder {
  private FitnessVideoAdapter.FitnessVideoViewHolder target;

  private View viewSource;

  @UiThread
  public FitnessVideoAdapter$FitnessVideoViewHolder_ViewBinding(
      final FitnessVideoAdapter.FitnessVideoViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the inflated layout or the view has
    // another type, and the quoted field name goes into that error.
    target.mVidoeIcon = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'mVidoeIcon'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fit_title, "field 'mTitle'", TextView.class);
    target.mPlayCView = Utils.findRequiredViewAsType(source, R.id.fitness_play_count, "field 'mPlayCView'", TextView.class);
    view = source;
    viewSource = view;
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
    FitnessVideoAdapter.FitnessVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVidoeIcon = null;
    target.mTitle = null;
    target.mPlayCView = null;

    // Removes whatever listener the root view holds at this point, including one set on it after
    // binding.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
