/*
 * Robolectric runs the view's two-argument constructor in a plain application context, with an
 * attribute set that holds nothing but the tintColor attribute; the check is that a colour filter
 * is already set right after construction, before any drawable-state change or layout.
 */
package com.garrevio.whitelabel.views;

import static org.junit.Assert.assertNotNull;

import com.garrevio.milanopizza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tint given in the layout as one plain colour tints the image from the start. */
@RunWith(RobolectricTestRunner.class)
public class TintableImageViewTest {
    @Test
    public void plainTintColourIsAppliedWithoutAStateChange() {
        TintableImageView view = new TintableImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.tintColor, "#FF8800").build());
        assertNotNull(view.getColorFilter());
    }
}
