/*
 * Binds UserActivity's layout views to its fields and routes clicks on class_table, login,
 * showDraw and user_set to UserActivity.onClick. The constructor looks up each view by id in the
 * source view, stores it on the activity, and keeps the four clickable views in its own fields so
 * unbind can detach their listeners. unbind clears the activity's view fields and those listeners,
 * and a second call throws.
 */
package com.renvivan.b_user.user.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_user.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * Holds the class_table view so unbind can remove its listener; the other three fields do the
   * same for login, showDraw and user_set.
   */
  private View view2131492922;

  private View view2131493062;

  private View view2131493167;

  private View view2131493260;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Without a given source view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or, for the AsType and castView forms, if
    // the view has the wrong class; the description string names the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", SimpleDraweeView.class);
    // class_table is both a field and a click target, so it is looked up once untyped, cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.class_table, "field 'class_table' and method 'onClick'");
    target.class_table = Utils.castView(view, R.id.class_table, "field 'class_table'", LinearLayout.class);
    view2131492922 = view;
    // The debouncing listener wraps the activity's onClick; the same pattern repeats for login,
    // showDraw and user_set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.coach_glory = Utils.findRequiredViewAsType(source, R.id.coach_glory, "field 'coach_glory'", LinearLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_nick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'user_nick'", TextView.class);
    target.user_number = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'user_number'", TextView.class);
    target.user_area = Utils.findRequiredViewAsType(source, R.id.user_area, "field 'user_area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.login, "field 'button'", Button.class);
    view2131493062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // showDraw and user_set only need click listeners, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    view2131493167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_set, "method 'onClick'");
    view2131493260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivPic = null;
    target.class_table = null;
    target.coach_glory = null;
    target.user_name = null;
    target.user_nick = null;
    target.user_number = null;
    target.user_area = null;
    target.button = null;

    // Removing listeners stops the detached views from calling back into the activity.
    view2131492922.setOnClickListener(null);
    view2131492922 = null;
    view2131493062.setOnClickListener(null);
    view2131493062 = null;
    view2131493167.setOnClickListener(null);
    view2131493167 = null;
    view2131493260.setOnClickListener(null);
    view2131493260 = null;
  }
}
