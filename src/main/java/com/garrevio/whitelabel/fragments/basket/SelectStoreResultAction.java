/*
 * A typed RxJava Action1 that delivers store selection results from StoreSelectionUseCase to
 * BasketFragment. Unlike a raw Action1, it needs no cast, because the compiler checks the element
 * type.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;

/**
 * Passes each StoreSelectionResult unchanged to fragment.onSelectStoreResult, and holds the
 * fragment strongly while this action is referenced.
 */
final class SelectStoreResultAction implements rx.functions.Action1<StoreSelectionUseCase.StoreSelectionResult> {
  private final BasketFragment fragment;
  private SelectStoreResultAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  /**
   * Returns a new instance on every call. Nothing is cached or shared between subscriptions.
   */
  public static rx.functions.Action1<StoreSelectionUseCase.StoreSelectionResult> create(final BasketFragment fragment) {
    return new SelectStoreResultAction(
     fragment
    );
  }
  @Override
  public void call(final StoreSelectionUseCase.StoreSelectionResult selectionResult) {
    // A null result is passed on unchanged.
    fragment.onSelectStoreResult(selectionResult);
  }
}
