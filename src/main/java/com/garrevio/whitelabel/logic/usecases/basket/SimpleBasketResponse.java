/*
 * Response shape for basket calls whose result carries only the base status fields and the updated
 * basket; UCBasketChangeItemQuantity uses it.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

@Keep public class SimpleBasketResponse extends BaseResponse {
	public Result result;

	@Keep public static final class Result extends BaseResult {
		public JBasket basket;
	}
}
