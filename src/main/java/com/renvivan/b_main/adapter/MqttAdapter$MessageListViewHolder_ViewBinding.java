/*
 * Connects a MessageListViewHolder to its row. Six views are looked up by id into the holder's
 * fields, and only the delete label gets a click listener, which forwards to the holder's onClick;
 * that method turns the click into a delete callback. unbind clears every field and removes that
 * listener.
 */
package com.renvivan.b_main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_main.R;

public class MqttAdapter$MessageListViewHolder_ViewBinding implements Unbinder {
  private MqttAdapter.MessageListViewHolder target;

  /**
   * Holds the delete view, not the row root, because only the delete label gets a listener here;
   * the holder sets row clicks itself.
   */
  private View deleteClickView;

  @UiThread
  public MqttAdapter$MessageListViewHolder_ViewBinding(
      final MqttAdapter.MessageListViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", SimpleDraweeView.class);
    target.menu_item = Utils.findRequiredViewAsType(source, R.id.menu_item, "field 'menu_item'", RelativeLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.message_name, "field 'nameView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'contentView'", TextView.class);
    // Looked up as a plain View first, so the same reference serves both as the cast field and as
    // the listener target.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteView' and method 'onClick'");
    target.deleteView = Utils.castView(view, R.id.tv_delete, "field 'deleteView'", TextView.class);
    deleteClickView = view;
    // The debouncing wrapper drops a second tap that arrives before the main thread re-enables it,
    // so a quick double tap on delete reports a position only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.message_time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'message_time'", TextView.class);
    target.message_count_view = Utils.findRequiredViewAsType(source, R.id.message_count_view, "field 'message_count_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MqttAdapter.MessageListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.menu_item = null;
    target.nameView = null;
    target.contentView = null;
    target.deleteView = null;
    target.message_time = null;
    target.message_count_view = null;

    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
