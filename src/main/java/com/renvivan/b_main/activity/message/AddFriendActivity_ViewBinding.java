/*
 * Binds the fields and click handlers that AddFriendActivity declares with @BindView and @OnClick,
 * and releases them in unbind. search_layout and showDraw get DebouncingOnClickListener wrappers
 * that forward to target.onClick. unbind clears the target, the five fields and both listeners,
 * and a second call throws IllegalStateException.
 */
package com.renvivan.b_main.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * Kept so unbind can remove the click listener from search_layout.
   */
  private View view2131493267;

  /**
   * Kept so unbind can remove the click listener from showDraw.
   */
  private View view2131493287;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // With no explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // search_view is bound as a plain View, so no class check applies to it.
    target.search_view = Utils.findRequiredView(source, R.id.search_view, "field 'search_view'");
    // search_layout is looked up once and used for both the field and its click listener. castView
    // then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'search_layout' and method 'onClick'");
    target.search_layout = Utils.castView(view, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    view2131493267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_input = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'search_input'", EditText.class);
    target.add_search = Utils.findRequiredViewAsType(source, R.id.add_search, "field 'add_search'", TextView.class);
    target.no_exists = Utils.findRequiredViewAsType(source, R.id.no_exists, "field 'no_exists'", TextView.class);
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
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
    target.search_layout = null;
    target.search_input = null;
    target.add_search = null;
    target.no_exists = null;

    view2131493267.setOnClickListener(null);
    view2131493267 = null;
    view2131493287.setOnClickListener(null);
    view2131493287 = null;
  }
}
