/*
 * Dagger-style members injector for UCRestoreSession. It sets the use case's credentials,
 * basketStore and businessContext fields, which execute and handleResponse read.
 * UCRestoreSession's constructor triggers this through the app component, so the fields are set
 * before any call to execute.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;

public final class RestoreSessionMembersInjector implements dagger.MembersInjector<UCRestoreSession> {
	private final javax.inject.Provider<CheckoutDetails> credentials;
	private final javax.inject.Provider<Basket> basketStore;
	private final javax.inject.Provider<BusinessProfile> businessContext;
	
	public RestoreSessionMembersInjector(javax.inject.Provider<CheckoutDetails> credentials,
										 javax.inject.Provider<Basket> basketStore,
									     javax.inject.Provider<BusinessProfile> businessContext) {  
		// These provider checks are asserts and do nothing unless assertions are enabled.
		assert credentials != null;
		this.credentials = credentials;
		assert basketStore != null;
		this.basketStore = basketStore;
		assert businessContext != null;
		this.businessContext = businessContext;
	}

	public static dagger.MembersInjector<UCRestoreSession> create(javax.inject.Provider<CheckoutDetails> credentials,
												 javax.inject.Provider<Basket> basketStore,
											  	 javax.inject.Provider<BusinessProfile> businessContext) { 
		return new RestoreSessionMembersInjector(credentials, basketStore, businessContext); 
	}
	
	/**
	 * The three fields are set in sequence, and each provider's get() is called once per
	 * injection.
	 */
	@Override public void injectMembers(UCRestoreSession target) {
		if (target == null) {  
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		target.credentials = credentials.get();
		target.basketStore = basketStore.get();
		target.businessContext = businessContext.get();
	}
}
