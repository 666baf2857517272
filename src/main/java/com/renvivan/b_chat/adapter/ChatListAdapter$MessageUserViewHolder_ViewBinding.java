/*
 * Wires a MessageUserViewHolder to its item view: it fills the avatar, content and time fields. It
 * sends avatar clicks to the holder's onClick through a debouncing listener that it keeps in
 * iconClickView. Unbind clears the fields, detaches that listener and throws if called a second
 * time.
 */
package com.renvivan.b_chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_chat.R;

public class ChatListAdapter$MessageUserViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.MessageUserViewHolder target;

  private View iconClickView;

  @UiThread
  public ChatListAdapter$MessageUserViewHolder_ViewBinding(
      final ChatListAdapter.MessageUserViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the avatar field and the click binding.
    view = Utils.findRequiredView(source, R.id.comm_user_icon, "field 'simpleDraweeView' and method 'onClick'");
    target.simpleDraweeView = Utils.castView(view, R.id.comm_user_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    iconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required lookups fail immediately if the layout lacks these ids.
    target.mCommentsContent = Utils.findRequiredViewAsType(source, R.id.comm_recomm_content, "field 'mCommentsContent'", TextView.class);
    target.mCommentsTime = Utils.findRequiredViewAsType(source, R.id.comments_time, "field 'mCommentsTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.MessageUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws instead of touching the fields again.
    this.target = null;

    target.simpleDraweeView = null;
    target.mCommentsContent = null;
    target.mCommentsTime = null;

    // Detached so the view no longer refers to the holder through the listener.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
  }
}
