/*
 * Turns a click into a call to StartActivity.openPrivacyPolicy, passing the BusinessProfile
 * captured by create along with the clicked view.
 */
package com.garrevio.whitelabel.activities;

import android.view.View;

import com.garrevio.whitelabel.business.BusinessProfile;

final class StartActivityClickListener implements View.OnClickListener {
    private final StartActivity activity;
    /**
     * The reference is fixed at creation, so every click passes this same object even if the
     * activity later holds a different profile.
     */
    private final BusinessProfile businessProfile;

    private StartActivityClickListener(StartActivity activity, BusinessProfile businessProfile) {
        this.activity = activity;
        this.businessProfile = businessProfile;
    }

    public static View.OnClickListener create(StartActivity activity, BusinessProfile businessProfile) {
        return new StartActivityClickListener(activity, businessProfile);
    }

    @Override
    public void onClick(View view) {
        activity.openPrivacyPolicy(this.businessProfile, view);
    }
}
