/*
 * Turns integer resources into providers that look up style colours and images by id. The resource
 * ids are read in the constructor, but each get() queries ViewUtils or the style store at the
 * moment it is called. Callers should therefore call get() whenever they need the value rather
 * than keeping one, so that a style loaded later is picked up.
 */
package com.garrevio.whitelabel;

import android.content.res.Resources;
import android.graphics.Color;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.views.ViewUtils;

import javax.inject.Provider;

/**
 * The app's theme: the app style's colours and images as the screens use them, each read from the
 * style store when asked for (the style loads after this is made), by the id in res/values/integers.xml.
 */
public final class AppTheme {
    public final AppStyleStore style;
    public final Provider<Integer> colorPrimary;
    public final Provider<Integer> accentColor;
    public final Provider<Integer> actionBarColor;
    public final Provider<Integer> colorIcon;
    public final Provider<Integer> colorBackground;
    public final Provider<Integer> colorLink;
    public final Provider<String> defaultItemImageUrl;
    public final Provider<String> fallbackLogoUrl;

    public AppTheme(AppStyleStore style, Resources res) {
        this.style = style;
        colorPrimary = color(res.getInteger(R.integer.color_primary));
        accentColor = color(res.getInteger(R.integer.color_accent));
        actionBarColor = color(res.getInteger(R.integer.color_action_bar));
        colorIcon = color(res.getInteger(R.integer.color_icon));
        colorBackground = color(res.getInteger(R.integer.color_background));
        colorLink = color(res.getInteger(R.integer.color_link));
        defaultItemImageUrl = image(res.getInteger(R.integer.menuItemPlaceholderId));
        fallbackLogoUrl = image(res.getInteger(R.integer.image_fallback_logo));
    }

    /**
     * Static, so colour lookups never touch this instance's style field; the captured id is looked
     * up again on every get(), with Color.GRAY passed as ViewUtils.getColor's second argument.
     */
    private static Provider<Integer> color(int styleColorId) {
        return () -> ViewUtils.getColor(styleColorId, Color.GRAY);
    }

    private Provider<String> image(int imageId) {
        // Reads style.images on each get(), so images from a style that finished loading after
        // construction are seen.
        return () -> style.images.get(imageId);
    }
}
