package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garrevio.whitelabel.AppTheme;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.model.style.StyleColor;

/**
 * TextView whose color comes from either a selected/unselected pair (selectedColorId and
 * unselectedColorId) or a single catalog color (textColorId). The font comes from fontId.
 */
public final class TextViewStyled extends TextView {

    public AppStyleStore styleCatalog;
    public AppTheme colorPalette;

    public TextViewStyled(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public TextViewStyled(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Injection comes first because styleCatalog is read in the textColorId branch.
        AppComponentImpl.get().inject(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewStyled);

        setFont(a.getInt(R.styleable.TextViewStyled_fontId, 0));

        boolean hasSelectedColor = a.hasValue(R.styleable.TextViewStyled_selectedColorId);
        boolean hasUnselectedColor = a.hasValue(R.styleable.TextViewStyled_unselectedColorId);

        // Both must be present. If only one of the pair is set, it is ignored and textColorId is
        // used instead.
        if (hasSelectedColor && hasUnselectedColor) {
            int selectedColorIndex = a.getInt(R.styleable.TextViewStyled_selectedColorId, 0);
            int unselectedColorIndex = a.getInt(R.styleable.TextViewStyled_unselectedColorId, 0);

            // The pair goes through ViewUtils.getColor, while textColorId is looked up in
            // styleCatalog.
            int selectedDefaultColor = ViewUtils.getColor(selectedColorIndex, 0);
            int unselectedDefaultColor = ViewUtils.getColor(unselectedColorIndex, 0);

            // States are matched in order, so the selected color applies when the view is selected
            // and the other color applies otherwise.
            int[][] states = new int[][] {new int[] {android.R.attr.state_selected}, new int[] {-android.R.attr.state_selected}};

            int[] colors = new int[] {selectedDefaultColor, unselectedDefaultColor};

            setTextColor(new ColorStateList(states, colors));
        } else if (a.hasValue(R.styleable.TextViewStyled_textColorId)) {
            int textColorIndex = a.getInt(R.styleable.TextViewStyled_textColorId, 0);

            // 0 means unset. An index with no catalog entry keeps the current text color.
            if (textColorIndex != 0) {
                StyleColor textColor = styleCatalog.styleColors.get(textColorIndex, null);

                if (textColor != null) {
                    setTextColor(textColor.color);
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
