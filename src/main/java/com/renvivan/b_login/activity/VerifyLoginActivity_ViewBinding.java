/*
 * Binds VerifyLoginActivity's annotated fields to views found in a layout tree and routes clicks
 * on the four click targets to the activity's onClick. The constructor fills the fields and
 * attaches a debouncing click listener to each clickable view. Each of those views is also kept in
 * its own reference, so that unbind can later detach its listener. unbind clears both the
 * activity's fields and those references.
 */
package com.renvivan.b_login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_login.R;

public class VerifyLoginActivity_ViewBinding implements Unbinder {
  private VerifyLoginActivity target;

  private View codeViewRef;
  private View passwordLoginRef;
  private View vercodeLoginRef;
  private View loginRef;

  @UiThread
  public VerifyLoginActivity_ViewBinding(VerifyLoginActivity target) {
    // Searches under the activity window's decor view, so the activity's content view must already
    // be in place when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyLoginActivity_ViewBinding(final VerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing from the tree
    // or the view has the wrong type.
    target.vercode_layout = Utils.findRequiredViewAsType(source, R.id.vercode_layout, "field 'vercode_layout'", LinearLayout.class);
    target.password_layout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'password_layout'", LinearLayout.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'phoneView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify_code, "field 'codeView' and method 'onClick'");
    target.codeView = Utils.castView(view, R.id.verify_code, "field 'codeView'", TextView.class);
    codeViewRef = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on send-code or login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_login, "field 'password_login' and method 'onClick'");
    target.password_login = Utils.castView(view, R.id.password_login, "field 'password_login'", TextView.class);
    passwordLoginRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vercode_login, "field 'vercode_login' and method 'onClick'");
    target.vercode_login = Utils.castView(view, R.id.vercode_login, "field 'vercode_login'", TextView.class);
    vercodeLoginRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passText = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'passText'", EditText.class);
    target.vercodeText = Utils.findRequiredViewAsType(source, R.id.user_vercode, "field 'vercodeText'", EditText.class);
    // The login button has no activity field; loginRef is its only reference and is used only for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginRef = view;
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
    VerifyLoginActivity target = this.target;
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vercode_layout = null;
    target.password_layout = null;
    target.phoneView = null;
    target.codeView = null;
    target.password_login = null;
    target.vercode_login = null;
    target.passText = null;
    target.vercodeText = null;

    // Detaching the listeners drops the anonymous forwarders, each of which holds the activity.
    codeViewRef.setOnClickListener(null);
    codeViewRef = null;
    passwordLoginRef.setOnClickListener(null);
    passwordLoginRef = null;
    vercodeLoginRef.setOnClickListener(null);
    vercodeLoginRef = null;
    loginRef.setOnClickListener(null);
    loginRef = null;
  }
}
