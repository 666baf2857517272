/*
 * Wires a MessageMineViewHolder to its item view: the constructor fills eight view fields from ids
 * in the item layout. It also sends clicks on the avatar (comm_user_icon) to the holder's onClick
 * through a debouncing listener. The avatar view is kept in iconClickView so that unbind can
 * detach that listener. Unbind nulls every field, may run only once, and throws on a second call.
 */
package com.renvivan.b_chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_chat.R;

public class ChatListAdapter$MessageMineViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.MessageMineViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the avatar view.
   */
  private View iconClickView;

  @UiThread
  public ChatListAdapter$MessageMineViewHolder_ViewBinding(
      final ChatListAdapter.MessageMineViewHolder target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once and serves both as the simpleDraweeView field and as the click
    // source, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.comm_user_icon, "field 'simpleDraweeView' and method 'onClick'");
    target.simpleDraweeView = Utils.castView(view, R.id.comm_user_icon, "field 'simpleDraweeView'", SimpleDraweeView.class);
    iconClickView = view;
    // Clicks arriving in quick succession are dropped, so a double tap opens the user page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup fails at once if its id is missing from the layout or the view has
    // another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", SimpleDraweeView.class);
    target.text_loading_progress = Utils.findRequiredViewAsType(source, R.id.text_loading_progress, "field 'text_loading_progress'", ProgressBar.class);
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBar.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'textLayout'", LinearLayout.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.chat_image, "field 'imageLayout'", LinearLayout.class);
    target.mCommentsContent = Utils.findRequiredViewAsType(source, R.id.comm_recomm_content, "field 'mCommentsContent'", TextView.class);
    target.mCommentsTime = Utils.findRequiredViewAsType(source, R.id.comments_time, "field 'mCommentsTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.MessageMineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.imageView = null;
    target.text_loading_progress = null;
    target.loading_progress = null;
    target.textLayout = null;
    target.imageLayout = null;
    target.mCommentsContent = null;
    target.mCommentsTime = null;

    // Removing the listener stops the anonymous listener, which holds the target, from keeping the
    // holder reachable through the view.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
  }
}
