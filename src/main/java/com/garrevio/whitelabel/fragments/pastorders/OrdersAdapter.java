/*
 * Derives its row count and view types from the subject's current array every time RecyclerView
 * asks, so positions 0 to n-1 are orders and position n is the log out row. With a null array only
 * the log out row shows.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.model.orders.PastOrder;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

/**
 * Lists the orders held in the subject, one PastOrderHolder each, followed by a log out row. The
 * array is read on every call, so notifyDataSetChanged shows the latest one.
 */
final class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_ORDER = 0;
	private static final int TYPE_LOGOUT = 1;

	private final PastOrdersSubject subject;
	private final OrderClickListener listener;

	OrdersAdapter( PastOrdersSubject subject, OrderClickListener listener ) {
		this.subject = subject;
		this.listener = listener;
	}

	@Override
	public int getItemViewType( int position ) {
		// Example: three orders give the order type to positions 0 to 2 and the log out type to 3.
		return position < countOrders() ? TYPE_ORDER : TYPE_LOGOUT;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (viewType == TYPE_ORDER) {
			return new PastOrderHolder(inflater.inflate(R.layout.past_order_vh, parent, false), listener);
		}
		View view = inflater.inflate(R.layout.past_orders_logout_vh, parent, false);
		// The log out row needs no binding: its click listener is set once here, and an anonymous
		// holder is enough because onBindViewHolder skips it.
		view.setOnClickListener(v -> listener.onLogoutRequested());
		return new RecyclerView.ViewHolder(view) {};
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
		if (holder instanceof PastOrderHolder) {
			((PastOrderHolder) holder).bindOrder(subject.orders[position], position);
		}
	}

	@Override
	public int getItemCount() {
		return countOrders() + 1;
	}

	private int countOrders() {
		PastOrder[] orders = subject.orders;
		return orders != null ? orders.length : 0;
	}
}
