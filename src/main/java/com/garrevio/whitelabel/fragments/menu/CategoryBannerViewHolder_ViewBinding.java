/*
 * Binds a CategoryBannerViewHolder's root, image and text fields to views found by id in its item
 * view, and nulls them on unbind, which may run once.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrevio.milanopizza.R;

/**
 * View bindings for {@link CategoryBannerViewHolder}.
 */
public final class CategoryBannerViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already cleared.
     */
    private CategoryBannerViewHolder target;




    public CategoryBannerViewHolder_ViewBinding(CategoryBannerViewHolder target,
                                                View source) {
        this.target = target;

        // Each lookup fails if the id is absent or its view has another type.
        target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        target.imageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }


    @Override
    public void unbind() {
        CategoryBannerViewHolder target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.imageView = null;
        target.textView = null;
    }


}
