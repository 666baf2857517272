/*
 * Fills a GloryViewHolder's nameView with the reward_name TextView found in the item view passed
 * as source. unbind nulls that field and throws if it is called a second time. No listeners are
 * set here, so clearing the field is all unbind needs to do.
 */
package com.renvivan.b_user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.b_user.R;

public class GloryAdapter$GloryViewHolder_ViewBinding implements Unbinder {
    private GloryAdapter.GloryViewHolder target;

    @UiThread
    public GloryAdapter$GloryViewHolder_ViewBinding(GloryAdapter.GloryViewHolder target, View source) {
        this.target = target;

        // The lookup fails if the item layout lacks reward_name or if that view is not a TextView.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.reward_name, "field 'nameView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GloryAdapter.GloryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
    }
}
