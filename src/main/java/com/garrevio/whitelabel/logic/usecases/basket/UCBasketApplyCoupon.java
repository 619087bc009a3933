/*
 * Applies a coupon code to the session's basket. execute sends the code with the device identifier
 * and session token, and maps the reply with ApplyCouponMapper. handleResponse replaces the local
 * basket when the status is true. On failure, a recognised message code picks a localized title
 * and body, which are handed to ShowErrorAction on the activity from activityProvider, and false
 * is returned.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import java.util.Locale;

import javax.inject.Inject;

import rx.Single;

public final class UCBasketApplyCoupon extends BaseUseCase<String, Boolean> {
	//==============================================================================================
	// Injected dependencies
	//==============================================================================================

	@Inject WhitelabelApp app;
	@Inject BusinessProfile businessSettings;
	/**
	 * Read only to find the primary delivery store for the currency symbol in the minimum-spend
	 * message.
	 */
	@Inject StoreDeliveryList storeSelection;
	@Inject Basket basketStore;
	/**
	 * Supplies the session token sent with the coupon.
	 */
	@Inject SessionStore sessionManager;

	//==============================================================================================
	// Constructors
	//==============================================================================================

	@Inject public UCBasketApplyCoupon(UseCaseDependencies dependencies) {
		super(dependencies, "applyCoupon.json");
		AppComponentImpl.get().inject(this);
	}

	//==============================================================================================
	// Logic
	//==============================================================================================

	@Override public Single<Boolean> execute(String couponCode) {
		final Request req = new Request();

		req.couponCode = couponCode;
		req.deviceIdentifier = serverConfig.deviceIdentifier;
		req.sessionToken = sessionManager.getSessionToken();

		onRequestPrepared(req);

		return this.api.basketApplyCoupon(getEndpointUrl(), req)
				.map(ApplyCouponMapper.of(this));
	}

	Boolean handleResponse(Response response) {
		boolean result = false;

		onResponseReceived(response);

		// A version mismatch skips both the basket update and the error message.
		if (!checkAppVersion(response)) {
			saveSessionToken(response);

			if (response.result.status) {
				// The server's basket replaces local state, so totals and deductions come from the
				// response, not from local arithmetic.
				this.basketStore.update(response.result.basket);

				result = true;
			}
			else {
				// There is a fail message
				final String message = response.result.message;

				// A null or empty message means the failure is silent and false is returned.
				if (message != null && message.length() > 0) {
					String title = null;
					String reason = null;

					// The switch matches by String.equals; an unknown code leaves the title null
					// and nothing is shown.
					switch (message) {
						case "CODE_EXPIRED":
							title = app.getString(R.string.basket_coupon_code_expired_title);
							reason = app.getString(R.string.basket_coupon_code_expired_body);
							break;
						case "FOR_COLLECTION_ONLY":
							title = app.getString(R.string.basket_coupon_for_collection_only);
							reason = app.getString(R.string.basket_coupon_for_collection_only_body);
							break;
						case "NO_ITEM_CORRESPONDENCE":
							title = app.getString(R.string.basket_coupon_no_item_correspondence_title);
							reason = app.getString(R.string.basket_coupon_no_item_correspondence_body);
							break;
						case "NO_REDEMPTIONS_LEFT":
							title = app.getString(R.string.basket_coupon_no_redemptions_left_title);
							reason = app.getString(R.string.basket_coupon_no_redemptions_left_body);
							break;
						case "ALREADY_USED_FOR_THIS_DEVICE":
							title = app.getString(R.string.basket_coupon_already_used_title);
							reason = app.getString(R.string.basket_coupon_already_used_body);
							break;
						case "MIN_SPEND_NOT_MET": {
							title = app.getString(R.string.basket_coupon_min_spend_not_met_title);

							// Format the min-spend value with the currency symbol
							final String minSpend = String.format(Locale.getDefault(), "%s%.2f",
									AppUtils.currencySymbol(this.storeSelection.primaryDelivery.store, this.businessSettings),
									response.result.coupon.min_spend);

							// The formatted amount fills the placeholder in the body string
							// resource.
							reason = app.getString(R.string.basket_coupon_min_spend_not_met_body, minSpend);
							break;
						}
						case "CODE_NOT_RECOGNISED":
							title = app.getString(R.string.basket_coupon_code_not_recognised_title);
							reason = app.getString(R.string.basket_coupon_code_not_recognised_body);
							break;
					}

					// The title is null only when the code matched none of the cases, and every
					// case sets both strings.
					if (title != null) {
						activityProvider.getActivity().subscribe(ShowErrorAction.of(title, reason));
					}
				}
			}
		}

		return result;
	}
	//==============================================================================================
	// API
	//==============================================================================================

	@Keep public static final class Request {
		/**
		 * Sent with every coupon request as a fixed value.
		 */
		@Keep String orderChannel = "android";

		String couponCode;
		String deviceIdentifier;
		public String sessionToken;
	}

	@Keep public static final class Result extends BaseResult {
		/**
		 * Read only for MIN_SPEND_NOT_MET, to show the spend the coupon needs.
		 */
		JFailedCoupon coupon;
		public JBasket basket;
	}

	@Keep public static final class Response extends BaseResponse {
		public Result result;
	}

	@Keep static final class JFailedCoupon {
		double min_spend;
	}
}
