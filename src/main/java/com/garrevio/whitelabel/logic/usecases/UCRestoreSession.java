/*
 * Use case that restores a server session and returns whether it succeeded. With authentication
 * and stored credentials, it first fetches a nonce, then posts the request with the nonce, email
 * and password. In every other case it posts at once. handleResponse then runs the version check,
 * stores the token, and copies the returned basket, billing details and submission id into local
 * stores.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

import rx.Single;

public final class UCRestoreSession extends BaseUseCase<Boolean, Boolean> {

	CheckoutDetails credentials;
	Basket basketStore;
	BusinessProfile businessContext;

	public UCRestoreSession(UseCaseDependencies dependencies) {
		super(dependencies, "restoreSession.json");
		// Field injection here sets credentials, basketStore and businessContext; execute
		// dereferences them without null checks.
		AppComponentImpl.get().inject(this);
	}

	/**
	 * The Boolean parameter is unboxed in the checks below, so a null input throws
	 * NullPointerException.
	 */
	@Override public Single<Boolean> execute(Boolean authenticate) {
		Request request = new Request();
		request.businessId = businessContext.businessId;
		boolean hasCredentials = credentials.hasCredentials();
		if (authenticate) {
			request.sessionToken = sessionStore.get().getSessionToken();
			if (hasCredentials) {
				request.username = credentials.getEmail();
				request.password = credentials.getPassword();
			}
		} else {
			// When not authenticating, an empty token is sent and any stored credentials are
			// cleared. hasCredentials was read before clear(), but it only matters together with
			// authenticate.
			request.sessionToken = "";
			credentials.clear();
		}
		rx.functions.Func1 mapper = RestoreSessionResponseMapper.create(this);
		// The nonce fetch runs only when both flags hold. For example, authenticate true with no
		// credentials sends only the stored session token, with no nonce.
		if (hasCredentials && authenticate) {
			return api
				.getNonce(getNonceUrl())
				.flatMap(RestoreSessionNonceMapper.create(this, request))
				.map(mapper);
		} else {
			onRequestPrepared(request);
			return api
				.restoreSession(getEndpointUrl(), request)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.map(mapper);
		}
	}

	/**
	 * An upgrade-required response returns false before the session token is saved. Otherwise the
	 * token is saved even when status is false, and null parts of the result are skipped rather
	 * than cleared.
	 */
	Boolean handleResponse(Response response) {
		onResponseReceived(response);
		if (checkAppVersion(response)) {
			return false;
		}
		saveSessionToken(response);
		if (response.result.status) {
			if (response.result.basket != null) basketStore.update(response.result.basket);
			if (response.result.member != null) credentials.setBillingDetails(response.result.member.billingDetails);
			if (response.result.submissionId != null) sessionStore.get().setSubmissionId(response.result.submissionId);
			return true;
		}
		return false;
	}
	
	/**
	 * The shared request is changed in place: its nonce is set just before it is sent.
	 */
	Single restoreWithNonce(Request request, NonceResponse nonce) {
		request.nonce = nonce.result.nonce;
		onRequestPrepared(request);
		return api.restoreSession(getEndpointUrl(), request);
	}

	@Keep public static final class Request {
		public String nonce;
		public String sessionToken;
		public String username;
		public String password;
		public int    businessId;
	}
	@Keep public static final class Response extends BaseResponse {
		public Result result;
		@Keep public static final class Result extends BaseResult {
			public JBasket basket;
			public JMember member;
			public Integer submissionId;
		}
	}
}
