/*
 * Holds a member's billing details parsed from JSON, reusing the basket's billing-details type.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

@Keep
@SuppressWarnings("unused")
public final class JMember {

    public JBasket.JBillingDetails billingDetails;
}
