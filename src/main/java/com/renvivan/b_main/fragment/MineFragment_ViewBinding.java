/*
 * Wires MineFragment's views and click handling. The constructor looks up each required view in
 * the source hierarchy and stores the typed ones into the fragment's fields. It attaches a
 * debouncing listener to each clickable view that forwards the click to the fragment's single
 * onClick. Each clickable view is also kept in its own field so unbind can detach the listener
 * later. unbind nulls the fragment's view fields, and a second call throws.
 */
package com.renvivan.b_main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_main.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Kept so unbind can remove the click listener from the user icon view; the other view fields
   * below do the same for their own views.
   */
  private View view2131493248;

  private View view2131493135;

  private View view2131493137;

  private View view2131493133;

  private View view2131493136;

  private View view2131493138;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views breaks binding at construction rather than at a later click.
    view = Utils.findRequiredView(source, R.id.roundImageView, "field 'mUserIcon' and method 'onClick'");
    target.mUserIcon = Utils.castView(view, R.id.roundImageView, "field 'mUserIcon'", SimpleDraweeView.class);
    view2131493248 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_foot, "field 'mine_foot' and method 'onClick'");
    target.mine_foot = Utils.castView(view, R.id.mine_foot, "field 'mine_foot'", RelativeLayout.class);
    view2131493135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "field 'mine_order' and method 'onClick'");
    target.mine_order = Utils.castView(view, R.id.mine_order, "field 'mine_order'", RelativeLayout.class);
    view2131493137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_class_table, "field 'mine_class_table' and method 'onClick'");
    target.mine_class_table = Utils.castView(view, R.id.mine_class_table, "field 'mine_class_table'", RelativeLayout.class);
    view2131493133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_member, "field 'mine_member' and method 'onClick'");
    target.mine_member = Utils.castView(view, R.id.mine_member, "field 'mine_member'", RelativeLayout.class);
    view2131493136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two text views are bound for display only and get no listener.
    target.mUser_name = Utils.findRequiredViewAsType(source, R.id.user_name_click, "field 'mUser_name'", TextView.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'numberView'", TextView.class);
    // This view is bound only for its click, so no fragment field receives it and it is reachable
    // only through its own view field.
    view = Utils.findRequiredView(source, R.id.mine_set, "method 'onClick'");
    view2131493138 = view;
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
    // Copied to a local before the field is cleared, so the fragment's fields can still be nulled
    // below.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mine_foot = null;
    target.mine_order = null;
    target.mine_class_table = null;
    target.mine_member = null;
    target.mUser_name = null;
    target.numberView = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so views
    // that outlive this binding do not keep the fragment reachable.
    view2131493248.setOnClickListener(null);
    view2131493248 = null;
    view2131493135.setOnClickListener(null);
    view2131493135 = null;
    view2131493137.setOnClickListener(null);
    view2131493137 = null;
    view2131493133.setOnClickListener(null);
    view2131493133 = null;
    view2131493136.setOnClickListener(null);
    view2131493136 = null;
    view2131493138.setOnClickListener(null);
    view2131493138 = null;
  }
}
