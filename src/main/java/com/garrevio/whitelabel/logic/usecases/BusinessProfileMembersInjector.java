/*
 * Dagger-style members injector that sets UCGetBusinessProfile's businessSession field from a
 * provider. Build it with create, then call injectMembers on an existing instance.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.business.BusinessProfile;

public final class BusinessProfileMembersInjector implements dagger.MembersInjector<UCGetBusinessProfile> {
	private final javax.inject.Provider<BusinessProfile> businessSessionProvider;
	
	public BusinessProfileMembersInjector(javax.inject.Provider<BusinessProfile> businessSessionProvider) {  
		assert businessSessionProvider != null;
		this.businessSessionProvider = businessSessionProvider;
	}

	public static dagger.MembersInjector<UCGetBusinessProfile> create(javax.inject.Provider<BusinessProfile> businessSessionProvider) { 
		return new BusinessProfileMembersInjector(businessSessionProvider); 
	}
	
	/**
	 * A null target throws at once. Otherwise the provider is queried anew on each injection.
	 */
	@Override public void injectMembers(UCGetBusinessProfile target) {
		if (target == null) {  
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		target.businessSession = businessSessionProvider.get();
	}
}
