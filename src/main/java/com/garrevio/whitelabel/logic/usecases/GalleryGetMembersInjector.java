package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;

/**
 * Sets businessSession and galleryHolder on a UCGalleryGet. Both providers are asked on every
 * injection. A null target throws NullPointerException; null providers are caught only when
 * assertions are enabled.
 */
public final class GalleryGetMembersInjector implements a.b_2<UCGalleryGet> {
	private final javax.a.a_2<BusinessProfile> businessContext;
	private final javax.a.a_2<GalleryCategoryCache> galleryStore;
	
	public GalleryGetMembersInjector(javax.a.a_2<BusinessProfile> businessContext,
										 javax.a.a_2<GalleryCategoryCache> galleryStore) { 
		assert businessContext != null;
		this.businessContext = businessContext;
		assert galleryStore != null;
		this.galleryStore = galleryStore;
	}

	public static a.b_2<UCGalleryGet> create(javax.a.a_2<BusinessProfile> businessContext,
												 javax.a.a_2<GalleryCategoryCache> galleryStore) { 
		return new GalleryGetMembersInjector(businessContext, galleryStore); 
	}
	
	@Override public void a(UCGalleryGet target) {
		if (target == null) {  
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		target.businessSession = businessContext.b();
		target.galleryHolder = galleryStore.b();
	}
}
