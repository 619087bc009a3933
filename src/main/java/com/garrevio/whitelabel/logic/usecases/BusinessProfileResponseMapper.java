package com.garrevio.whitelabel.logic.usecases;

/**
 * Casts each value to UCGetBusinessProfile.Response and delegates it to parseResponse; any other
 * type throws ClassCastException.
 */
final class BusinessProfileResponseMapper implements rx.functions.Func1 {
	private final UCGetBusinessProfile profile;

	private BusinessProfileResponseMapper(UCGetBusinessProfile profile) { 
		this.profile = profile;
	}

	public static rx.functions.Func1 create(UCGetBusinessProfile profile) { 
		return new BusinessProfileResponseMapper(profile);
	}
  
	@Override public Object call(Object response) { 
		return profile.parseResponse((UCGetBusinessProfile.Response) response);
	}
}
