/*
 * Binds the views and click handlers that RankingActivity declares with @BindView and @OnClick,
 * and releases them in unbind. The constructor looks up each id under the source view and assigns
 * the activity's fields. month_select and showDraw get DebouncingOnClickListener wrappers that
 * forward to target.onClick. unbind clears the target, the bound fields and both listeners, and a
 * second call throws IllegalStateException.
 */
package com.renvivan.b_main.activity.gym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  /**
   * Kept so unbind can remove the click listener from month_select.
   */
  private View view2131493145;

  /**
   * Kept so unbind can remove the click listener from showDraw.
   */
  private View view2131493287;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    // With no explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // class, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.select_recycler = Utils.findRequiredViewAsType(source, R.id.select_recycler, "field 'select_recycler'", RecyclerView.class);
    target.week_month = Utils.findRequiredViewAsType(source, R.id.week_month, "field 'week_month'", TextView.class);
    // month_select is looked up once and that same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.month_select, "field 'month_select' and method 'onClick'");
    target.month_select = Utils.castView(view, R.id.month_select, "field 'month_select'", TextView.class);
    view2131493145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rewrd_view = Utils.findRequiredViewAsType(source, R.id.rewrd_view, "field 'rewrd_view'", TextView.class);
    target.pubish_view = Utils.findRequiredViewAsType(source, R.id.pubish_view, "field 'pubish_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    view2131493287 = view;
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
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.select_recycler = null;
    target.week_month = null;
    target.month_select = null;
    target.rewrd_view = null;
    target.pubish_view = null;

    view2131493145.setOnClickListener(null);
    view2131493145 = null;
    view2131493287.setOnClickListener(null);
    view2131493287 = null;
  }
}
