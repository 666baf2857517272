/*
 * Wires a ranking row's picture and three text views from the inflated item view into the holder's
 * fields, and clears those fields on unbind. The constructor has to run before the holder's fields
 * are read, and unbind may run once per binding.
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

public class RankingAdapter$RankingViewHolder_ViewBinding implements Unbinder {
  private RankingAdapter.RankingViewHolder target;

  @UiThread
  public RankingAdapter$RankingViewHolder_ViewBinding(RankingAdapter.RankingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // mismatched layout fails when the holder is created rather than when a row is bound.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.ranking_name, "field 'nameView'", TextView.class);
    target.ranking_count = Utils.findRequiredViewAsType(source, R.id.ranking_count, "field 'ranking_count'", TextView.class);
    target.ranking_time = Utils.findRequiredViewAsType(source, R.id.ranking_time, "field 'ranking_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingAdapter.RankingViewHolder target = this.target;
    // A second unbind throws here, because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.nameView = null;
    target.ranking_count = null;
    target.ranking_time = null;
  }
}
