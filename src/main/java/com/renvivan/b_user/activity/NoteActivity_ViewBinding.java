/*
 * Connects NoteActivity to its layout by finding the required info_input EditText and the editor
 * view, and sends editor clicks to the activity's onClick. unbind releases these references and
 * may be called only once.
 */
package com.renvivan.b_user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.b_user.R;

public class NoteActivity_ViewBinding implements Unbinder {
    private NoteActivity target;

    private View editorView;

    @UiThread
    public NoteActivity_ViewBinding(NoteActivity target) {
        // With only the activity given, the window's decor view is the search root, so any id in
        // the content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoteActivity_ViewBinding(final NoteActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails if the view is missing or is not an EditText, and the quoted text names
        // the field in that error.
        target.info_input = Utils.findRequiredViewAsType(source, R.id.info_input, "field 'info_input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.editor, "method 'onClick'");
        editorView = view;
        // The debouncing listener filters out rapid repeat clicks, so a double tap does not
        // normally start two setNote requests.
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
        NoteActivity target = this.target;
        // target is cleared right after this check, so a second unbind call hits this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.info_input = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        editorView.setOnClickListener(null);
        editorView = null;
    }
}
