/*
 * Button whose font, background tint and text color come from integer attributes, with both colors
 * resolved through the injected style catalog. loadAttributes injects first, then reads the
 * attribute array, and recycles it at the end.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.model.style.StyleColor;

/**
 * Button styled from its attributes: fontId, backgroundTintId and textColorId, with both ids
 * looked up in styleCatalog.styleColors.
 */
public final class StyledButton extends Button {

    public AppStyleStore styleCatalog;

    public StyledButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Must come before the lookups below, which read styleCatalog.styleColors.
        AppComponentImpl.get().inject(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StyledButton);

        if (a.hasValue(R.styleable.StyledButton_fontId)) {
            setFont(a.getInt(R.styleable.StyledButton_fontId, 0));
        }

        if (a.hasValue(R.styleable.StyledButton_backgroundTintId)) {
            int tintResId = a.getInt(R.styleable.StyledButton_backgroundTintId, 0);

            // An id of 0, or an id with no catalog entry, leaves the theme's background color as
            // it is.
            if (tintResId != 0) {
                StyleColor tintColor = styleCatalog.styleColors.get(tintResId);

                if (tintColor != null) {
                    // SRC_IN keeps the background's own shape and alpha but replaces its colors
                    // with the catalog color. The filter is set on the drawable that getBackground
                    // returns.
                    getBackground().setColorFilter(tintColor.color, PorterDuff.Mode.SRC_IN);
                }
            }
        }

        if (a.hasValue(R.styleable.StyledButton_textColorId)) {
            int tintResId = a.getInt(R.styleable.StyledButton_textColorId, 0);

            // Same rules as the tint: an id of 0 or an unknown id keeps the existing text color.
            if (tintResId != 0) {
                StyleColor tintColor = styleCatalog.styleColors.get(tintResId);

                if (tintColor != null) {
                    setTextColor(tintColor.color);
                }
            }
        }

        a.recycle();
    }

    private void setFont(int fontId) {
        Typeface t = ViewUtils.getTypeface(fontId, getContext());

        if (t != null) setTypeface(t);
    }
}
