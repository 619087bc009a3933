/*
 * Adapts StoreSelectionUseCase.selectStore to a Callable, so Single.fromCallable runs the
 * selection only on subscription and passes on any exception it throws.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import java.util.concurrent.Callable;

final class StoreSelectionCallable implements Callable {
  private final StoreSelectionUseCase useCase;

  private StoreSelectionCallable(StoreSelectionUseCase useCase) {
    this.useCase = useCase;
  }

  public static Callable create(StoreSelectionUseCase useCase) {
    return new StoreSelectionCallable(useCase);
  }

  @Override
  public Object call() throws Exception {
    return useCase.selectStore();
  }
}
