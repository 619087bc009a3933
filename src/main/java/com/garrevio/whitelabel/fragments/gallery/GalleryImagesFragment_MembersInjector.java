/*
 * create and the constructor only store the three providers. injectMembers rejects a null
 * fragment, then calls get on each provider and writes the result straight into the fragment's
 * package-private fields. Every injection therefore fetches afresh, and any sharing between
 * fragments comes from how the providers are bound.
 */
package com.garrevio.whitelabel.fragments.gallery;

import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;

import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the cache, Picasso and gallery use case fields of GalleryImagesFragment from their
 * providers.
 */
public final class GalleryImagesFragment_MembersInjector implements MembersInjector<GalleryImagesFragment>
{
    private final Provider<GalleryCategoryCache> galleryDataProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<UCGalleryGet> getGalleryProvider;

    public GalleryImagesFragment_MembersInjector(Provider<GalleryCategoryCache> galleryDataProvider, Provider<Picasso> picassoProvider, Provider<UCGalleryGet> getGalleryProvider)
    {
        // Being assertions, these null checks run only when the JVM has assertions enabled;
        // otherwise a null provider is stored without complaint.
        assert galleryDataProvider != null;
        this.galleryDataProvider = galleryDataProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert getGalleryProvider != null;
        this.getGalleryProvider = getGalleryProvider;
    }

    public static MembersInjector<GalleryImagesFragment> create(Provider<GalleryCategoryCache> galleryDataProvider, Provider<Picasso> picassoProvider, Provider<UCGalleryGet> getGalleryProvider)
    {
        return new com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment_MembersInjector(galleryDataProvider, picassoProvider, getGalleryProvider);
    }

    @Override
    public void injectMembers(GalleryImagesFragment instance)
    {
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignment follows this order, not the fragment's field order, so a provider that throws
        // leaves the fields after it null.
        instance.galleryData = galleryDataProvider.get();
        instance.picasso = picassoProvider.get();
        instance.getGallery = getGalleryProvider.get();
    }

}
