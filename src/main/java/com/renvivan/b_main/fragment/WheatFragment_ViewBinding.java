/*
 * Binds WheatFragment's tab layout and view pager, requiring each view id to exist with the
 * matching type. unbind clears both fields and the stored target, and a second call throws because
 * target is already null.
 */
package com.renvivan.b_main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_common.tablayout.TabLayout;
import com.renvivan.b_main.R;

public class WheatFragment_ViewBinding implements Unbinder {
  private WheatFragment target;

  @UiThread
  public WheatFragment_ViewBinding(WheatFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.wheat_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.wheat_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
