/*
 * Wires RegisterActivity's six view fields and two click targets to a view tree. The constructor
 * looks up each required view by id and stores it in the activity's field. It routes clicks on the
 * register button and the add-icon view through debouncing listeners to RegisterActivity.onClick.
 * The two clickable views are kept so unbind can detach their listeners. unbind nulls every bound
 * field and may run only once.
 */
package com.renvivan.b_login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_login.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131493130;

  private View view2131492886;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'roundImageView'", SimpleDraweeView.class);
    View view;
    // One lookup serves both the register field and its click listener, and a missing id throws
    // with the given description.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    view2131493130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameText = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameText'", EditText.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'passwordText'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.add_view = Utils.findRequiredViewAsType(source, R.id.add_view, "field 'add_view'", TextView.class);
    // add_icon has no field, and only its click is bound, which opens the portrait sheet through
    // onClick.
    view = Utils.findRequiredView(source, R.id.add_icon, "method 'onClick'");
    view2131492886 = view;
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
    RegisterActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws rather than dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundImageView = null;
    target.register = null;
    target.nameText = null;
    target.passwordText = null;
    target.mobile = null;
    target.add_view = null;

    // Listeners are removed before the references are dropped, so the two views no longer call
    // back into the activity.
    view2131493130.setOnClickListener(null);
    view2131493130 = null;
    view2131492886.setOnClickListener(null);
    view2131492886 = null;
  }
}
