/*
 * Connects a Material Dialogs button press to BasketFragment's handler for confirming removal.
 * Because the constructor is private, create is the only way to build one.
 */
package com.garrevio.whitelabel.fragments.basket;

/**
 * Hands both dialog arguments unchanged to fragment.onRemoveRestrictedConfirmed, and keeps a
 * reference to the fragment while the dialog holds this callback.
 */
final class RemoveRestrictedConfirmCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final BasketFragment fragment;
  private RemoveRestrictedConfirmCallback(final BasketFragment fragment) { super(); this.fragment = fragment; }
  /**
   * Returns the library's callback interface type, so callers depend only on onClick.
   */
  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(final BasketFragment fragment) {
    return new RemoveRestrictedConfirmCallback(
     fragment
    );
  }
  @Override
  public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction which) {
    // Which button fired is not checked here. The fragment receives the DialogAction and decides
    // what it means.
    fragment.onRemoveRestrictedConfirmed(dialog, which);
  }
}
