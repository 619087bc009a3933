/*
 * Stateless RxJava Action1 that casts the value it receives to BaseActivity and passes it to
 * UCBasketRedeemLoyaltyPoints.displayError.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.activities.BaseActivity;

import rx.functions.Action1;

final class BasketRedeemLoyaltyPointsErrorAction implements Action1 {
  /**
   * One shared instance is enough because the action holds no state; getInstance always returns
   * this same object.
   */
  private static final BasketRedeemLoyaltyPointsErrorAction instance = new BasketRedeemLoyaltyPointsErrorAction();

  private BasketRedeemLoyaltyPointsErrorAction() {
  }

  @Override
  public void call(Object o) {
    UCBasketRedeemLoyaltyPoints.displayError((BaseActivity) o);
  }

  public static Action1 getInstance() {
    return instance;
  }
}
