package com.garrevio.whitelabel.activities;

/**
 * Stateless, so one shared instance is reused. Results go to the static
 * MainActivity.handleDialogResult.
 */
final class MainDialogCallbackSingleton implements com.afollestad.materialdialogs.f.j {

  private static final MainDialogCallbackSingleton INSTANCE =
      new MainDialogCallbackSingleton();

  private MainDialogCallbackSingleton() {
  }

  public static com.afollestad.materialdialogs.f.j getInstance() {
    return INSTANCE;
  }

  @Override 
  public void a(final com.afollestad.materialdialogs.f dialog, final com.afollestad.materialdialogs.b_2 which) {
    MainActivity.handleDialogResult(dialog, which);
  }
}
