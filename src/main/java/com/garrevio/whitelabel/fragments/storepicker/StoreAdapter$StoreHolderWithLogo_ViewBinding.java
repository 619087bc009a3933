/*
 * Binds the logo store row's ten views to the holder's fields and wires the telephone text so a
 * click calls the holder's onTelephone. The telephone view is kept in a field so unbind can detach
 * that click handler as well as null every view field. Unbind may run only once.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

public final class StoreAdapter$StoreHolderWithLogo_ViewBinding implements Unbinder {
  private StoreAdapter.StoreHolderWithLogo target;

  /**
   * Held only so unbind can remove the click handler it attaches.
   */
  private View telephoneView;

  public StoreAdapter$StoreHolderWithLogo_ViewBinding(StoreAdapter.StoreHolderWithLogo target,
      View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreEarliestOrderLabel = Utils.findRequiredViewAsType(source, R.id.tvStoreEarliestOrderLabel, "field 'tvStoreEarliestOrderLabel'", TextView.class);
    target.tvStoreEarliestOrder = Utils.findRequiredViewAsType(source, R.id.tvStoreEarliestOrder, "field 'tvStoreEarliestOrder'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radioPicked, "field 'radio'", RadioButton.class);
    target.basketWipeAlertView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'basketWipeAlertView'", ImageView.class);
    target.tvStoreDeliveryCostLabel = Utils.findRequiredViewAsType(source, R.id.tvStoreDeliveryCostLabel, "field 'tvStoreDeliveryCostLabel'", TextView.class);
    target.tvStoreDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tvStoreDeliveryCost, "field 'tvStoreDeliveryCost'", TextView.class);
    target.tvTelephoneLabel = Utils.findRequiredViewAsType(source, R.id.tvTelephoneLabel, "field 'tvTelephoneLabel'", TextView.class);
    // The raw view is fetched first and then cast, because it serves both as the field value and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.tvTelephone, "field 'tvTelephone' and method 'onTelephone'");
    target.tvTelephone = Utils.castView(view, R.id.tvTelephone, "field 'tvTelephone'", TextView.class);
    telephoneView = view;
    // Repeated quick clicks are filtered by ButterKnife's debouncing listener. The callback uses
    // the constructor's target parameter, not the field, so it keeps working until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View clickedView ) {
        target.onTelephone();
      }
    });
  }

  @Override
  public void unbind() {
    StoreAdapter.StoreHolderWithLogo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvStoreName = null;
    target.tvStoreEarliestOrderLabel = null;
    target.tvStoreEarliestOrder = null;
    target.radio = null;
    target.basketWipeAlertView = null;
    target.tvStoreDeliveryCostLabel = null;
    target.tvStoreDeliveryCost = null;
    target.tvTelephoneLabel = null;
    target.tvTelephone = null;

    // Without this, a click after unbind would still reach the holder through the captured target.
    telephoneView.setOnClickListener(null);
    telephoneView = null;
  }
}
