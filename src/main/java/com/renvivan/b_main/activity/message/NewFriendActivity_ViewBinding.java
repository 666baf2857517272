/*
 * Connects NewFriendActivity to its layout for ButterKnife. The constructor fills the recyclerView
 * field and puts a click listener on showDraw that forwards to NewFriendActivity.onClick. unbind
 * undoes both, and the binding keeps the target and the clicked view so that unbind can clear
 * them.
 */
package com.renvivan.b_main.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  private View showDrawView;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing view or a wrong type fails with an exception naming the field
    // or method given in the text argument.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    showDrawView = view;
    // The debouncing listener drops clicks that come before its posted reset runs, so a quick
    // double tap on showDraw calls onClick once.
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
    NewFriendActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    showDrawView.setOnClickListener(null);
    showDrawView = null;
  }
}
