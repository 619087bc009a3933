/*
 * ImageView tinted from a ColorStateList, with the color chosen again when the drawable state
 * changes. The attribute constructors build the list from tintColor plus optional
 * selectedColorId/unselectedColorId overrides taken from the catalog. The context-only constructor
 * leaves the list null until setColorFilter(ColorStateList) is called. Every constructor injects
 * first because resolveColor reads styleCatalog.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;

public class TintableImageView extends AppCompatImageView {

    public AppStyleStore styleCatalog;
    /**
     * The current state-to-color list. Null means this view manages no tint.
     */
    private ColorStateList tintColors;

    public TintableImageView(Context context) {
        super(context);

        AppComponentImpl.get().inject(this);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        AppComponentImpl.get().inject(this);

        loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AppComponentImpl.get().inject(this);

        loadAttributes(context, attrs, defStyleAttr);
    }

    private void loadAttributes(Context ctx, AttributeSet attrs, int defStyle) {
        // defStyle is forwarded so that a style attribute passed to the three-argument constructor
        // can supply these values.
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyle, 0);

        // Null when tintColor is not set.
        tintColors = a.getColorStateList(R.styleable.TintableImageView_tintColor);

        // Each override is null when its attribute is absent; otherwise it holds the catalog color
        // for its id.
        Integer selectedColor = a.hasValue(R.styleable.TintableImageView_selectedColorId) ? resolveColor(a.getInt(R.styleable.TintableImageView_selectedColorId, 0)) : null;
        Integer unselectedColor = a.hasValue(R.styleable.TintableImageView_unselectedColorId) ? resolveColor(a.getInt(R.styleable.TintableImageView_unselectedColorId, 0)) : null;

        if (selectedColor != null || unselectedColor != null) {
            int[] stateSelected = new int[] {android.R.attr.state_selected};
            int[] stateUnselected = new int[] {-android.R.attr.state_selected};
            int[][] states = new int[][] {stateSelected, stateUnselected};

            // When only one override is given, the other color is taken from tintColors (white by
            // default), so tintColor must be set in that case.
            int selectedColorValue = selectedColor != null ? selectedColor : tintColors.getColorForState(stateSelected, Color.WHITE);
            int unselectedColorValue = unselectedColor != null ? unselectedColor : tintColors.getColorForState(stateUnselected, Color.WHITE);

            int[] colors = new int[] {selectedColorValue, unselectedColorValue};

            // Example: if selectedColorId resolves to catalog color S and tintColor is a single
            // color T, the new list maps selected to S and not-selected to T.
            tintColors = new ColorStateList(states, colors);
        }

        a.recycle();
        // Applied once here, so a list that never changes with state still tints the image.
        if (tintColors != null) updateTint();
    }

    private int resolveColor(int colorRef) {
        return styleCatalog.styleColors.get(colorRef).color;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list can change color with the state, so other lists are not applied
        // again here.
        if (tintColors != null && tintColors.isStateful()) updateTint();
    }

    public void setColorFilter(ColorStateList colors) {
        tintColors = colors;
        // Stores the list for later state changes and applies the color for the current drawable
        // state now, falling back to 0 when no entry matches.
        super.setColorFilter(colors.getColorForState(getDrawableState(), 0));
    }

    private void updateTint() {
        // Goes to ImageView.setColorFilter(int), which tints with SRC_ATOP. A state with no
        // matching entry gives 0, which is transparent.
        setColorFilter(tintColors.getColorForState(getDrawableState(), 0));
    }
}
