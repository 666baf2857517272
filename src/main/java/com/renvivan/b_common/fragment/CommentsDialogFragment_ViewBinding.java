/*
 * Wires a CommentsDialogFragment to the views under a given root. The constructor looks up each
 * view by id and fails at once if any is missing, and clicks on the icon, the edit text, cancel
 * and share all reach the fragment's single onClick, which must tell them apart by the view it
 * receives. unbind must be called exactly once after the views are no longer used. It empties the
 * fragment's view fields and detaches every listener, and a second call throws.
 */
package com.renvivan.b_common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_common.R;
import com.renvivan.b_common.view.LoadRecyclerView;

/**
 * Binds the comments sheet's list, count, empty text and the four controls that go to onClick.
 */
public class CommentsDialogFragment_ViewBinding implements Unbinder {
  private CommentsDialogFragment target;

  /**
   * These four views are kept only so unbind can detach their listeners; the fragment gets a field
   * only for the icon.
   */
  private View viewCommentsIcon;

  private View viewDetailsEditText;

  private View viewCommentsCancel;

  private View viewCommentsShare;

  @UiThread
  public CommentsDialogFragment_ViewBinding(final CommentsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.mRecyclerList, "field 'mRecyclerList'", LoadRecyclerView.class);
    target.mCommenstCount = Utils.findRequiredViewAsType(source, R.id.comments_count, "field 'mCommenstCount'", TextView.class);
    // The lookup and the cast are separate steps because the same view serves both as a field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.comments_icon, "field 'mComments_icon' and method 'onClick'");
    target.mComments_icon = Utils.castView(view, R.id.comments_icon, "field 'mComments_icon'", ImageView.class);
    viewCommentsIcon = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mnodataView = Utils.findRequiredViewAsType(source, R.id.mnodata_view, "field 'mnodataView'", TextView.class);
    // The edit text, cancel and share views are bound for clicks only and get no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.details_edit_text, "method 'onClick'");
    viewDetailsEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comments_cancel, "method 'onClick'");
    viewCommentsCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comments_share, "method 'onClick'");
    viewCommentsShare = view;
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
    CommentsDialogFragment target = this.target;
    // target is nulled just below, so a second unbind finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment holds no reference to views it no longer shows.
    target.mRecyclerList = null;
    target.mCommenstCount = null;
    target.mComments_icon = null;
    target.mnodataView = null;

    // Each anonymous listener holds the fragment, so removing it stops a view that outlives the
    // binding from keeping the fragment reachable.
    viewCommentsIcon.setOnClickListener(null);
    viewCommentsIcon = null;
    viewDetailsEditText.setOnClickListener(null);
    viewDetailsEditText = null;
    viewCommentsCancel.setOnClickListener(null);
    viewCommentsCancel = null;
    viewCommentsShare.setOnClickListener(null);
    viewCommentsShare = null;
  }
}
