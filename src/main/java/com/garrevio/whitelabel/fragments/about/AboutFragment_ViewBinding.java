/*
 * Looks up AboutFragment's five views by id inside the given root, checks their types and stores
 * them in the fragment's fields. unbind clears those fields again.
 */
package com.garrevio.whitelabel.fragments.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.views.FacebookShareButton;

public final class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        // Throws when the id is absent or the view has a different type, and the quoted field name
        // appears in that error message.
        target.versionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'versionName'", TextView.class);
        target.tvPrivacyPolicyLink = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicyLink, "field 'tvPrivacyPolicyLink'", TextView.class);
        target.aboutView = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'aboutView'", TextView.class);
        target.facebookShareButton = Utils.findRequiredViewAsType(source, R.id.facebookShareButton, "field 'facebookShareButton'", FacebookShareButton.class);
        target.tvBranding = Utils.findRequiredViewAsType(source, R.id.tvBranding, "field 'tvBranding'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionName = null;
        target.tvPrivacyPolicyLink = null;
        target.aboutView = null;
        target.facebookShareButton = null;
        target.tvBranding = null;
    }
}
