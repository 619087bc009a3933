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
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomToggleButton);

        // defaults turns on defaults: font 4, radius 10 and a color_base_lighter stroke. It also
        // forces both state looks to be built.
        boolean applyDefaults = a.hasValue(R.styleable.CustomToggleButton_defaults) && a.getBoolean(R.styleable.CustomToggleButton_defaults, false);

        // The default font is applied first, so an explicit fontId replaces it.
        if (applyDefaults) setFont(4);

        // Font
        if (a.hasValue(R.styleable.CustomToggleButton_fontId))
            setFont(a.getInt(R.styleable.CustomToggleButton_fontId, 0));

        // States
        if ((a.hasValue(R.styleable.CustomToggleButton_states) && a.getBoolean(R.styleable.CustomToggleButton_states, false)) || applyDefaults) {
            // Both looks read the same array; only the stroke, fill and text color attributes
            // differ per state.
            loadStateAttributes(true, applyDefaults, a);
            loadStateAttributes(false, applyDefaults, a);
        }

        a.recycle();
    }

    /**
     * Builds one state's background and text color. The radius, corners and strokeAlpha attributes
     * are shared by both states.
     */
    private void loadStateAttributes(boolean stateVal, boolean applyDefaults, TypedArray a) {
        // Corner radius
        float radius = applyDefaults ? 10 : 0;
        // An explicit radius overrides the default of 10 (with defaults) or 0.
        if (a.hasValue(R.styleable.CustomToggleButton_radius)) radius = a.getFloat(R.styleable.CustomToggleButton_radius, radius);

        // Stroke
        int color = applyDefaults ? resolveColor(getResources().getInteger(R.integer.color_base_lighter)) : -1;
        int strokeColorAttr = stateVal ? R.styleable.CustomToggleButton_strokeColorChecked : R.styleable.CustomToggleButton_strokeColorUnchecked;
        // -1 marks "no stroke color set"; as ARGB, -1 is 0xFFFFFFFF, which is opaque white.
        if (a.hasValue(strokeColorAttr)) color = resolveColor(a.getInt(strokeColorAttr, 0));

        // Only the alpha channel is replaced and RGB is kept. For example, alpha 128 on 0xFF336699
        // gives 0x80336699.
        if (a.hasValue(R.styleable.CustomToggleButton_strokeAlpha)) {
            // Update the alpha
            int alpha = a.getInt(R.styleable.CustomToggleButton_strokeAlpha, 255);
            color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        }

        // Fill
        int fillAttr = stateVal ? R.styleable.CustomToggleButton_filledChecked : R.styleable.CustomToggleButton_filledUnchecked;
        // A missing fill flag means the state is not filled.
        boolean filled = a.hasValue(fillAttr) && a.getBoolean(fillAttr, false);

        // Which corners
        int cornerFlags = 0x0f;
        // Bits 1, 2, 4 and 8 each enable one corner, and 0x0f enables all four, the default.
        if (a.hasValue(R.styleable.CustomToggleButton_corners)) cornerFlags = a.getInt(R.styleable.CustomToggleButton_corners, 0x0f);

        // Create the background
        Drawable background = createBackground(radius, cornerFlags, filled, color);

        if (stateVal) {
            checkedBackground = background;
        } else {
            uncheckedBackground = background;
        }

        // Text color
        int textColorAttr = stateVal ? R.styleable.CustomToggleButton_textColorChecked : R.styleable.CustomToggleButton_textColorUnchecked;
        int textResolvedAttr = stateVal ? R.styleable.CustomToggleButton_textColorCheckedId : R.styleable.CustomToggleButton_textColorUncheckedId;

        int textColor = -1;
        // A resolved color (textColorCheckedId/UncheckedId) wins over a plain color. With neither set, the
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
