package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

/**
 * Sets businessSession and selectedStore on a UCBeaconUpdate. A null target throws
 * NullPointerException; null providers are caught only when assertions are enabled.
 */
public final class BeaconUpdateMembersInjector implements dagger.MembersInjector<UCBeaconUpdate> {
	private final javax.inject.Provider<BusinessProfile> businessContext;
	private final javax.inject.Provider<StoreDeliveryList> beaconStore;
	
	public BeaconUpdateMembersInjector(javax.inject.Provider<BusinessProfile> businessContext,
						 javax.inject.Provider<StoreDeliveryList> beaconStore) {  
		assert businessContext != null;
		this.businessContext = businessContext;
		assert beaconStore != null;
		this.beaconStore = beaconStore;
	}

	public static dagger.MembersInjector<UCBeaconUpdate> create(javax.inject.Provider<BusinessProfile> businessContext,
												 javax.inject.Provider<StoreDeliveryList> beaconStore) { 
		return new BeaconUpdateMembersInjector(businessContext, beaconStore); 
	}
	
	@Override public void injectMembers(UCBeaconUpdate target) {
		if (target == null) {  
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		target.businessSession = businessContext.get();
		target.selectedStore = beaconStore.get();
	}
}
