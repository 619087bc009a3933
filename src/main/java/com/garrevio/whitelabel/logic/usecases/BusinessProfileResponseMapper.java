package com.garrevio.whitelabel.logic.usecases;

/**
 * Casts each value to UCGetBusinessProfile.Response and delegates it to parseResponse; any other
 * type throws ClassCastException.
 */
final class BusinessProfileResponseMapper implements rx.b.e_2 {
	private final UCGetBusinessProfile profile;

	private BusinessProfileResponseMapper(UCGetBusinessProfile BusinessProfile) { 
		this.profile = BusinessProfile;
	}

	public static rx.b.e_2 create(UCGetBusinessProfile BusinessProfile) { 
		return new BusinessProfileResponseMapper(BusinessProfile);
	}
  
	@Override public Object a(Object response) { 
		return profile.parseResponse((UCGetBusinessProfile.Response) response);
	}
}
