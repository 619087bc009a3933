/*
 * Rx function used in the authenticated restore path. It receives the nonce response and returns
 * the restoreSession Single, which flatMap then subscribes to.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.logic.NonceResponse;

final class RestoreSessionNonceMapper implements rx.functions.Func1 {
	private final UCRestoreSession useCase;
    private final UCRestoreSession.Request request;

    private RestoreSessionNonceMapper(UCRestoreSession useCase, UCRestoreSession.Request request) { 
		this.useCase = useCase;
        this.request = request;
	}

	public static rx.functions.Func1 create(UCRestoreSession useCase, UCRestoreSession.Request request) { 
		return new RestoreSessionNonceMapper(useCase, request);
	}
  
	/**
	 * The request captured at creation time is the one filled in with the nonce and sent.
	 */
	@Override public Object call(Object response) { 
		return useCase.restoreWithNonce(request, (NonceResponse) response);
	}
}
