/*
 * Assigns each of OrderCompleteFragment's view fields from the inflated layout when constructed,
 * and unbind sets them all back to null so the fragment no longer holds the views. Construction
 * must come before any use of those fields, and unbind may run only once.
 */
package com.garrevio.whitelabel.fragments.ordercomplete;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.views.FacebookShareButton;

/**
 * Binds OrderCompleteFragment's views by id.
 */
public final class OrderCompleteFragment_ViewBinding implements Unbinder {
  private OrderCompleteFragment target;

  public OrderCompleteFragment_ViewBinding(OrderCompleteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or its view has
    // another type, so a layout lacking any of these ids fails at bind time rather than later.
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.tvPointsEarned = Utils.findRequiredViewAsType(source, R.id.tvPointsEarned, "field 'tvPointsEarned'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewSurcharges = Utils.findRequiredViewAsType(source, R.id.recyclerViewSurcharges, "field 'recyclerViewSurcharges'", RecyclerView.class);
    target.llAdjustments = Utils.findRequiredViewAsType(source, R.id.llAdjustments, "field 'llAdjustments'", ViewGroup.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.facebookShareButton = Utils.findRequiredViewAsType(source, R.id.facebookShareButton, "field 'facebookShareButton'", FacebookShareButton.class);
  }

  @Override
  public void unbind() {
    OrderCompleteFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later line threw, this binding could not be unbound
    // again.
    this.target = null;

    target.tvOrderTime = null;
    target.tvOrderDate = null;
    target.tvPointsEarned = null;
    target.recyclerView = null;
    target.recyclerViewSurcharges = null;
    target.llAdjustments = null;
    target.tvTotalCost = null;
    target.facebookShareButton = null;
  }
}
