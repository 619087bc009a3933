/*
 * Connects StartActivity's view fields and click handlers to views found under a root view, and
 * undoes that in unbind. The constructor looks up each id, checks the view's type and writes the
 * field. For the three clickable views it also installs a debouncing listener that calls the
 * activity's method, and keeps the view so unbind can remove the listener later. unbind nulls
 * every field, removes the listeners, drops the target and may run only once.
 */
package com.garrevio.whitelabel.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.views.FacebookShareButton;

/**
 * Binds the start screen (activity_start_f2, inflated into flContent) to StartActivity. Every id
 * must be in the layout with the declared type, or binding throws.
 */
public final class StartActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private StartActivity target;

    /**
     * These views are kept only so unbind can detach the listeners set on them.
     */
    private View searchView;
    private View locationArrowView;
    private View viewOtherStoresView;

    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;

        // The quoted text names the field or method in the exception's message when a lookup
        // fails.
        target.availabilityBodyText = Utils.findRequiredViewAsType(source, R.id.availabilityBodyText, "field 'availabilityBodyText'", TextView.class);
        target.availabilityDescriptionLayout = Utils.findRequiredView(source, R.id.availabilityDescriptionLayout, "field 'availabilityDescriptionLayout'");
        target.progressBarContainer = Utils.findRequiredView(source, R.id.progressBarContainer, "field 'progressBarContainer'");
        target.availabilityHeaderText = Utils.findRequiredViewAsType(source, R.id.availabilityHeaderText, "field 'availabilityHeaderText'", TextView.class);
        target.proceedToMenuButton = Utils.findRequiredViewAsType(source, R.id.proceedToMenuButton, "field 'proceedToMenuButton'", Button.class);
        target.postcodeInput = Utils.findRequiredViewAsType(source, R.id.postcodeInput, "field 'postcodeInput'", EditText.class);
        // tvViewOtherStores is both a field and a click target. The view is found once, then cast
        // for the field and kept for the listener.
        viewOtherStoresView = Utils.findRequiredView(source, R.id.tvViewOtherStores, "field 'tvViewOtherStores' and method 'onViewOtherStores'");
        target.tvViewOtherStores = Utils.castView(viewOtherStoresView, R.id.tvViewOtherStores, "field 'tvViewOtherStores'", TextView.class);
        // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so
        // a quick double tap calls the handler only once.
        viewOtherStoresView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewOtherStores();
            }
        });
        target.tvBranding = Utils.findRequiredViewAsType(source, R.id.tvBranding, "field 'tvBranding'", TextView.class);
        target.tvPrivacyPolicyLink = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicyLink, "field 'tvPrivacyPolicyLink'", TextView.class);
        target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
        target.pbSearchingForStore = Utils.findRequiredViewAsType(source, R.id.pbSearchingForStore, "field 'pbSearchingForStore'", ProgressBar.class);
        target.tvFindNearestTakeaway = Utils.findRequiredViewAsType(source, R.id.tvFindNearestTakeaway, "field 'tvFindNearestTakeaway'", TextView.class);
        // Found without a type check, so any kind of view is accepted here.
        target.llLogoLayout = Utils.findRequiredView(source, R.id.llLogoLayout, "field 'llLogoLayout'");
        target.tvLogoDistance = Utils.findRequiredViewAsType(source, R.id.tvLogoDistance, "field 'tvLogoDistance'", TextView.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.facebookShareButton = Utils.findRequiredViewAsType(source, R.id.facebookShareButton, "field 'facebookShareButton'", FacebookShareButton.class);
        target.facebookShareButtonLayout = Utils.findRequiredView(source, R.id.facebookShareButtonLayout, "field 'facebookShareButtonLayout'");

        // btnSearch and btnLocation have no fields; only their click listeners are bound.
        searchView = Utils.findRequiredView(source, R.id.btnSearch, "method 'onSearchForPostcode'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The activity's handler takes no arguments, so the tapped view is not passed on.
                target.onSearchForPostcode();
            }
        });
        locationArrowView = Utils.findRequiredView(source, R.id.btnLocation, "method 'onLocationArrowTapped'");
        locationArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLocationArrowTapped();
            }
        });
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        // A second unbind throws rather than running with a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity no longer refers to the inflated views; it must
        // not use them after unbinding.
        target.availabilityBodyText = null;
        target.availabilityDescriptionLayout = null;
        target.progressBarContainer = null;
        target.availabilityHeaderText = null;
        target.proceedToMenuButton = null;
        target.postcodeInput = null;
        target.tvViewOtherStores = null;
        target.tvBranding = null;
        target.tvPrivacyPolicyLink = null;
        target.ivStoreLogo = null;
        target.pbSearchingForStore = null;
        target.tvFindNearestTakeaway = null;
        target.llLogoLayout = null;
        target.tvLogoDistance = null;
        target.inputLayout = null;
        target.nestedScrollView = null;
        target.facebookShareButton = null;
        target.facebookShareButtonLayout = null;

        // The listeners are removed too, because they capture the target and would otherwise keep
        // the activity reachable from the views.
        viewOtherStoresView.setOnClickListener(null);
        viewOtherStoresView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        locationArrowView.setOnClickListener(null);
        locationArrowView = null;
    }
}
