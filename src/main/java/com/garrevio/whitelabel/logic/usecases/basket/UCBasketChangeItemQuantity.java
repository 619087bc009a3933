/*
 * Changes the quantity of an item or basket line on the server and mirrors the returned basket
 * locally. Callers fill a Request with the item id and quantity change, plus an optional size,
 * options and line id. execute copies these into an ApiRequest with the session token, device
 * identifier and submission id, converting the SparseArray options into a HashMap. It then maps
 * the SimpleBasketResponse with ChangeItemQuantityMapper, and handleResponse updates the Basket
 * when the status is true.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;
import android.util.SparseArray;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Single;

public final class UCBasketChangeItemQuantity extends BaseUseCase<UCBasketChangeItemQuantity.Request, Boolean> {

	//==============================================================================================
	// Injected dependencies
	//==============================================================================================

	@Inject Basket basketStore;

	//==============================================================================================
	// Constructors
	//==============================================================================================

	@Inject public UCBasketChangeItemQuantity(UseCaseDependencies dependencies) {
		super(dependencies, "changeItemBasketQuantity.json");
		AppComponentImpl.get().inject(this);
	}

	//==============================================================================================
	// Logic
	//==============================================================================================

	@Override public Single<Boolean> execute(Request req) {
		final ApiRequest apiReq = new ApiRequest();

		// sessionStore is reached through get() on each call, so the current token is read at
		// request time.
		apiReq.sessionToken = sessionStore.get().getSessionToken();
		apiReq.deviceIdentifier = serverConfig.deviceIdentifier;
		apiReq.itemId = req.itemId;
		apiReq.quantityChange = req.quantityChange;
		apiReq.sizeId = req.sizeId;
		// sizeId and lineId stay null in the API request when the caller leaves them unset.
		apiReq.basketLineId = req.lineId;

		// Null options stay null; an empty SparseArray becomes an empty map.
		if (req.options != null) {
			// Convert from sparse array to hashmap
			final int SIZE = req.options.size();
			// Copies by index. For example, {2:[5], 9:[1,3]} gives the same two entries. The int
			// arrays are shared with the caller's SparseArray, not copied.
			apiReq.options = new HashMap<>(SIZE);
			for (int i=0; i < SIZE; ++i) {
				final int key = req.options.keyAt(i);
				final int [] values = req.options.valueAt(i);

				apiReq.options.put(key, values);
			}
		}

		// Read fresh for each request, after the other fields are filled.
		apiReq.submissionId = sessionStore.get().getSubmissionId();

		onRequestPrepared(apiReq);

		return this.api.basketChangeItemQuantity(getEndpointUrl(), apiReq)
				.map(ChangeItemQuantityMapper.of(this));
	}

	Boolean handleResponse(SimpleBasketResponse response) {
		boolean result=false;

		onResponseReceived(response);

		// The basket is updated only when the version check passes and the status is true.
		if (!checkAppVersion(response)) {
			saveSessionToken(response);

			if (response.result.status) {
				// The local basket is replaced with the server's copy, so the caller sees the
				// server's totals.
				this.basketStore.update(response.result.basket);

				result = true;
			}
		}

		return result;
	}

	//==============================================================================================
	// API nuggets
	//==============================================================================================

	@Keep public static final class ApiRequest {
		@Keep String orderChannel = "android";

		String deviceIdentifier;
		public String sessionToken;
		int quantityChange;
		public int itemId;
		/**
		 * Integer rather than int so that an unset size can be left null.
		 */
		public Integer sizeId;
		public HashMap<Integer, int[]> options;
		int submissionId;
		Integer basketLineId;
	}

	//==============================================================================================
	// State
	//==============================================================================================

	@Keep public final static class Request {
		/**
		 * The optional fields default to null, meaning not set by the caller.
		 */
		public Integer sizeId = null;
		public SparseArray<int[]> options = null;
		public Integer lineId = null;

		public final int itemId;
		public final int quantityChange;

		/**
		 * Only the item id and quantity change are required; the optional fields are set on the
		 * instance afterwards.
		 */
		public Request(int itemId, int quantityChange) {
			this.itemId = itemId;
			this.quantityChange = quantityChange;
		}
	}
}
