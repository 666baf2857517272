/*
 * Connects a recommended-video row to its holder by looking up the cover image, title and play
 * count views by id into the holder's fields; unbind clears them. No click listener is bound here,
 * as the holder sets its own.
 */
package com.renvivan.b_main.adapter.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_main.R;

public class DRecommAdapter$SeekDetailCenterViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a repeated unbind throw.
   */
  private DRecommAdapter.SeekDetailCenterViewHolder target;

  @UiThread
  public DRecommAdapter$SeekDetailCenterViewHolder_ViewBinding(
      DRecommAdapter.SeekDetailCenterViewHolder target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or not of the requested type.
    target.center_video = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'center_video'", SimpleDraweeView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mTitleView'", TextView.class);
    target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.fitness_play_count, "field 'mPlayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DRecommAdapter.SeekDetailCenterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_video = null;
    target.mTitleView = null;
    target.mPlayCount = null;
  }
}
