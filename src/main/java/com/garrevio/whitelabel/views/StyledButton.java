package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.garrevio.whitelabel.AppResources;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.model.style.StyleColor;

/**
 * Button styled from attribute indexes: 0 is the font, 1 is a background tint id and 2 is a text
 * color id, with both ids looked up in styleCatalog.styleColors.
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
        // Injection must happen first because styleCatalog is read below.
        AppComponentImpl.get().inject(this);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.StyledButton);

        if (a.hasValue(0)) {
            setFont(a.getInt(0, 0));
        }

        if (a.hasValue(1)) {
            int tintResId = a.getInt(1, 0);

            // An id of 0 means unset. An id with no catalog entry leaves the default background.
            if (tintResId != 0) {
                StyleColor tintColor = styleCatalog.styleColors.get(tintResId);

                if (tintColor != null) {
                    // SRC_IN keeps the background's shape and alpha and replaces its colors with
                    // the tint.
                    getBackground().setColorFilter(tintColor.color, PorterDuff.Mode.SRC_IN);
                }
            }
        }

        if (a.hasValue(2)) {
            int tintResId = a.getInt(2, 0);

            // Same rule as the background tint: 0 or an unknown id keeps the current text color.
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
