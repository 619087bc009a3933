package com.garrevio.whitelabel.fragments.basket;

/**
 * Hands both dialog arguments unchanged to fragment.onRemoveRestrictedConfirmed, and keeps a
 * reference to the fragment while the dialog holds this callback.
 */
final class BasketDialogCallback implements com.afollestad.materialdialogs.f.j {
  private final BasketFragment fragment;
  private BasketDialogCallback(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static com.afollestad.materialdialogs.f.j create(final BasketFragment fragment) {
    return new BasketDialogCallback(
     fragment
    );
  }
  @Override
  public void a(final com.afollestad.materialdialogs.f dialog, final com.afollestad.materialdialogs.b_2 which) {
    fragment.onRemoveRestrictedConfirmed(dialog, which);
  }
}
