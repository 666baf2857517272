/*
 * Binds EmoticonsFragment's recyclerView from a view tree and clears it again on unbind. The
 * constructor fills the field, and unbind can run only once: the second call finds target null and
 * throws IllegalStateException.
 */
package com.renvivan.b_chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_chat.R;

public class EmoticonsFragment_ViewBinding implements Unbinder {
  private EmoticonsFragment target;

  @UiThread
  public EmoticonsFragment_ViewBinding(EmoticonsFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id, or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmoticonsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
