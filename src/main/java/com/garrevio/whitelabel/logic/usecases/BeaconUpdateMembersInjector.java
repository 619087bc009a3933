/*
 * Dagger-style members injector for UCBeaconUpdate. It fills the target's businessSession and
 * selectedStore fields from two providers. Use create to build it, then call injectMembers on an
 * already constructed instance.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

public final class BeaconUpdateMembersInjector implements dagger.MembersInjector<UCBeaconUpdate> {
	private final javax.inject.Provider<BusinessProfile> businessSessionProvider;
	private final javax.inject.Provider<StoreDeliveryList> selectedStoreProvider;
	
	public BeaconUpdateMembersInjector(javax.inject.Provider<BusinessProfile> businessSessionProvider,
						 javax.inject.Provider<StoreDeliveryList> selectedStoreProvider) {  
		// These asserts only run when the JVM has assertions enabled; otherwise a null provider is
		// kept and fails later, at injection time.
		assert businessSessionProvider != null;
		this.businessSessionProvider = businessSessionProvider;
		assert selectedStoreProvider != null;
		this.selectedStoreProvider = selectedStoreProvider;
	}

	public static dagger.MembersInjector<UCBeaconUpdate> create(javax.inject.Provider<BusinessProfile> businessSessionProvider,
												 javax.inject.Provider<StoreDeliveryList> selectedStoreProvider) { 
		return new BeaconUpdateMembersInjector(businessSessionProvider, selectedStoreProvider); 
	}
	
	/**
	 * Each call asks both providers again, so whether the target gets a shared or a new instance
	 * depends on how each provider is bound.
	 */
	@Override public void injectMembers(UCBeaconUpdate target) {
		if (target == null) {  
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		target.businessSession = businessSessionProvider.get();
		target.selectedStore = selectedStoreProvider.get();
	}
}
