/*
 * Binds a new-friend row's icon, name and status text into the holder, and routes clicks on the
 * address_book view to the holder's onClick. That view is found only to attach its listener, is
 * not stored on the holder, and is kept here so unbind can clear the listener. Unbind may run only
 * once.
 */
package com.renvivan.b_main.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_main.R;

public class NewFriendAdapter$NewFriendViewHolder_ViewBinding implements Unbinder {
  private NewFriendAdapter.NewFriendViewHolder target;

  private View addressBookView;

  @UiThread
  public NewFriendAdapter$NewFriendViewHolder_ViewBinding(
      final NewFriendAdapter.NewFriendViewHolder target, View source) {
    this.target = target;

    View view;
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'nameView'", TextView.class);
    target.new_friend_status = Utils.findRequiredViewAsType(source, R.id.new_friend_status, "field 'new_friend_status'", TextView.class);
    // findRequiredView throws if the layout lacks this id, so the row layout must contain it even
    // though the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.address_book, "method 'onClick'");
    addressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendAdapter.NewFriendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.nameView = null;
    target.new_friend_status = null;

    // Clearing the listener drops the anonymous listener's reference to the holder.
    addressBookView.setOnClickListener(null);
    addressBookView = null;
  }
}
