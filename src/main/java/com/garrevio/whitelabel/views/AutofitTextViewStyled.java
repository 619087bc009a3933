/*
 * AutofitTextView that sets its font from the fontId attribute and, when darkColor is true, swaps
 * its text color for the configured color_base_dark value. Both constructors run loadAttributes
 * after the superclass has set up the view, so these settings replace what the XML style gave.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.garrevio.milanopizza.R;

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
     * Reads the fontId and darkColor attributes.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextViewStyled);

        // The hasValue guard makes a missing darkColor count as false.
        boolean darkColor = a.hasValue(R.styleable.AutofitTextViewStyled_darkColor) &&
            a.getBoolean(R.styleable.AutofitTextViewStyled_darkColor, false);

        setFont(a.getInt(R.styleable.AutofitTextViewStyled_fontId, 0));

        a.recycle();

        if (darkColor) {
            Resources res = getResources();
            // The current text color goes in as ViewUtils.getColor's second argument. This runs
            // after recycle because it needs only the boolean already read.
            setTextColor(ViewUtils.getColor(res.getInteger(R.integer.color_base_dark), getCurrentTextColor()));
        }
    }

    private void setFont(int fontId) {
        Typeface t = ViewUtils.getTypeface(fontId, getContext());

        if (t != null) setTypeface(t);
    }
}
