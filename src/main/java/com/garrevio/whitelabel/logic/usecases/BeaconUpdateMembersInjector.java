package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

/**
 * Sets businessSession and selectedStore on a UCBeaconUpdate. A null target throws
 * NullPointerException; null providers are caught only when assertions are enabled.
 */
public final class BeaconUpdateMembersInjector implements a.b_2<UCBeaconUpdate> {
	private final javax.a.a_2<BusinessProfile> businessContext;
	private final javax.a.a_2<StoreDeliveryList> beaconStore;
	
	public BeaconUpdateMembersInjector(javax.a.a_2<BusinessProfile> businessContext,
						 javax.a.a_2<StoreDeliveryList> beaconStore) {  
		assert businessContext != null;
		this.businessContext = businessContext;
		assert beaconStore != null;
		this.beaconStore = beaconStore;
	}

	public static a.b_2<UCBeaconUpdate> create(javax.a.a_2<BusinessProfile> businessContext,
												 javax.a.a_2<StoreDeliveryList> beaconStore) { 
		return new BeaconUpdateMembersInjector(businessContext, beaconStore); 
	}
	
	@Override public void a(UCBeaconUpdate target) {
		if (target == null) {  
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		target.businessSession = businessContext.b();
		target.selectedStore = beaconStore.b();
	}
}
