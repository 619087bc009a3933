/*
 * Fills the four injected fields of GalleryCategoryFragment from the providers given to create or
 * the constructor. injectMembers rejects a null fragment, then calls get on each provider every
 * time it runs. Whether fragments share an instance therefore depends on how each provider is
 * bound. The fields are package-private, which lets this class in the same package assign them
 * directly.
 */
package com.garrevio.whitelabel.fragments.gallery;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GalleryCategoryFragment_MembersInjector implements MembersInjector<GalleryCategoryFragment>
{
    private final Provider<AppTheme> paletteProvider;
    private final Provider<AnalyticsTracker> trackerProvider;
    private final Provider<GalleryCategoryCache> galleryDataProvider;
    private final Provider<UCGalleryGet> getGalleryProvider;

    public GalleryCategoryFragment_MembersInjector(Provider<AppTheme> paletteProvider, Provider<AnalyticsTracker> trackerProvider, Provider<GalleryCategoryCache> galleryDataProvider, Provider<UCGalleryGet> getGalleryProvider)
    {
        // These null checks run only when Java assertions are enabled. Otherwise a null provider
        // is stored, and the problem appears only when injectMembers calls get on it.
        assert paletteProvider != null;
        this.paletteProvider = paletteProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert galleryDataProvider != null;
        this.galleryDataProvider = galleryDataProvider;
        assert getGalleryProvider != null;
        this.getGalleryProvider = getGalleryProvider;
    }

    public static MembersInjector<GalleryCategoryFragment> create(Provider<AppTheme> paletteProvider, Provider<AnalyticsTracker> trackerProvider, Provider<GalleryCategoryCache> galleryDataProvider, Provider<UCGalleryGet> getGalleryProvider)
    {
        return new com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment_MembersInjector(paletteProvider, trackerProvider, galleryDataProvider, getGalleryProvider);
    }

    @Override
    public void injectMembers(GalleryCategoryFragment instance)
    {
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in this order, so a provider that throws leaves the fields after it
        // unset.
        instance.palette = paletteProvider.get();
        instance.tracker = trackerProvider.get();
        instance.galleryData = galleryDataProvider.get();
        instance.getGallery = getGalleryProvider.get();
    }

}
