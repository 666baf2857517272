/*
 * Binds an address-book row's icon, name, divider and two clickable layouts into the holder.
 * Clicks on both layouts go to the holder's single onClick, which tells them apart by view id. The
 * two clicked views are kept in fields so that unbind can remove their listeners. Unbind must come
 * after the constructor and may run only once.
 */
package com.renvivan.b_main.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_main.R;

public class AddressBookAdapter$AddressBookViewHolder_ViewBinding implements Unbinder {
  private AddressBookAdapter.AddressBookViewHolder target;

  private View messageGroupView;

  private View addressBookView;

  @UiThread
  public AddressBookAdapter$AddressBookViewHolder_ViewBinding(
      final AddressBookAdapter.AddressBookViewHolder target, View source) {
    this.target = target;

    View view;
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    // The view is found once and kept in a local, so the same instance gets both the field
    // assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.message_group, "field 'groupLayout' and method 'onClick'");
    target.groupLayout = Utils.castView(view, R.id.message_group, "field 'groupLayout'", LinearLayout.class);
    messageGroupView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_book, "field 'address_book' and method 'onClick'");
    target.address_book = Utils.castView(view, R.id.address_book, "field 'address_book'", LinearLayout.class);
    addressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.nameView = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookAdapter.AddressBookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.groupLayout = null;
    target.address_book = null;
    target.viewLine = null;
    target.nameView = null;

    // The listeners are removed before the references are dropped, so the views stop holding the
    // holder through the anonymous listeners.
    messageGroupView.setOnClickListener(null);
    messageGroupView = null;
    addressBookView.setOnClickListener(null);
    addressBookView = null;
  }
}
