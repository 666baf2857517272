/*
 * Connects GymFragment's fields to views in the inflated layout and routes taps on the four tab
 * views to its onClick. The constructor looks up each view by id, casts it to the field's type and
 * assigns it to the fragment; for the four clickable views it also keeps the view so unbind can
 * detach the listener. unbind nulls every field and listener and marks the binding cleared, so it
 * can run once per constructor call.
 */
package com.renvivan.b_main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class GymFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a second unbind then finds null and throws IllegalStateException.
   */
  private GymFragment target;

  private View classNameClick;
  private View coachClick;
  private View weekClick;
  private View monthClick;

  @UiThread
  public GymFragment_ViewBinding(final GymFragment target, View source) {
    this.target = target;

    // A required lookup: if the layout lacks the id, binding fails with a message naming the
    // field, here recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gym_class, "field 'classNameView' and method 'onClick'");
    target.classNameView = Utils.castView(view, R.id.gym_class, "field 'classNameView'", TextView.class);
    classNameClick = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap opens one screen; all four views forward to the same onClick, which
    // branches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gym_coach, "field 'coachView' and method 'onClick'");
    target.coachView = Utils.castView(view, R.id.gym_coach, "field 'coachView'", TextView.class);
    coachClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gym_week, "field 'weekView' and method 'onClick'");
    target.weekView = Utils.castView(view, R.id.gym_week, "field 'weekView'", TextView.class);
    weekClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gym_month, "field 'monthView' and method 'onClick'");
    target.monthView = Utils.castView(view, R.id.gym_month, "field 'monthView'", TextView.class);
    monthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three text views take no clicks, so they are only looked up and cast, with no kept view
    // or listener.
    target.now_view = Utils.findRequiredViewAsType(source, R.id.now_view, "field 'now_view'", TextView.class);
    target.day_view = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'day_view'", TextView.class);
    target.time_view = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'time_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GymFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classNameView = null;
    target.coachView = null;
    target.weekView = null;
    target.monthView = null;
    target.now_view = null;
    target.day_view = null;
    target.time_view = null;

    // Listeners are removed from the kept views so those views stop holding the fragment after
    // unbinding.
    classNameClick.setOnClickListener(null);
    classNameClick = null;
    coachClick.setOnClickListener(null);
    coachClick = null;
    weekClick.setOnClickListener(null);
    weekClick = null;
    monthClick.setOnClickListener(null);
    monthClick = null;
  }
}
