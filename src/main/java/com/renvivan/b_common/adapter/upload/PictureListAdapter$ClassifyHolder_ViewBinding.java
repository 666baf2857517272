/*
 * Connects a picture row's holder to its layout: the constructor finds the required check box,
 * stores it in the holder and sends its clicks through a debouncing listener to the holder's
 * onClick. unbind undoes this and may run only once.
 */
package com.renvivan.b_common.adapter.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_common.R;

public class PictureListAdapter$ClassifyHolder_ViewBinding implements Unbinder {
  private PictureListAdapter.ClassifyHolder target;

  private View view2131492910;

  @UiThread
  public PictureListAdapter$ClassifyHolder_ViewBinding(final PictureListAdapter.ClassifyHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cbox, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.cbox, "field 'checkBox'", CheckBox.class);
    view2131492910 = view;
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
    PictureListAdapter.ClassifyHolder target = this.target;
    // On a second call the target is already null, so the method throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    // The check box view is kept in a field so its listener, which holds the holder, can be
    // detached here.
    view2131492910.setOnClickListener(null);
    view2131492910 = null;
  }
}
