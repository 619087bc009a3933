package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.business.BusinessProfile;

/**
 * Sets only businessSession on a UCGetBusinessProfile. A null target throws NullPointerException;
 * a null provider is caught only when assertions are enabled.
 */
public final class BusinessProfileMembersInjector implements a.b_2<UCGetBusinessProfile> {
	private final javax.a.a_2<BusinessProfile> businessContext;
	
	public BusinessProfileMembersInjector(javax.a.a_2<BusinessProfile> businessContext) {  
		assert businessContext != null;
		this.businessContext = businessContext;
	}

	public static a.b_2<UCGetBusinessProfile> create(javax.a.a_2<BusinessProfile> businessContext) { 
		return new BusinessProfileMembersInjector(businessContext); 
	}
	
	@Override public void a(UCGetBusinessProfile target) {
		if (target == null) {  
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		target.businessSession = businessContext.b();
	}
}
