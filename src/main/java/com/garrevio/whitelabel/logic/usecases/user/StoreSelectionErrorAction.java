/*
 * Shared, stateless Rx callback used when store selection finds no store: it casts its argument to
 * BaseActivity and shows an alert built from two string resources, passing null as the third
 * argument.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.BaseActivity;
import rx.functions.Action1;

final class StoreSelectionErrorAction implements Action1 {
  private static final StoreSelectionErrorAction instance = new StoreSelectionErrorAction();

  private StoreSelectionErrorAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object baseActivity) {
    ((BaseActivity) baseActivity).showAlertFromResources(R.string.checkout_fragment_no_open_store_title, R.string.basket_no_stores_found_body, null);
  }
}
