package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppResources;

/**
 * Button with two looks, checked and unchecked, each made of a background drawable and a text
 * color, and switched by setState. It starts checked.
 */
public final class CustomToggleButton extends Button {

    /**
     * Scratch array that buildCornerRadii rewrites on every call and returns for both state
     * backgrounds.
     */
    private final float cornerRadii[] = new float[] {0, 0, 0, 0, 0, 0, 0, 0};

    private Drawable checkedBackground;
    private Drawable uncheckedBackground;

    private int checkedTextColor;
    private int uncheckedTextColor;

    private boolean state = true;

    public CustomToggleButton(Context context,AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        // Runs after loadAttributes so the loaded looks are applied. If the state attributes were
        // not loaded, the background is set to null and the text color to 0.
        setState(state);
    }

    public CustomToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        setState(state);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.CustomToggleButton);

        // Index 0 turns on defaults: font 4, radius 10 and a color_base_lighter stroke. It also
        // forces both state looks to be built.
        boolean applyDefaults = a.hasValue(0) && a.getBoolean(0, false);

        // The default font is applied first, so an explicit font at index 1 replaces it.
        if (applyDefaults) setFont(4);

        // Font
        if (a.hasValue(1))
            setFont(a.getInt(1, 0));

        // States
        if ((a.hasValue(3) && a.getBoolean(3, false)) || applyDefaults) {
            // Both looks read the same array; only the stroke (5/6), fill (7/8) and text color
            // (9/10, 11/12) indexes differ per state.
            loadStateAttributes(true, applyDefaults, a);
            loadStateAttributes(false, applyDefaults, a);
        }

        a.recycle();
    }

    /**
     * Builds one state's background and text color. Indexes: radius 4, corners 2 and alpha 13 are
     * shared by both states.
     */
    private void loadStateAttributes(boolean stateVal, boolean applyDefaults, TypedArray a) {
        // Corner radius
        float radius = applyDefaults ? 10 : 0;
        // An explicit radius at index 4 overrides the default of 10 (with defaults) or 0.
        if (a.hasValue(4)) radius = a.getFloat(4, radius);

        // Stroke
        int color = applyDefaults ? resolveColor(getResources().getInteger(R.integer.color_base_lighter)) : -1;
        int strokeColorAttr = stateVal ? 5 : 6;
        // -1 marks "no stroke color set"; as ARGB, -1 is 0xFFFFFFFF, which is opaque white.
        if (a.hasValue(strokeColorAttr)) color = resolveColor(a.getInt(strokeColorAttr, 0));

        // Only the alpha channel is replaced and RGB is kept. For example, alpha 128 on 0xFF336699
        // gives 0x80336699.
        if (a.hasValue(13)) {
            // Update the alpha
            int alpha = a.getInt(13, 255);
            color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        }

        // Fill
        int fillAttr = stateVal ? 7 : 8;
        // A missing fill flag means the state is not filled.
        boolean filled = a.hasValue(fillAttr) && a.getBoolean(fillAttr, false);

        // Which corners
        int cornerFlags = 0x0f;
        // Bits 1, 2, 4 and 8 each enable one corner, and 0x0f enables all four, the default.
        if (a.hasValue(2)) cornerFlags = a.getInt(2, 0x0f);

        // Create the background
        Drawable background = createBackground(radius, cornerFlags, filled, color);

        if (stateVal) {
            checkedBackground = background;
        } else {
            uncheckedBackground = background;
        }

        // Text color
        int textColorAttr = stateVal ? 9 : 10;
        int textResolvedAttr = stateVal ? 11 : 12;

        int textColor = -1;
        // A resolved color at index 11/12 wins over a plain color at 9/10. With neither set, the
        // text color is -1, which is opaque white.
        if (a.hasValue(textResolvedAttr)) {
            textColor = resolveColor(a.getInt(textResolvedAttr, 0));
        } else if (a.hasValue(textColorAttr)) {
            textColor = a.getColor(textColorAttr, -1);
        }

        if (stateVal) {
            checkedTextColor = textColor;
        } else {
            uncheckedTextColor = textColor;
        }
    }

    /**
     * Color.RED is passed as the second argument to ViewUtils.getColor.
     */
    private int resolveColor(int configColor) {
        return ViewUtils.getColor(configColor, Color.RED);
    }

    private void setFont(int fontId) {
        Typeface t = ViewUtils.getTypeface(fontId, getContext());

        if (t != null) setTypeface(t);
    }

    /**
     * Maps the four flag bits onto the x/y pairs of the 8-slot radii array. For example, flags
     * 0x05 with radius 10 give {10,10,0,0,10,10,0,0}.
     */
    private float[] buildCornerRadii(float cornerRadius, int cornerFlags) {
        applyCornerMask(cornerFlags, 1, cornerRadii, cornerRadius, 0);
        applyCornerMask(cornerFlags, 2, cornerRadii, cornerRadius, 2);
        applyCornerMask(cornerFlags, 4, cornerRadii, cornerRadius, 4);
        applyCornerMask(cornerFlags, 8, cornerRadii, cornerRadius, 6);

        return cornerRadii;
    }

    private void applyCornerMask(int mask, int flag, float[] radii, float cornerRadius, int offset) {
        // A corner keeps the radius only when its bit is set, and its x and y radii always match.
        final float radiusValue = (mask & flag) != flag ? 0 : cornerRadius;

        radii[offset + 1] = radiusValue;
        radii[offset] = radiusValue;
    }

    private Drawable createBackground(float cornerRadius, int whichCorners, boolean filled, int strokeColor) {
        float[] radii = buildCornerRadii(cornerRadius, whichCorners);

        GradientDrawable d = new GradientDrawable();
        d.setCornerRadii(radii);
        // Filled draws a white body inside the stroke. Otherwise body and stroke share one color,
        // giving a solid shape.
        d.setColor(filled ? Color.WHITE : strokeColor);
        // The stroke width is 2 pixels.
        d.setStroke(2, strokeColor);

        return d;
    }

    public boolean getState() {
        return state;
    }

    /**
     * Swaps both the background and the text color. The constructors call it, and so do callers
     * such as PriceLabelPresenter.
     */
    public void setState(boolean stateValue) {
        state = stateValue;

        if (state) {
            setBackground(checkedBackground);
            setTextColor(checkedTextColor);
        } else {
            setBackground(uncheckedBackground);
            setTextColor(uncheckedTextColor);
        }
    }
}
