package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;

/**
 * Sets businessSession and galleryHolder on a UCGalleryGet. Both providers are asked on every
 * injection. A null target throws NullPointerException; null providers are caught only when
 * assertions are enabled.
 */
public final class GalleryGetMembersInjector implements dagger.MembersInjector<UCGalleryGet> {
	private final javax.inject.Provider<BusinessProfile> businessContext;
	private final javax.inject.Provider<GalleryCategoryCache> galleryStore;
	
	public GalleryGetMembersInjector(javax.inject.Provider<BusinessProfile> businessContext,
										 javax.inject.Provider<GalleryCategoryCache> galleryStore) { 
		assert businessContext != null;
		this.businessContext = businessContext;
		assert galleryStore != null;
		this.galleryStore = galleryStore;
	}

	public static dagger.MembersInjector<UCGalleryGet> create(javax.inject.Provider<BusinessProfile> businessContext,
												 javax.inject.Provider<GalleryCategoryCache> galleryStore) { 
		return new GalleryGetMembersInjector(businessContext, galleryStore); 
	}
	
	@Override public void injectMembers(UCGalleryGet target) {
		if (target == null) {  
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		target.businessSession = businessContext.get();
		target.galleryHolder = galleryStore.get();
	}
}
