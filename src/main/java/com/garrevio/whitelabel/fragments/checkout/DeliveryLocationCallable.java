/*
 * Holds a fragment and one Location and, only when call() runs, passes that location to the
 * fragment's lookupAddresses and returns its result unchanged. The lookup therefore waits until
 * some caller invokes call(), and anything it throws propagates out of call().
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.location.Location;

import java.util.concurrent.Callable;

final class DeliveryLocationCallable implements Callable {
  private final DeliveryAddressFragment fragment;

  private final Location location;

  private DeliveryLocationCallable(DeliveryAddressFragment fragment, Location location) {
    this.fragment = fragment; this.location = location;
  }

  public static Callable create(DeliveryAddressFragment fragment, Location location) {
    return new DeliveryLocationCallable(fragment, location);
  }

  @Override
  public Object call() throws Exception {
    return fragment.lookupAddresses(location);
  }
}
