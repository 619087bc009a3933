package com.garrevio.whitelabel.fragments.basket;

/**
 * Forwards the login status to fragment.onBasketRefreshed and holds a strong reference to the
 * fragment.
 */
final class BasketRefreshedAction implements rx.functions.Action1<Boolean> {
  private final BasketFragment fragment;
  private BasketRefreshedAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.functions.Action1<Boolean> create(final BasketFragment fragment) {
    return new BasketRefreshedAction(
     fragment
    );
  }
  @Override
  public void call(final Boolean loggedIn) {
    fragment.onBasketRefreshed(loggedIn);
  }
}
