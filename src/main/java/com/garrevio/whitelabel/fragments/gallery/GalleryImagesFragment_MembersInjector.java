package com.garrevio.whitelabel.fragments.gallery;

import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;

import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the cache and Picasso fields of GalleryImagesFragment from their providers.
 */
public final class GalleryImagesFragment_MembersInjector implements MembersInjector<GalleryImagesFragment>
{
    private final Provider<GalleryCategoryCache> galleryDataProvider;
    private final Provider<Picasso> picassoProvider;

    public GalleryImagesFragment_MembersInjector(Provider<GalleryCategoryCache> galleryDataProvider, Provider<Picasso> picassoProvider)
    {
        // Active only with assertions enabled; otherwise a null provider fails later at get().
        assert galleryDataProvider != null;
        this.galleryDataProvider = galleryDataProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
    }

    public static MembersInjector<GalleryImagesFragment> create(Provider<GalleryCategoryCache> galleryDataProvider, Provider<Picasso> picassoProvider)
    {
        return new com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment_MembersInjector(galleryDataProvider, picassoProvider);
    }

    @Override
    public void injectMembers(GalleryImagesFragment instance)
    {
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are queried again on every injection.
        instance.galleryData = galleryDataProvider.get();
        instance.picasso = picassoProvider.get();
    }

}
