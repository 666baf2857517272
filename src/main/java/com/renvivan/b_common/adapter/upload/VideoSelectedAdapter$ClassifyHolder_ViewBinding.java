/*
 * Connects a video row's holder to its layout. The constructor looks up the cover image, the check
 * box and the duration text by id and stores them in the holder. It also debounces the check box's
 * clicks and forwards them to the holder's onClick. unbind clears the three fields and the click
 * listener, and may run only once.
 */
package com.renvivan.b_common.adapter.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.R;

public class VideoSelectedAdapter$ClassifyHolder_ViewBinding implements Unbinder {
  private VideoSelectedAdapter.ClassifyHolder target;

  private View view2131492910;

  @UiThread
  public VideoSelectedAdapter$ClassifyHolder_ViewBinding(final VideoSelectedAdapter.ClassifyHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the row layout lacks the id, naming the field in the message.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'simpleDraweeView'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.cbox, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.cbox, "field 'checkBox'", CheckBox.class);
    // The check box view is kept here so unbind can later detach the listener that holds the
    // holder.
    view2131492910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSelectedAdapter.ClassifyHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.checkBox = null;
    target.textView = null;

    view2131492910.setOnClickListener(null);
    view2131492910 = null;
  }
}
