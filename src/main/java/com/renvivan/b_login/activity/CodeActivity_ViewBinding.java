/*
 * Wires CodeActivity's view fields and click handling to a view tree. The constructor looks up
 * each required view by id, assigns it to the activity's field, and routes clicks on the step,
 * resend and close views through debouncing listeners to CodeActivity.onClick. It keeps the three
 * clickable views so that unbind can detach their listeners and null every bound field. unbind may
 * run only once.
 */
package com.renvivan.b_login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_login.R;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View view2131493166;

  private View view2131493248;

  private View view2131493178;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'mPhoneView'", TextView.class);
    target.mCodeText = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mCodeText'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener. The description string appears in
    // the error thrown if the id is not found.
    view = Utils.findRequiredView(source, R.id.setp, "field 'mStepView' and method 'onClick'");
    target.mStepView = Utils.castView(view, R.id.setp, "field 'mStepView'", ImageView.class);
    view2131493166 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_step, "field 'mTwo_Step' and method 'onClick'");
    target.mTwo_Step = Utils.castView(view, R.id.two_step, "field 'mTwo_Step'", TextView.class);
    view2131493248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close view gets only a click listener and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.showdraw, "method 'onClick'");
    view2131493178 = view;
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
    CodeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneView = null;
    target.mCodeText = null;
    target.mStepView = null;
    target.mTwo_Step = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    view2131493166.setOnClickListener(null);
    view2131493166 = null;
    view2131493248.setOnClickListener(null);
    view2131493248 = null;
    view2131493178.setOnClickListener(null);
    view2131493178 = null;
  }
}
