/*
 * Binds MyOrdersFragment's list and spinner container from the layout by id, throwing if either is
 * missing; unbind sets both fields back to null.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.garrevio.milanopizza.R;

public final class MyOrdersFragment_ViewBinding implements Unbinder {
    private MyOrdersFragment target;

    public MyOrdersFragment_ViewBinding(MyOrdersFragment target, View source) {
        this.target = target;

        target.rv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        // Only the list is cast to a view type; the container stays a plain View.
        target.progressBarContainer = butterknife.internal.Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'progressBarContainer'");
    }

    @Override
    public void unbind() {
        final MyOrdersFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.progressBarContainer = null;
    }
}
