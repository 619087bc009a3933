/*
 * Looks up each of the simple store row's seven views and stores it in the matching holder field,
 * then nulls them all in unbind. ButterKnife.bind, called from the holder's constructor, runs this
 * lookup once per holder. After unbind, the holder's view fields are null and a second unbind
 * throws.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

public final class StoreAdapter$StoreHolderSimple_ViewBinding implements Unbinder {
  private StoreAdapter.StoreHolderSimple target;

  public StoreAdapter$StoreHolderSimple_ViewBinding(StoreAdapter.StoreHolderSimple target,
      View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or has another view type, so
    // a layout change surfaces when the row is created rather than on bind.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreEarliestOrderLabel = Utils.findRequiredViewAsType(source, R.id.tvStoreEarliestOrderLabel, "field 'tvStoreEarliestOrderLabel'", TextView.class);
    target.tvStoreEarliestOrder = Utils.findRequiredViewAsType(source, R.id.tvStoreEarliestOrder, "field 'tvStoreEarliestOrder'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radioPicked, "field 'radio'", RadioButton.class);
    // The wipe-alert icon is the view with id imageView, not an id named after the field.
    target.basketWipeAlertView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'basketWipeAlertView'", ImageView.class);
    target.tvStoreDeliveryCostLabel = Utils.findRequiredViewAsType(source, R.id.tvStoreDeliveryCostLabel, "field 'tvStoreDeliveryCostLabel'", TextView.class);
    target.tvStoreDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tvStoreDeliveryCost, "field 'tvStoreDeliveryCost'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreAdapter.StoreHolderSimple target = this.target;
    // Nulling target before the fields is what lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvStoreEarliestOrderLabel = null;
    target.tvStoreEarliestOrder = null;
    target.radio = null;
    target.basketWipeAlertView = null;
    target.tvStoreDeliveryCostLabel = null;
    target.tvStoreDeliveryCost = null;
  }
}
