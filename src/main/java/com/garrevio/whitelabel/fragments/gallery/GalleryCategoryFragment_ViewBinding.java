/*
 * Looks up the fragment's RecyclerView, progress container and progress bar in the inflated layout
 * and stores them in its fields; unbind clears them again.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

public final class GalleryCategoryFragment_ViewBinding implements Unbinder
{
    private com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment target;

    public GalleryCategoryFragment_ViewBinding(com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment target, View source)
    {
        this.target = target;
        // Each lookup throws if the id is not in the layout, and the typed lookups also throw if
        // the view has another class. The quoted field name is used in that error message.
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        target.llProgressBarContainer = Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'");
        target.pbIndeterminate = Utils.findRequiredViewAsType(source, R.id.pbIndeterminate, "field 'pbIndeterminate'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        // After the first unbind, target is null, so any further call returns here without
        // touching the fragment.
        if (target == null)
        {
            return;
        }
        target.rv = null;
        target.llProgressBarContainer = null;
        target.pbIndeterminate = null;
        target = null;
    }

}
