/*
 * Fills a RecommAdapter.RecommViewHolder's three views by id: the cover image, the title and the
 * play-count text. unbind clears them again. It sets no click listener, because the holder
 * attaches its own in its constructor.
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

public class RecommAdapter$RecommViewHolder_ViewBinding implements Unbinder {
  private RecommAdapter.RecommViewHolder target;

  @UiThread
  public RecommAdapter$RecommViewHolder_ViewBinding(RecommAdapter.RecommViewHolder target,
      View source) {
    this.target = target;

    target.center_video = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'center_video'", SimpleDraweeView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mTitleView'", TextView.class);
    target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.fitness_play_count, "field 'mPlayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind checks the target before touching it, so a second call throws instead of clearing
    // fields on a holder it no longer tracks.
    RecommAdapter.RecommViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.center_video = null;
    target.mTitleView = null;
    target.mPlayCount = null;
  }
}
