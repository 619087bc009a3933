/*
 * Passes each Boolean result it receives as an rx Action1 to the held fragment's
 * onRemoveLoyaltyResult; create ties one instance to one fragment.
 */
package com.garrevio.whitelabel.fragments.basket;

final class RemoveLoyaltyResultAction implements rx.functions.Action1<Boolean> {
  private final BasketFragment fragment;
  private RemoveLoyaltyResultAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.functions.Action1<Boolean> create(final BasketFragment fragment) {
    return new RemoveLoyaltyResultAction(
     fragment
    );
  }
  @Override
  public void call(final Boolean success) {
    fragment.onRemoveLoyaltyResult(success);
  }
}
