/*
 * Binds a surcharge row's name, cost and checkbox views into SurchargeViewHolder by id, throwing
 * if any view is missing or has another type. unbind drops only this binding's reference and
 * leaves the holder's fields set.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

public final class SurchargesAdapter$SurchargeViewHolder_ViewBinding implements Unbinder {
    private SurchargesAdapter.SurchargeViewHolder target;

    public SurchargesAdapter$SurchargeViewHolder_ViewBinding(SurchargesAdapter.SurchargeViewHolder target, View source) {
        this.target = target;

        target.tvSurchargeName = Utils.findRequiredViewAsType(source, R.id.tvSurchargeName, "field 'tvSurchargeName'", TextView.class);
        target.tvSurchargeCost = Utils.findRequiredViewAsType(source, R.id.tvSurchargeCost, "field 'tvSurchargeCost'", TextView.class);
        target.cbSurcharge = Utils.findRequiredViewAsType(source, R.id.cbSurcharge, "field 'cbSurcharge'", CheckBox.class);
    }

    @Override public void unbind() { target = null; }
}
