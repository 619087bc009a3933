package com.garrevio.whitelabel.logic.usecases;

/**
 * Turns a UCRestoreSession.Response into the Boolean from handleResponse; any other type throws
 * ClassCastException.
 */
final class RestoreSessionResponseMapper implements rx.functions.Func1 {
	private final UCRestoreSession session;

	private RestoreSessionResponseMapper(UCRestoreSession session) { 
		this.session = session;
	}

	public static rx.functions.Func1 create(UCRestoreSession session) { 
		return new RestoreSessionResponseMapper(session);
	}
  
	@Override public Object call(Object response) { 
		return session.handleResponse((UCRestoreSession.Response) response);
	}
}
