/*
 * Connects SetUserActivity to its layout by finding the nickname TextView, the delete Button and
 * the set_note view. Clicks on delete and set_note both go to the activity's single onClick, which
 * tells them apart by view id. unbind nulls the fields, detaches both listeners and may be called
 * only once.
 */
package com.renvivan.b_user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_user.R;

public class SetUserActivity_ViewBinding implements Unbinder {
    private SetUserActivity target;

    private View deleteView;
    private View setNoteView;

    @UiThread
    public SetUserActivity_ViewBinding(SetUserActivity target) {
        // The decor view is the search root, so the ids are looked up across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetUserActivity_ViewBinding(final SetUserActivity target, View source) {
        this.target = target;

        View view;
        target.per_nickname_view = Utils.findRequiredViewAsType(source, R.id.per_nickname_view, "field 'per_nickname_view'", TextView.class);
        // The delete view serves as both a field and a click target, so it is found once and
        // reused for both, and the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.delete, "field 'button' and method 'onClick'");
        // castView fails if the view with this id is not a Button.
        target.button = Utils.castView(view, R.id.delete, "field 'button'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // set_note has no activity field, so it is kept only in setNoteView to allow its listener
        // to be removed later.
        view = Utils.findRequiredView(source, R.id.set_note, "method 'onClick'");
        setNoteView = view;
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
        SetUserActivity target = this.target;
        // The null check, and the clearing of target on the next line, make any repeat unbind call
        // throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.per_nickname_view = null;
        target.button = null;

        // Detaching both listeners stops the views from calling back into the activity once it is
        // released.
        deleteView.setOnClickListener(null);
        deleteView = null;
        setNoteView.setOnClickListener(null);
        setNoteView = null;
    }
}
