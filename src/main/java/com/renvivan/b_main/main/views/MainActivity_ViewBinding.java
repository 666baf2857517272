/*
 * Connects MainActivity's bound view fields and its tab click method to the views of its layout,
 * and undoes that on unbind. The constructor finds each view by id under the given root and
 * throws, naming the field, if a view is missing or of the wrong type. The four tab views also get
 * a debouncing listener that calls MainActivity.onClick, which ignores further clicks until the
 * current one has been handled. Those four views are kept so unbind can remove their listeners.
 */
package com.renvivan.b_main.main.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View wheatClickView;
  private View mineClickView;
  private View messagesClickView;
  private View gymClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole activity window, so every view of the layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The comments root gets no listener; it is only handed to the keyboard watcher in initView.
    target.mCommentsRoot = Utils.findRequiredViewAsType(source, R.id.comments_root, "field 'mCommentsRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_wheat, "field 'mWheatView' and method 'onClick'");
    target.mWheatView = Utils.castView(view, R.id.main_wheat, "field 'mWheatView'", ImageView.class);
    wheatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine, "field 'mMineView' and method 'onClick'");
    target.mMineView = Utils.castView(view, R.id.main_mine, "field 'mMineView'", ImageView.class);
    mineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_messages, "field 'messageView' and method 'onClick'");
    target.messageView = Utils.castView(view, R.id.main_messages, "field 'messageView'", TextView.class);
    messagesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_gym, "field 'gymView' and method 'onClick'");
    target.gymView = Utils.castView(view, R.id.main_gym, "field 'gymView'", TextView.class);
    gymClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.message_count_view = Utils.findRequiredViewAsType(source, R.id.message_count_view, "field 'message_count_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentsRoot = null;
    target.mWheatView = null;
    target.mMineView = null;
    target.messageView = null;
    target.gymView = null;
    target.message_count_view = null;

    // The removed listeners captured the activity, so clearing them stops the views from holding
    // on to it after unbinding.
    wheatClickView.setOnClickListener(null);
    wheatClickView = null;
    mineClickView.setOnClickListener(null);
    mineClickView = null;
    messagesClickView.setOnClickListener(null);
    messagesClickView = null;
    gymClickView.setOnClickListener(null);
    gymClickView = null;
  }
}
