/*
 * Fills MenuFragment's seven view fields and its grayBackground color from the inflated fragment
 * view, and on unbind nulls the view fields again. The bindings can be cleared only once; a second
 * unbind throws.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.garrevio.milanopizza.R;

/**
 * View bindings for {@link MenuFragment}.
 */
public final class MenuFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MenuFragment target;




    public MenuFragment_ViewBinding(MenuFragment target, View source) {
        this.target = target;

        // Each required lookup fails if the id is absent from the layout or the found view has
        // another type than the field.
        target.rootLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.searchLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", FrameLayout.class);
        target.etSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivSearchIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
        target.ivClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The progress container is stored as a plain View, so this lookup only checks that the
        // view is present, not its type.
        target.progressBarContainer = butterknife.internal.Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'progressBarContainer'");

        //
        // -- Resource Bindings
        //
        target.grayBackground = android.support.v4.content.ContextCompat.getColor(source.getContext(), R.color.grayBackground);
    }


    @Override
    public void unbind() {
        MenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; grayBackground is a resolved color int and keeps its
        // value.
        target.rootLayout = null;
        target.searchLayout = null;
        target.etSearch = null;
        target.ivSearchIcon = null;
        target.ivClose = null;
        target.recyclerView = null;
        target.progressBarContainer = null;
    }


}
