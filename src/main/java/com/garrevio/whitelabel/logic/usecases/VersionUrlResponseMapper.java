package com.garrevio.whitelabel.logic.usecases;

/**
 * Casts each value to UCGetVersionUrl.Response and returns what parseResponse yields for it.
 */
final class VersionUrlResponseMapper implements rx.b.e_2 {
	private final UCGetVersionUrl versionUrl;

	private VersionUrlResponseMapper(UCGetVersionUrl VersionUrl) { 
		this.versionUrl = VersionUrl;
	}

	public static rx.b.e_2 create(UCGetVersionUrl VersionUrl) { 
		return new VersionUrlResponseMapper(VersionUrl);
	}
  
	@Override public Object a(Object response) { 
		return versionUrl.parseResponse((UCGetVersionUrl.Response) response);
	}
}
