/*
 * Binds a DetailsVideoAdapter.RecommViewHolder to its row. It fills the holder's recyclerView from
 * R.id.recycler_view and sends row clicks to the holder's onClick. unbind reverses this by
 * clearing the field, the listener and its own references, and it can succeed only once per
 * binding.
 */
package com.renvivan.b_main.adapter.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class DetailsVideoAdapter$RecommViewHolder_ViewBinding implements Unbinder {
  private DetailsVideoAdapter.RecommViewHolder target;

  private View viewSource;

  @UiThread
  public DetailsVideoAdapter$RecommViewHolder_ViewBinding(
      final DetailsVideoAdapter.RecommViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    viewSource = source;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be nulled first while the holder stays
    // reachable for clearing its recyclerView.
    DetailsVideoAdapter.RecommViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
