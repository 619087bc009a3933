/*
 * Compound view that inflates a labelled button, paints it with the configured Facebook share
 * colors and, on click, opens a Facebook ShareDialog for the link stored in the injected
 * BusinessProfile. A click runs ShareClickListener, then handleClick, then shareContent. The host
 * must call setActivityBase first, because the dialog is built on that activity. Results come back
 * through the injected callbackManager, and a successful share runs the UCFacebookShare use case.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.business.BusinessProfile;

public final class FacebookShareButton extends FrameLayout {

    /**
     * Scratch array that buildCornerRadii rewrites on every call and hands to the drawable,
     * holding an x/y pair for each corner.
     */
    private final float cornerRadii[] = new float[] {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * These fields are set by AppComponentImpl injection in the constructor, before any click can
     * reach shareContent.
     */
    public BusinessProfile businessProfile;
    public CallbackManager callbackManager;
    public UCFacebookShare facebookShare;
    /**
     * Set only by setActivityBase and null until then, which shareContent checks before sharing.
     */
    private BaseActivity hostActivity;

    public FacebookShareButton(Context context) {
        this(context, null);
    }

    public FacebookShareButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacebookShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated first so that findViewById below can find R.id.textView among the
        // new children.
        inflate(context, R.layout.view_facebook_share_button, this);

        AppComponentImpl.get().inject(this);

        TextView textView = findViewById(R.id.textView);

        Resources resources = getResources();

        // Radius 10 on all four corners (0x0f). Fill and stroke use the same color, so the shape
        // shows as one solid block.
        setBackground(createBackground(10, 0x0f, ViewUtils.getColor(resources.getInteger(R.integer.color_facebook_share_background), Color.BLUE)));

        textView.setTextColor(ViewUtils.getColor(resources.getInteger(R.integer.color_facebook_share_foreground), Color.WHITE));

        setOnClickListener(ShareClickListener.create(this));
    }

    void handleClick(View v) {
        shareContent();
    }

    /**
     * Each flag bit controls one x/y pair: 1 sets offsets 0–1, 2 sets 2–3, 4 sets 4–5 and 8 sets
     * 6–7. GradientDrawable reads these pairs as top-left, top-right, bottom-right and
     * bottom-left. With radius 10 and flags 0x05, the array becomes {10,10,0,0,10,10,0,0}.
     */
    private float[] buildCornerRadii(float cornerRadius, int cornerFlags) {
        applyCornerMask(cornerFlags, 1, cornerRadii, cornerRadius, 0);
        applyCornerMask(cornerFlags, 2, cornerRadii, cornerRadius, 2);
        applyCornerMask(cornerFlags, 4, cornerRadii, cornerRadius, 4);
        applyCornerMask(cornerFlags, 8, cornerRadii, cornerRadius, 6);

        return cornerRadii;
    }

    private void applyCornerMask(int mask, int flag, float[] radii, float cornerRadius, int offset) {
        // A corner gets the radius only when its bit is set in mask. Otherwise both of its entries
        // are reset to 0, which clears any value left from an earlier call.
        final float radiusValue = (mask & flag) != flag ? 0 : cornerRadius;

        radii[offset + 1] = radiusValue;
        radii[offset] = radiusValue;
    }

    private Drawable createBackground(float cornerRadius, int whichCorners, int strokeColor) {
        float[] radii = buildCornerRadii(cornerRadius, whichCorners);

        GradientDrawable d = new GradientDrawable();
        d.setCornerRadii(radii);
        d.setColor(strokeColor);
        // The stroke is 2 pixels wide.
        d.setStroke(2, strokeColor);

        return d;
    }

    public void setActivityBase(BaseActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    void shareContent() {
        // A click without a host activity is reported through Timber and ignored.
        if (hostActivity == null) {
            timber.log.Timber.e(new NullPointerException("Share button clicked without host activity been set!"));
            return;
        }

        BusinessProfile bp = businessProfile;
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();

        // Only the URL is required. The image, title and description below are added only when
        // they are non-null.
        if (bp.facebookShareUrl == null) {
            timber.log.Timber.e(new NullPointerException("Share button pressed, but no data to share in business profile!"));
            return;
        }

        builder.setContentUrl(Uri.parse(bp.facebookShareUrl));

        if (bp.facebookShareImageUrl != null) builder.setImageUrl(Uri.parse(bp.facebookShareImageUrl));
        if (bp.facebookShareTitle != null) builder.setContentTitle(bp.facebookShareTitle);
        if (bp.facebookShareDescription != null) builder.setContentDescription(bp.facebookShareDescription);

        ShareLinkContent content = builder.build();

        ShareDialog shareDialog = new ShareDialog(hostActivity);

        // Results arrive through the injected callbackManager. Only a non-null success result runs
        // the facebookShare use case, with VoidCallback as its result action; cancel and error are
        // just logged.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (result != null) {
                    facebookShare.buildResult(null).subscribe(VoidCallback.getInstance(), false, null);
                } else {
                    timber.log.Timber.w("user did not share anything");
                }
            }

            @Override
            public void onCancel() {
                timber.log.Timber.w("user canceled facebook sharing operation");
            }

            @Override
            public void onError(FacebookException error) {
                timber.log.Timber.e(error, "facebook error occurred during sharing");
            }
        });

        shareDialog.show(content);
    }
}
