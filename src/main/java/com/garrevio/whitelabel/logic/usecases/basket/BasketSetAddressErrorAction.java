package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.activities.BaseActivity;

import rx.functions.Action1;

/**
 * Key and value are fixed at creation and passed unchanged to displayError on every call.
 */
final class BasketSetAddressErrorAction implements Action1 {
  private final String addressKey;

  private final String addressValue;

  private BasketSetAddressErrorAction(String addressKey, String addressValue) {
    this.addressKey = addressKey;
    this.addressValue = addressValue;
  }

  @Override
  public void call(Object baseActivity) {
    // Argument must be a BaseActivity.
    UCBasketSetAddress.displayError(addressKey, addressValue, (BaseActivity) baseActivity);
  }

  public static Action1 create(String addressKey, String addressValue) {
    return new BasketSetAddressErrorAction( addressKey,  addressValue);
  }
}
