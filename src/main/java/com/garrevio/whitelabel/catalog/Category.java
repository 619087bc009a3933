/*
 * Turns a parsed JCategory into a fixed display record: name, id, grid flag, a full image URL and
 * optional banner settings. Image URLs are formed by putting a prefix before the server path, and
 * are null when either part is missing.
 */
package com.garrevio.whitelabel.catalog;

import android.graphics.Color;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

public final class Category {
    public final String imageUrl;
    public final String name;
    public final int id;
    public final boolean gridMode;

    // banner image data
    public final boolean hasBanner;
    public final String bannerImageUrl;
    public final boolean bannerClickable;
    public final int bannerItemId;
    public final String bannerVoucherCode;
    public final int bannerColor;


    public Category(UCItemGetCategories.JCategory category, String itemImagePrefix, String bannerImagePrefix) {
        name = category.name;
        id = category.id;
        final String im = category.appImage;
        this.gridMode = category.gridMode;

        // An empty image path or a null prefix gives a null URL; for example prefix "p/" and image
        // "a.png" give "p/a.png".
        if (im != null && im.length() > 0 && itemImagePrefix != null) {
            imageUrl = itemImagePrefix + im;
        }
        else {
            imageUrl = null;
        }

        // banner data, if specified
        if (category.bannerData != null) {
            hasBanner = true;
            final UCItemGetCategories.JBannerData bannerData = category.bannerData;
            // Unlike the category image, the banner prefix must also be non-empty.
            if (bannerData.image != null && bannerData.image.length() > 0 && bannerImagePrefix != null && bannerImagePrefix.length() > 0) {
                bannerImageUrl = bannerImagePrefix + bannerData.image;
            }
            else {
                bannerImageUrl = null;
            }
            bannerClickable = bannerData.clickable;
            bannerItemId = bannerData.itemId;
            bannerVoucherCode = bannerData.voucherCode;
            // Packs the four channel values into one ARGB int; alpha 255 with red 255 and green
            // and blue 0 gives opaque red, 0xFFFF0000.
            bannerColor = Color.argb(bannerData.fontAlpha, bannerData.fontRed, bannerData.fontGreen, bannerData.fontBlue);
        }
        else {
            // Without banner data every banner field takes its zero value; color 0 is fully
            // transparent.
            hasBanner = false;
            bannerClickable = false;
            bannerImageUrl = null;
            bannerItemId = 0;
            bannerVoucherCode = null;
            bannerColor = 0;
        }
    }

    @Override
    public String toString() {
        return "{name=" + name + ", id=" + id + "}";
    }
}
