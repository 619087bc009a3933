/*
 * Rx function that passes each UCRestoreSession response to handleResponse and emits the resulting
 * Boolean.
 */
package com.garrevio.whitelabel.logic.usecases;

final class RestoreSessionResponseMapper implements rx.functions.Func1 {
	private final UCRestoreSession useCase;

	private RestoreSessionResponseMapper(UCRestoreSession useCase) { 
		this.useCase = useCase;
	}

	public static rx.functions.Func1 create(UCRestoreSession useCase) { 
		return new RestoreSessionResponseMapper(useCase);
	}
  
	@Override public Object call(Object response) { 
		return useCase.handleResponse((UCRestoreSession.Response) response);
	}
}
