/*
 * Binds a ChatActivity's views into its fields and routes taps on five views to the activity's
 * single onClick method. The constructor looks up each view by id under a source root and fails at
 * once if a required view is missing or of the wrong type. The five view fields keep the clickable
 * views so that unbind can detach their listeners. unbind clears every field, and it may run only
 * once per binding.
 */
package com.renvivan.b_chat.chat.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_chat.R;
import com.renvivan.b_chat.view.FaceView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChatActivity target;

  /**
   * Each of these five fields holds one clickable view only so that unbind can remove its
   * listener.
   */
  private View view4001;

  private View view4004;

  private View view4005;

  private View view4006;

  private View view4003;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // quoted text only names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", FaceView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.chat_root, "field 'rootLayout'", RelativeLayout.class);
    target.chat_bottom = Utils.findRequiredViewAsType(source, R.id.chat_edit, "field 'chat_bottom'", RelativeLayout.class);
    target.microphoneLayout = Utils.findRequiredViewAsType(source, R.id.microphone_layout, "field 'microphoneLayout'", LinearLayout.class);
    // The view is fetched once and used for both the field and the listener, so the error text
    // mentions both uses.
    View view = Utils.findRequiredView(source, R.id.chat_face, "field 'faceBordView' and method 'onClick'");
    target.faceBordView = Utils.castView(view, R.id.chat_face, "field 'faceBordView'", ImageView.class);
    view4004 = view;
    // DebouncingOnClickListener ignores quick repeat taps, so a double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, so the activity has to tell them apart by the
        // id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_add, "field 'addView' and method 'onClick'");
    target.addView = Utils.castView(view, R.id.chat_add, "field 'addView'", ImageView.class);
    view4001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_voice, "field 'voiceView' and method 'onClick'");
    target.voiceView = Utils.castView(view, R.id.chat_voice, "field 'voiceView'", ImageView.class);
    view4005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.decibelView = Utils.findRequiredViewAsType(source, R.id.decibel_view, "field 'decibelView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chat_send, "field 'sendView' and method 'onClick'");
    target.sendView = Utils.castView(view, R.id.chat_send, "field 'sendView'", TextView.class);
    view4006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.speakView = Utils.findRequiredViewAsType(source, R.id.up_speak, "field 'speakView'", TextView.class);
    target.finger_up = Utils.findRequiredViewAsType(source, R.id.cancel_send_view, "field 'finger_up'", TextView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'userNameView'", TextView.class);
    target.chatText = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'chatText'", EditText.class);
    // showDraw has no field on the activity; it is bound only for its click, so just the listener
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    view4003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the binding counts as spent from this point.
    this.target = null;

    // Drops the activity's view references; code that reads these fields after unbind sees null.
    target.mRecyclerView = null;
    target.faceView = null;
    target.rootLayout = null;
    target.chat_bottom = null;
    target.microphoneLayout = null;
    target.faceBordView = null;
    target.addView = null;
    target.voiceView = null;
    target.decibelView = null;
    target.sendView = null;
    target.speakView = null;
    target.finger_up = null;
    target.userNameView = null;
    target.chatText = null;

    // Detaching the listeners stops the views from keeping the activity reachable, because each
    // listener captures target.
    view4004.setOnClickListener(null);
    view4004 = null;
    view4001.setOnClickListener(null);
    view4001 = null;
    view4005.setOnClickListener(null);
    view4005 = null;
    view4006.setOnClickListener(null);
    view4006 = null;
    view4003.setOnClickListener(null);
    view4003 = null;
  }
}
