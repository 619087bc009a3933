package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;

/**
 * Sets credentials, basketStore and businessContext on a UCRestoreSession. execute and
 * handleResponse use all three, so they must be set before either runs. Null providers are caught
 * only when assertions are enabled.
 */
public final class RestoreSessionMembersInjector implements a.b_2<UCRestoreSession> {
	private final javax.a.a_2<CheckoutDetails> credentials;
	private final javax.a.a_2<Basket> basketStore;
	private final javax.a.a_2<BusinessProfile> businessContext;
	
	public RestoreSessionMembersInjector(javax.a.a_2<CheckoutDetails> credentials,
										 javax.a.a_2<Basket> basketStore,
									     javax.a.a_2<BusinessProfile> businessContext) {  
		assert credentials != null;
		this.credentials = credentials;
		assert basketStore != null;
		this.basketStore = basketStore;
		assert businessContext != null;
		this.businessContext = businessContext;
	}

	public static a.b_2<UCRestoreSession> create(javax.a.a_2<CheckoutDetails> credentials,
												 javax.a.a_2<Basket> basketStore,
											  	 javax.a.a_2<BusinessProfile> businessContext) { 
		return new RestoreSessionMembersInjector(credentials, basketStore, businessContext); 
	}
	
	/**
	 * A null target fails here rather than later, on the first field use.
	 */
	@Override public void a(UCRestoreSession target) {
		if (target == null) {  
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		target.credentials = credentials.b();
		target.basketStore = basketStore.b();
		target.businessContext = businessContext.b();
	}
}
