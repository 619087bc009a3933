/*
 * Rx function that casts each emission to a UCGetVersionUrl response and returns what that use
 * case's parseResponse gives.
 */
package com.garrevio.whitelabel.logic.usecases;

final class VersionUrlResponseMapper implements rx.functions.Func1 {
	private final UCGetVersionUrl versionUrl;

	private VersionUrlResponseMapper(UCGetVersionUrl versionUrl) { 
		this.versionUrl = versionUrl;
	}

	public static rx.functions.Func1 create(UCGetVersionUrl versionUrl) { 
		return new VersionUrlResponseMapper(versionUrl);
	}
  
	@Override public Object call(Object response) { 
		return versionUrl.parseResponse((UCGetVersionUrl.Response) response);
	}
}
