/*
 * Connects a FitnessMenuViewHolder to its row view: the constructor finds the label and image by
 * id, stores them in the holder's fields and sends clicks on the row root to the holder's onClick,
 * and unbind undoes all of it. ButterKnife.bind finds this class by the holder's binary class name
 * followed by "_ViewBinding".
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

public class FitnessMenuAdapter$FitnessMenuViewHolder_ViewBinding implements Unbinder {
  private FitnessMenuAdapter.FitnessMenuViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same root view it was set on.
   */
  private View viewSource;

  @UiThread
  public FitnessMenuAdapter$FitnessMenuViewHolder_ViewBinding(
      final FitnessMenuAdapter.FitnessMenuViewHolder target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.menu_fitness, "field 'textView'", TextView.class);
    target.mVidoeIcon = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'mVidoeIcon'", SimpleDraweeView.class);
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
    FitnessMenuAdapter.FitnessMenuViewHolder target = this.target;
    // A second unbind fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.mVidoeIcon = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
