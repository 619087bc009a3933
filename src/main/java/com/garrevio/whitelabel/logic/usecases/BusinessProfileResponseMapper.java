package com.garrevio.whitelabel.logic.usecases;

/**
 * Casts each value to UCGetBusinessProfile.Response and delegates it to parseResponse; any other
 * type throws ClassCastException.
 */
final class BusinessProfileResponseMapper implements rx.functions.Func1 {
	private final UCGetBusinessProfile profile;

	private BusinessProfileResponseMapper(UCGetBusinessProfile BusinessProfile) { 
		this.profile = BusinessProfile;
	}

	public static rx.functions.Func1 create(UCGetBusinessProfile BusinessProfile) { 
		return new BusinessProfileResponseMapper(BusinessProfile);
	}
  
	@Override public Object call(Object response) { 
		return profile.parseResponse((UCGetBusinessProfile.Response) response);
	}
}
