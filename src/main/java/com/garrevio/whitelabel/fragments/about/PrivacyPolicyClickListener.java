/*
 * Forwards a click on the privacy-policy link to AboutFragment.openPrivacyPolicy with the clicked
 * view. The constructor is private, so instances come only from create.
 */
package com.garrevio.whitelabel.fragments.about;

import android.view.View;

final class PrivacyPolicyClickListener implements View.OnClickListener {

    private final AboutFragment fragment;

    private PrivacyPolicyClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AboutFragment fragment) {
        return new PrivacyPolicyClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.openPrivacyPolicy(view);
    }
}
