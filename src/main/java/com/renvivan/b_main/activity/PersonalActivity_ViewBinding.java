/*
 * Wires PersonalActivity's annotated fields and its single onClick handler to the layout's views,
 * and undoes the wiring. The constructor casts the avatar view to SimpleDraweeView and looks up
 * the three value labels. It then gives six views (the avatar, showDraw, the icon row and the
 * nickname, userNumber and area rows) debouncing listeners that forward to target.onClick. unbind
 * nulls those fields and removes each listener, and it throws IllegalStateException if called
 * twice.
 */
package com.renvivan.b_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_main.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a repeat call can be detected.
   */
  private PersonalActivity target;

  private View view2131493248;

  private View view2131493287;

  private View view2131493193;

  private View view2131493194;

  private View view2131493197;

  private View view2131493189;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Binding against the decor view finds views anywhere in the activity's content, so
    // setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // The avatar view is both a bound field and a click source, so one lookup serves both: the
    // listener is attached to the same view that castView returns.
    view = Utils.findRequiredView(source, R.id.roundImageView, "field 'mUserHeadIcon' and method 'onClick'");
    target.mUserHeadIcon = Utils.castView(view, R.id.roundImageView, "field 'mUserHeadIcon'", SimpleDraweeView.class);
    view2131493248 = view;
    // DebouncingOnClickListener makes a rapid double tap reach onClick once, so the picker or the
    // input screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.per_nickname_view, "field 'nickNameView'", TextView.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.per_ywan_number_view, "field 'numberView'", TextView.class);
    target.areaView = Utils.findRequiredViewAsType(source, R.id.per_area_view, "field 'areaView'", TextView.class);
    // The remaining five views are click sources only. Each is stored in a field just so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    view2131493287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_icon_layout, "method 'onClick'");
    view2131493193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_nickname, "method 'onClick'");
    view2131493194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_ywan_number, "method 'onClick'");
    view2131493197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_area, "method 'onClick'");
    view2131493189 = view;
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
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadIcon = null;
    target.nickNameView = null;
    target.numberView = null;
    target.areaView = null;

    // Removing each listener drops the views' references to the activity that the forwarding
    // listeners held.
    view2131493248.setOnClickListener(null);
    view2131493248 = null;
    view2131493287.setOnClickListener(null);
    view2131493287 = null;
    view2131493193.setOnClickListener(null);
    view2131493193 = null;
    view2131493194.setOnClickListener(null);
    view2131493194 = null;
    view2131493197.setOnClickListener(null);
    view2131493197 = null;
    view2131493189.setOnClickListener(null);
    view2131493189 = null;
  }
}
