/*
 * Separates the past orders rows from the screen that handles them: rows call these methods, and
 * the implementer decides what each tap does.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.model.orders.PastOrder;

/**
 * Receives the actions of the past orders list: a tapped order with its position, and the log out
 * row.
 */
interface OrderClickListener {
	void onOrderClick( PastOrder pastOrder, int position );

	void onLogoutRequested();
}
