package com.garrevio.whitelabel;

import com.garrevio.milanopizza.R;

/** The styled views' attribute sets, under the names the views read them by. */
public final class AppResources {
    private AppResources() {
    }

    public static final class Styleable {
        public static final int[] AutofitTextViewStyled = R.styleable.AutofitTextViewStyled;
        public static final int[] CustomToggleButton = R.styleable.CustomToggleButton;
        public static final int[] EditTextSimple = R.styleable.EditTextSimple;
        public static final int[] StyledButton = R.styleable.StyledButton;
        public static final int[] TextViewStyled = R.styleable.TextViewStyled;
        public static final int[] TintableImageView = R.styleable.TintableImageView;

        private Styleable() {
        }
    }
}
