/*
 * Rx function that passes a UCGetBusinessProfile response to that use case's parseResponse and
 * emits whatever that method returns.
 */
package com.garrevio.whitelabel.logic.usecases;

final class BusinessProfileResponseMapper implements rx.functions.Func1 {
	private final UCGetBusinessProfile useCase;

	private BusinessProfileResponseMapper(UCGetBusinessProfile useCase) { 
		this.useCase = useCase;
	}

	public static rx.functions.Func1 create(UCGetBusinessProfile useCase) { 
		return new BusinessProfileResponseMapper(useCase);
	}
  
	/**
	 * The raw Func1 is cast unchecked, so any other type throws ClassCastException.
	 */
	@Override public Object call(Object response) { 
		return useCase.parseResponse((UCGetBusinessProfile.Response) response);
	}
}
