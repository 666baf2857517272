/*
 * Binds SettingActivity's views and clicks. The constructor finds views by id in the source view,
 * stores three display views and the logout button in the activity's fields, and routes clicks on
 * four views to target.onClick, which has to tell them apart by view. unbind() undoes both and may
 * run only once.
 */
package com.renvivan.b_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), so a second unbind() throws.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept only so unbind() can remove their listeners.
   */
  private View viewSettingLoginOut;

  private View viewShowDraw;

  private View viewCleancacheLayout;

  private View viewInspectupdataLayout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The activity's decor view is the search root, so its content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or has
    // another type.
    target.mcacheView = Utils.findRequiredViewAsType(source, R.id.cacht_view, "field 'mcacheView'", TextView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionView'", TextView.class);
    target.new_update = Utils.findRequiredViewAsType(source, R.id.new_updata, "field 'new_update'", ImageView.class);
    // The logout button is both a field and a click source, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.setting_login_out, "field 'loginOut' and method 'onClick'");
    target.loginOut = Utils.castView(view, R.id.setting_login_out, "field 'loginOut'", Button.class);
    viewSettingLoginOut = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing one click on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views only get click handling; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    viewShowDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cleancache_layout, "method 'onClick'");
    viewCleancacheLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inspectupdata_layout, "method 'onClick'");
    viewInspectupdataLayout = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeated call hits the check above.
    this.target = null;

    // Nulling the fields and listeners lets the views and the activity be released separately.
    target.mcacheView = null;
    target.mVersionView = null;
    target.new_update = null;
    target.loginOut = null;

    viewSettingLoginOut.setOnClickListener(null);
    viewSettingLoginOut = null;
    viewShowDraw.setOnClickListener(null);
    viewShowDraw = null;
    viewCleancacheLayout.setOnClickListener(null);
    viewCleancacheLayout = null;
    viewInspectupdataLayout.setOnClickListener(null);
    viewInspectupdataLayout = null;
  }
}
