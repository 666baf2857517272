/*
 * Binds LoginActivity's four annotated views from a layout tree and routes clicks on the next-step
 * image to the activity's onClick through a debouncing listener. The image is also kept in
 * wechartViewRef so that unbind can detach that listener after clearing the activity's fields. A
 * second unbind call throws.
 */
package com.renvivan.b_login.login.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_login.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View wechartViewRef;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks the views up under the activity window's decor view, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an error naming the field.
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mPhoneText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bottom_iv_wechat, "field 'mWechartView' and method 'onClick'");
    target.mWechartView = Utils.castView(view, R.id.login_bottom_iv_wechat, "field 'mWechartView'", ImageView.class);
    wechartViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTwoLayout = Utils.findRequiredViewAsType(source, R.id.down, "field 'mTwoLayout'", RelativeLayout.class);
    target.comments_root = Utils.findRequiredViewAsType(source, R.id.comments_root, "field 'comments_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneText = null;
    target.mWechartView = null;
    target.mTwoLayout = null;
    target.comments_root = null;

    // Detaching the listener drops the anonymous forwarder, which holds a reference to the
    // activity.
    wechartViewRef.setOnClickListener(null);
    wechartViewRef = null;
  }
}
