/*
 * Connects an EmoticonViewHolder's imageView field to the ImageView with id chat_emoticons_view
 * inside the holder's item view, and drops that reference again on unbind, which may run only once
 * for each binding.
 */
package com.renvivan.b_chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_chat.R;

public class ChatFaceAdapter$EmoticonViewHolder_ViewBinding implements Unbinder {
  private ChatFaceAdapter.EmoticonViewHolder target;

  @UiThread
  public ChatFaceAdapter$EmoticonViewHolder_ViewBinding(
      ChatFaceAdapter.EmoticonViewHolder target, View source) {
    this.target = target;

    // A required lookup, so a missing id or a view that is not an ImageView fails right here, and
    // the failure names "field 'imageView'".
    target.imageView = Utils.findRequiredViewAsType(source, R.id.chat_emoticons_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFaceAdapter.EmoticonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field is nulled, so a second unbind hits the check above
    // and throws.
    this.target = null;

    target.imageView = null;
  }
}
