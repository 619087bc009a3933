package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.activities.BaseActivity;

import rx.functions.Action1;

/**
 * Title and body are fixed at creation and passed unchanged to displayError on every call.
 */
final class BasketSetAddressErrorAction implements Action1 {
  private final String title;

  private final String body;

  private BasketSetAddressErrorAction(String title, String body) {
    this.title = title;
    this.body = body;
  }

  @Override
  public void call(Object baseActivity) {
    // Argument must be a BaseActivity.
    UCBasketSetAddress.displayError(title, body, (BaseActivity) baseActivity);
  }

  public static Action1 create(String title, String body) {
    return new BasketSetAddressErrorAction( title,  body);
  }
}
