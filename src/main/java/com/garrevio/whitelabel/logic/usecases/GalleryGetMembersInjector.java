/*
 * Dagger-style members injector for UCGalleryGet. It fills the target's businessSession and
 * galleryHolder fields from two providers. Build it with create, then call injectMembers on an
 * instance that has already been constructed.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;

public final class GalleryGetMembersInjector implements dagger.MembersInjector<UCGalleryGet> {
	private final javax.inject.Provider<BusinessProfile> businessSessionProvider;
	private final javax.inject.Provider<GalleryCategoryCache> galleryHolderProvider;
	
	public GalleryGetMembersInjector(javax.inject.Provider<BusinessProfile> businessSessionProvider,
										 javax.inject.Provider<GalleryCategoryCache> galleryHolderProvider) { 
		// The null checks here are asserts, so they are skipped unless assertions are enabled at
		// runtime.
		assert businessSessionProvider != null;
		this.businessSessionProvider = businessSessionProvider;
		assert galleryHolderProvider != null;
		this.galleryHolderProvider = galleryHolderProvider;
	}

	public static dagger.MembersInjector<UCGalleryGet> create(javax.inject.Provider<BusinessProfile> businessSessionProvider,
												 javax.inject.Provider<GalleryCategoryCache> galleryHolderProvider) { 
		return new GalleryGetMembersInjector(businessSessionProvider, galleryHolderProvider); 
	}
	
	/**
	 * Both providers are queried on every call, in field order, after the null-target check.
	 */
	@Override public void injectMembers(UCGalleryGet target) {
		if (target == null) {  
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		target.businessSession = businessSessionProvider.get();
		target.galleryHolder = galleryHolderProvider.get();
	}
}
