/*
 * Binds nine FitnessActivity view fields from a root view and sends clicks on five views to the
 * activity's single onClick, which tells them apart by id. Each click listener is a
 * DebouncingOnClickListener that drops rapid repeat clicks. The five clicked views are kept in
 * fields so that unbind can remove their listeners. unbind also nulls every bound field on the
 * activity and throws IllegalStateException if called again.
 */
package com.renvivan.b_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_common.view.FitnessCommentsV;
import com.renvivan.b_main.R;

public class FitnessActivity_ViewBinding implements Unbinder {
  private FitnessActivity target;

  private View view2131493019;

  private View view2131493391;

  private View view2131493287;

  private View view2131492963;

  private View view2131492992;

  /**
   * The one-argument constructor binds against the window's decor view, so the activity's content
   * view must already be set.
   */
  @UiThread
  public FitnessActivity_ViewBinding(FitnessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FitnessActivity_ViewBinding(final FitnessActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommentsRoot = Utils.findRequiredViewAsType(source, R.id.comments_root, "field 'mCommentsRoot'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast, so a missing view and a wrong type fail with separate messages naming the field.
    view = Utils.findRequiredView(source, R.id.fitness_comments, "field 'fitnessCommentsV' and method 'onClick'");
    target.fitnessCommentsV = Utils.castView(view, R.id.fitness_comments, "field 'fitnessCommentsV'", FitnessCommentsV.class);
    view2131493019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentsclerview = Utils.findRequiredViewAsType(source, R.id.recycler_comments, "field 'mCommentsclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.video_details_down, "field 'mDownView' and method 'onClick'");
    target.mDownView = Utils.castView(view, R.id.video_details_down, "field 'mDownView'", ImageView.class);
    view2131493391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProcessView = Utils.findRequiredViewAsType(source, R.id.down_process, "field 'mProcessView'", TextView.class);
    // showDraw is cast to TextView, so the activity's layout must supply it as a TextView or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.showDraw, "field 'mActionView' and method 'onClick'");
    target.mActionView = Utils.castView(view, R.id.showDraw, "field 'mActionView'", TextView.class);
    view2131493287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mnodataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mnodataView'", TextView.class);
    target.mCommenstCount = Utils.findRequiredViewAsType(source, R.id.comments_count, "field 'mCommenstCount'", TextView.class);
    // comments_cancel and details_edit_text get listeners but no activity field, so the activity
    // can react to them only inside onClick.
    view = Utils.findRequiredView(source, R.id.comments_cancel, "method 'onClick'");
    view2131492963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_edit_text, "method 'onClick'");
    view2131492992 = view;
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
    // Copying target first lets the nine field resets run after this.target is cleared, which
    // makes any later unbind throw.
    FitnessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCommentsRoot = null;
    target.fitnessCommentsV = null;
    target.mCommentsclerview = null;
    target.mDownView = null;
    target.mProcessView = null;
    target.mActionView = null;
    target.mnodataView = null;
    target.mCommenstCount = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // activity through the anonymous listeners that capture it.
    view2131493019.setOnClickListener(null);
    view2131493019 = null;
    view2131493391.setOnClickListener(null);
    view2131493391 = null;
    view2131493287.setOnClickListener(null);
    view2131493287 = null;
    view2131492963.setOnClickListener(null);
    view2131492963 = null;
    view2131492992.setOnClickListener(null);
    view2131492992 = null;
  }
}
