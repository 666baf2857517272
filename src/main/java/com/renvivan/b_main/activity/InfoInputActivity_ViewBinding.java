/*
 * Connects InfoInputActivity's annotated fields and click handler to the views in its layout, and
 * disconnects them again. The constructor looks up the input and title views and gives the
 * showDraw and editor views debouncing listeners that forward to target.onClick. unbind clears
 * those fields and listeners; a second call throws IllegalStateException.
 */
package com.renvivan.b_main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class InfoInputActivity_ViewBinding implements Unbinder {
  private InfoInputActivity target;

  private View view2131493287;

  private View view2131492998;

  @UiThread
  public InfoInputActivity_ViewBinding(InfoInputActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so
    // setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoInputActivity_ViewBinding(final InfoInputActivity target, View source) {
    this.target = target;

    View view;
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.info_input, "field 'mInputText'", EditText.class);
    target.input_title = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'input_title'", TextView.class);
    // The clickable views are kept in fields only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    view2131493287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editor, "method 'onClick'");
    view2131492998 = view;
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
    InfoInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputText = null;
    target.input_title = null;

    view2131493287.setOnClickListener(null);
    view2131493287 = null;
    view2131492998.setOnClickListener(null);
    view2131492998 = null;
  }
}
