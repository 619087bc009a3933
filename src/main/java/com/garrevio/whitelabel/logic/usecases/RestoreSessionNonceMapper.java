package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.logic.NonceResponse;

/**
 * Keeps the request built in execute so the nonce lands in that same object. The result is the
 * restore call's Single, not a parsed response.
 */
final class RestoreSessionNonceMapper implements rx.functions.Func1 {
	private final UCRestoreSession session;
    private final UCRestoreSession.Request request;

    private RestoreSessionNonceMapper(UCRestoreSession session, UCRestoreSession.Request request) { 
		this.session = session;
        this.request = request;
	}

	public static rx.functions.Func1 create(UCRestoreSession session, UCRestoreSession.Request request) { 
		return new RestoreSessionNonceMapper(session, request);
	}
  
	@Override public Object call(Object response) { 
		return session.restoreWithNonce(request, (NonceResponse) response);
	}
}
