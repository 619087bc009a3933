/*
 * Reports a check-box change on a surcharge row to its SurchargesAdapter.SurchargeViewHolder. It
 * passes along the surcharge fixed at creation, the button and the button's new checked state.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.widget.CompoundButton;

import com.garrevio.whitelabel.basket.Surcharge;

final class SurchargeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final SurchargesAdapter.SurchargeViewHolder holder;
  private final Surcharge surcharge;
  private SurchargeCheckedChangeListener(final SurchargesAdapter.SurchargeViewHolder holder, final Surcharge surcharge) { super(); this.holder = holder; this.surcharge = surcharge; }
  public static CompoundButton.OnCheckedChangeListener create(final SurchargesAdapter.SurchargeViewHolder holder,
      final Surcharge surcharge) {
    return new SurchargeCheckedChangeListener(
     holder, 
     surcharge
    );
  }
  @Override
  public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    // The surcharge comes from creation time, not from the holder, so a listener built for one
    // surcharge keeps reporting that one even after the holder is rebound.
    holder.onSurchargeToggled(surcharge, buttonView, isChecked);
  }
}
