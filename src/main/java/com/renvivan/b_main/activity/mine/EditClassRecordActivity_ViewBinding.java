/*
 * Binds the views of an EditClassRecordActivity layout to the activity's fields and connects eight
 * click targets to its single onClick method. The constructor looks up each view under the given
 * root and casts it when an activity field receives it. It then attaches a debouncing listener
 * that passes the clicked view on, so onClick must tell the sources apart by id. Each clicked view
 * is also kept in a private field so unbind can detach its listener later. unbind clears the
 * activity's fields and these listeners, and it may run only once per binding.
 */
package com.renvivan.b_main.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_main.R;

public class EditClassRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private EditClassRecordActivity target;

  /**
   * Each of these eight fields keeps one clickable view so unbind can remove its listener after
   * the activity's fields are nulled. showDraw and editor_select have no matching activity field,
   * so these fields are the only references kept to them.
   */
  private View view2131492875;

  private View view2131492867;

  private View view2131492881;

  private View view2131492887;

  private View view2131492879;

  private View view2131492866;

  private View view2131493287;

  private View view2131492999;

  @UiThread
  public EditClassRecordActivity_ViewBinding(EditClassRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClassRecordActivity_ViewBinding(final EditClassRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is absent from the layout. A
    // view of another type fails the cast in the same way.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.class_note = Utils.findRequiredViewAsType(source, R.id.class_note, "field 'class_note'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action_chest, "field 'action_chest' and method 'onClick'");
    target.action_chest = Utils.castView(view, R.id.action_chest, "field 'action_chest'", TextView.class);
    view2131492875 = view;
    // The listener drops a click that arrives right after another debounced click. It then passes
    // the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_back, "field 'action_back' and method 'onClick'");
    target.action_back = Utils.castView(view, R.id.action_back, "field 'action_back'", TextView.class);
    view2131492867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_leg, "field 'action_leg' and method 'onClick'");
    target.action_leg = Utils.castView(view, R.id.action_leg, "field 'action_leg'", TextView.class);
    view2131492881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_shoulder, "field 'action_shoulder' and method 'onClick'");
    target.action_shoulder = Utils.castView(view, R.id.action_shoulder, "field 'action_shoulder'", TextView.class);
    view2131492887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_hand, "field 'action_hand' and method 'onClick'");
    target.action_hand = Utils.castView(view, R.id.action_hand, "field 'action_hand'", TextView.class);
    view2131492879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_abd, "field 'action_abd' and method 'onClick'");
    target.action_abd = Utils.castView(view, R.id.action_abd, "field 'action_abd'", TextView.class);
    view2131492866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // showDraw and editor_select only get a listener; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.showDraw, "method 'onClick'");
    view2131493287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editor_select, "method 'onClick'");
    view2131492999 = view;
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
    EditClassRecordActivity target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.class_note = null;
    target.action_chest = null;
    target.action_back = null;
    target.action_leg = null;
    target.action_shoulder = null;
    target.action_hand = null;
    target.action_abd = null;

    // The listeners are removed too, because each anonymous listener captures the activity and
    // would otherwise stay reachable from its view.
    view2131492875.setOnClickListener(null);
    view2131492875 = null;
    view2131492867.setOnClickListener(null);
    view2131492867 = null;
    view2131492881.setOnClickListener(null);
    view2131492881 = null;
    view2131492887.setOnClickListener(null);
    view2131492887 = null;
    view2131492879.setOnClickListener(null);
    view2131492879 = null;
    view2131492866.setOnClickListener(null);
    view2131492866 = null;
    view2131493287.setOnClickListener(null);
    view2131493287 = null;
    view2131492999.setOnClickListener(null);
    view2131492999 = null;
  }
}
