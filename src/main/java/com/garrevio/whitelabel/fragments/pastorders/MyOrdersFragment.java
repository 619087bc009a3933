/*
 * onCreateView binds and injects, gives an OrdersAdapter the shared PastOrdersSubject and tints
 * the spinner. It then either shows the cached array or starts UCMyOrdersGet. From onResume two
 * subscriptions keep the screen current: order state changes redraw or refetch the list, and a
 * false login status sends the user back to LoginForPastOrdersFragment. Tapping an order opens
 * PastOrderDetailsFragment with the tapped position. The logout callback runs UCUserLogout before
 * returning to login.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.functions.Action1;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.model.orders.PastOrder;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.navigation.NavigationBuilder;

/**
 * Lists the cached past orders. It loads them when the cache is empty or a new order was placed,
 * and returns to login when the session ends.
 */
public final class MyOrdersFragment extends BaseFragment implements OrderClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.llProgressBarContainer)
    View progressBarContainer;
    @Inject
    PastOrdersSubject    pastOrders;
    @Inject
    ProgressMessages progressManager;
    @Inject
    CheckoutDetails      dataStore;
    @Inject
    UCMyOrdersGet        getMyOrders;
    @Inject
    UCUserLogout         userLogout;
    @Inject
    AppTheme         theme;
    @Inject
    AnalyticsTracker    analytics;

    /**
     * Built in setupRecyclerView from pastOrders. The fragment calls notifyDataSetChanged on it
     * when the cached orders are reused or the order state reports 1.
     */
    private OrdersAdapter adapter;

    /**
     * Shared by both fetch paths. It always hides the spinner but shows the list only when the
     * fetch reports true; on false the list visibility is left as it was.
     */
    private final Action1<Boolean> loadingObserver = new Action1<Boolean>() {
        @Override
        public void call(Boolean loaded) {
            onLoadingDone(loaded);
        }

        public void onLoadingDone(Boolean loaded) {
            progressBarContainer.setVisibility(View.GONE);
            if (loaded) {
                rv.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View layoutView = inflater.inflate(R.layout.past_orders_fragment, container, false);

        ButterKnife.bind(this,layoutView);
        AppComponentImpl.get().inject(this);

        setupRecyclerView(rv);

        final ProgressBar progressBar   = ButterKnife.findById(layoutView, R.id.pbIndeterminate);
        final Drawable    indeterminate = progressBar.getIndeterminateDrawable();
        final int         color         = theme.accentColor.get();

        // SRC_IN keeps the spinner's shape and paints it entirely in the theme accent colour.
        indeterminate.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // Show the orders already in memory, otherwise load them
        final PastOrder[] orders = pastOrders.orders;
        final boolean hasNewOrder = pastOrders.hasNewOrder();
        // The cache is reused only when no new order was placed and it has at least one order. A
        // null or empty array triggers a fetch.
        if (hasNewOrder || orders == null || orders.length == 0) {
            loadOrders();
        } else {
            adapter.notifyDataSetChanged();
            rv.setVisibility(View.VISIBLE);
        }

        setToolbarTitle(2, null);

        this.analytics.trackScreen("Past Orders List");

        return layoutView;
    }

    private void setupRecyclerView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Get the list of orders if they exist
        adapter = new OrdersAdapter(pastOrders, this);
        rv.setAdapter(adapter);
    }

    /**
     * Hides the list and shows the spinner before the request. If the request fails, hideProgress
     * removes only the spinner, so the list stays hidden.
     */
    private void loadOrders() {
        rv.setVisibility(View.GONE);
        progressBarContainer.setVisibility(View.VISIBLE);
        getMyOrders.buildResult(null)
                .subscribe(loadingObserver, false,this::hideProgress);
    }

    void hideProgress() {
        progressBarContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {

        super.onResume();
        subscriptions.add(pastOrders.observeOrders()
                .subscribe(this::onOrdersStateChanged)
        );
        subscriptions.add(dataStore.observeLoginStatus()
                .subscribe(this::onSessionChecked)
        );
    }

    /**
     * State 1 redraws the list from the cache. State 0 fetches again without showing the spinner
     * or hiding the list first, and passes null as its failure callback. Any other value is
     * ignored.
     */
    void onOrdersStateChanged(Integer state) {
        if (state.equals(1)) {
            adapter.notifyDataSetChanged();
        }
        else if (state.equals(0)) {
            getMyOrders.buildResult(null)
                    .subscribe(loadingObserver, true,null);            // Trigger getting the latest orders
        }
    }

    /**
     * Only a false status acts; true keeps the user on this screen.
     */
    void onSessionChecked(Boolean result) {
        if (!result) {
            // Session has expired - return to the login page
            navigate(new NavigationBuilder()
                    .clearBackStack()
                    .page(2)
                    .to(LoginForPastOrdersFragment.class));
        }
    }

    // If the order is clicked, pass its position in the orders list

    @Override
    public void onOrderClick(PastOrder pastOrder, int position) {

        Bundle args = new Bundle();
        // PastOrderDetailsFragment reads this key and uses the number as an index into
        // pastOrders.orders, so the position must match the array the adapter shows.
        args.putInt("PO_POS", position);
        navigate(new NavigationBuilder()
                .page(2)
                .setArguments(args)
                .from(this)
                .to(PastOrderDetailsFragment.class));
    }

    @Override
    public void onLogoutRequested() {
        // The "logout" tag pairs this message with the hideProgress calls in onLogoutResult and
        // onLogoutFailed.
        progressManager.showProgress(R.string.progress_logout, "logout");
        userLogout.buildResult(null)
                .subscribe(this::onLogoutResult,true,this::onLogoutFailed);
    }

    /**
     * Returns to login whatever the Boolean says, clearing the back stack.
     */
    void onLogoutResult(Boolean result) {

        progressManager.hideProgress("logout");
        navigate(new NavigationBuilder()
                .page(2)
                .clearBackStack()
                .to(LoginForPastOrdersFragment.class));
    }

    /**
     * On failure the list stays open and only the progress message goes away.
     */
    void onLogoutFailed() {
        progressManager.hideProgress("logout");
    }
}
