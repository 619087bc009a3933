package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppResources;

import me.grantland.widget.AutofitTextView;

public class AutofitTextViewStyled extends AutofitTextView {

    public AutofitTextViewStyled(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public AutofitTextViewStyled(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    /**
     * Reads the font from index 0 and the dark-color flag from index 1 of the styled attributes.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.AutofitTextViewStyled);

        // The flag is read before recycle() because the TypedArray must not be used after it is
        // recycled.
        boolean darkColor = a.hasValue(1) &&
            a.getBoolean(1, false);

        setFont(a.getInt(0, 0));

        a.recycle();

        // The current text color is passed as the second argument, so the dark color falls back to
        // it.
        if (darkColor) {
            Resources res = getResources();
            setTextColor(ViewUtils.getColor(res.getInteger(R.integer.color_base_dark), getCurrentTextColor()));
        }
    }

    /**
     * If no typeface exists for fontId, the inherited typeface is left as it is.
     */
    private void setFont(int fontId) {
        Typeface t = ViewUtils.getTypeface(fontId, getContext());

        if (t != null) setTypeface(t);
    }
}
