/*
 * EditText whose two XML constructors both run loadAttributes. That method reads fontId, recycles
 * the attribute array and then calls applyBackground. The new background replaces whatever the
 * style or XML had set.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garrevio.milanopizza.R;

/**
 * EditText that takes its font from fontId and gets a white background with a radius of 10 on
 * every corner.
 */
public class EditTextSimple extends EditText {

    /**
     * Eight values, an x and a y radius for each of the four corners. The array is static, so
     * every instance shares it.
     */
    private static final float[] cornerRadii = new float[] {10, 10, 10, 10, 10, 10, 10, 10};

    public EditTextSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public EditTextSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextSimple);

        // A missing fontId reads as 0 and is passed to ViewUtils.getTypeface like any other id. A
        // null typeface leaves the current one in place.
        setFont(a.getInt(R.styleable.EditTextSimple_fontId, 0));

        a.recycle();

        applyBackground();
    }

    private void setFont(int fontId) {
        Typeface t = ViewUtils.getTypeface(fontId, getContext());

        if (t != null) setTypeface(t);
    }

    private void applyBackground() {
        setBackground(createBackground(Color.WHITE));
    }

    private Drawable createBackground(int color) {
        RoundRectShape r = new RoundRectShape(cornerRadii, null, null);
        ShapeDrawable d = new ShapeDrawable(r);
        d.getPaint().setColor(color);

        // The shape is the only layer, with zero insets on all sides, so it fills the view's
        // bounds.
        LayerDrawable layer = new LayerDrawable(new Drawable[] {d});

        layer.setLayerInset(0, 0, 0, 0, 0);

        return layer;
    }
}
