/*
 * Click listener that forwards each click to FacebookShareButton.handleClick, keeping a reference
 * to the button it was created for.
 */
package com.garrevio.whitelabel.views;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    private final FacebookShareButton button;

    private ShareClickListener(FacebookShareButton button) {
        this.button = button;
    }

    public static View.OnClickListener create(FacebookShareButton button) {
        return new ShareClickListener(button);
    }

    @Override
    public void onClick(View v) {
        button.handleClick(v);
    }
}
