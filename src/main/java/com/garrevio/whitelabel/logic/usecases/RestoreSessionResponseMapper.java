package com.garrevio.whitelabel.logic.usecases;

/**
 * Turns a UCRestoreSession.Response into the Boolean from handleResponse; any other type throws
 * ClassCastException.
 */
final class RestoreSessionResponseMapper implements rx.functions.Func1 {
	private final UCRestoreSession session;

	private RestoreSessionResponseMapper(UCRestoreSession RestoreSession) { 
		this.session = RestoreSession;
	}

	public static rx.functions.Func1 create(UCRestoreSession RestoreSession) { 
		return new RestoreSessionResponseMapper(RestoreSession);
	}
  
	@Override public Object call(Object response) { 
		return session.handleResponse((UCRestoreSession.Response) response);
	}
}
