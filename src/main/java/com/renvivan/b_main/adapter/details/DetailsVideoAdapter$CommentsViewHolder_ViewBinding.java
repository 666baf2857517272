/*
 * Wires a DetailsVideoAdapter.CommentsViewHolder to its inflated row. The constructor looks up the
 * nested list by id and sends clicks on the whole row to the holder's onClick. unbind undoes both
 * steps. It may run only once per binding, because it nulls the target first and a second call
 * then throws.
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

public class DetailsVideoAdapter$CommentsViewHolder_ViewBinding implements Unbinder {
  private DetailsVideoAdapter.CommentsViewHolder target;

  private View viewSource;

  @UiThread
  public DetailsVideoAdapter$CommentsViewHolder_ViewBinding(
      final DetailsVideoAdapter.CommentsViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field if the row has no R.id.recycler_view view or that view
    // is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    viewSource = source;
    // The debouncing listener ignores a repeat tap until the previous click has been handed off,
    // so a quick double tap reaches onClick once.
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
    DetailsVideoAdapter.CommentsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
