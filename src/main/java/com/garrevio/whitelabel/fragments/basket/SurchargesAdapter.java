/*
 * Supplies surcharge rows to a RecyclerView in three modes. By default it shows the basket's
 * surcharges, and removable ones get a checkbox whose toggles go to SurchargeToggleCallback.
 * showSummary switches to read-only rows plus one extra row for the past order's gateway
 * surcharge. showPastSurcharges switches to a supplied array shown with the past-order row layout.
 * Basket, theme and past-order data are injected in the constructor, which loadSurcharges and the
 * holder tint rely on.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.model.FixedSurcharge;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.Surcharge;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.orders.PastSurcharge;
import com.garrevio.whitelabel.di.AppComponentImpl;

import java.util.Locale;

public final class SurchargesAdapter extends RecyclerView.Adapter {

    /**
     * Injected in the constructor: basket supplies the surcharges and pastBasket supplies the
     * gateway surcharge for summary mode.
     */
    Basket basket;

    AppTheme theme;

    PastOrdersSubject pastBasket;

    private Surcharge[] surcharges;

    private FixedSurcharge fixedSurcharge;

    private PastSurcharge[] pastSurcharges;

    /**
     * The mode flags are only ever set to true. bindSurcharge and getItemCount test summary before
     * past, so summary wins when both are set.
     */
    private boolean showingSummary = false;

    private boolean showingPast = false;

    private final SurchargeToggleCallback listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateSurchargeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSurcharge((SurchargeViewHolder) holder, position);
    }

    public SurchargesAdapter(SurchargeToggleCallback listener) {
        this.listener = listener;

        AppComponentImpl.get().inject(this);
    }

    public void loadSurcharges() {
        surcharges = basket.surcharges;

        notifyDataSetChanged();
    }

    /**
     * Sets the mode and the fixed surcharge but does not notify the list.
     */
    public void showSummary() {
        showingSummary = true;

        fixedSurcharge = pastBasket.gatewaySurcharge;
    }

    public void showPastSurcharges(PastSurcharge[] pastSurcharges) {
        showingPast = true;

        this.pastSurcharges = pastSurcharges;

        notifyDataSetChanged();
    }

    public SurchargeViewHolder inflateSurchargeViewHolder(ViewGroup parent, int viewType) {

        // Past mode uses its own row layout, and both layouts must contain the three ids the
        // holder binds.
        int layout = showingPast ? R.layout.past_order_surcharge_vh : R.layout.basket_surcharge_viewholder;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new SurchargeViewHolder(view);
    }

    public void bindSurcharge(final SurchargeViewHolder holder, int position) {

        if (showingSummary) {
            // The fixed surcharge follows the regular surcharges in summary mode
            if (surcharges != null && position < surcharges.length) {
                final Surcharge surcharge = surcharges[position];
                holder.bindSurcharge(surcharge);
            } else {
                holder.bindFixedSurcharge(fixedSurcharge);
            }
        } else if (showingPast) {
            holder.bindPastSurcharge(pastSurcharges[position]);
        } else {
            holder.bindSurcharge(surcharges[position]);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (showingSummary) {
            // Example: 3 surcharges plus a fixed one gives 4 rows. A null array counts as zero in
            // every mode.
            count = surcharges != null ? surcharges.length : 0;
            count += fixedSurcharge != null ? 1 : 0;
        } else if (showingPast) {
            count = pastSurcharges != null ? pastSurcharges.length : 0;
        } else {
            count = surcharges != null ? surcharges.length : 0;
        }

        return count;
    }

    final class SurchargeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvSurchargeName)
        TextView tvSurchargeName;

        @BindView(R.id.tvSurchargeCost)
        TextView tvSurchargeCost;

        @BindView(R.id.cbSurcharge)
        CheckBox cbSurcharge;

        public SurchargeViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // Needs theme to be injected already, which the adapter constructor does before any
            // holder exists.
            MDTintHelper.setTint(cbSurcharge, theme.colorPrimary.get());
        }

        void bindSurcharge(final Surcharge surcharge) {

            bindNameAndCost(surcharge.name, surcharge.cost);

            if (!showingSummary) {
                // The old listener is cleared first because a reused holder's setChecked below
                // would otherwise fire the previous row's listener.
                cbSurcharge.setOnCheckedChangeListener(null);
                if (surcharge.removable) {

                    // Checked means the surcharge is applied, so a removed surcharge shows
                    // unchecked.
                    cbSurcharge.setChecked(!surcharge.removed);
                    cbSurcharge.setOnCheckedChangeListener(SurchargeCheckedChangeListener.create(this, surcharge));

                    cbSurcharge.setVisibility(View.VISIBLE);

                    if (surcharge.removed) {
                        // This replaces the cost text that bindNameAndCost just wrote.
                        tvSurchargeCost.setText(R.string.surcharge_removed);
                    }
                } else {
                    cbSurcharge.setVisibility(View.GONE);
                }
            } else {
                cbSurcharge.setVisibility(View.GONE);
            }
        }

        /**
         * isChecked is inverted before reporting, so unchecking reports true, meaning remove.
         * surcharge.removed is not changed here, and a null callback makes toggles do nothing.
         */
        void onSurchargeToggled(Surcharge surcharge, CompoundButton compoundButton, boolean isChecked) {
            if (listener != null) {
                listener.onSurchargeChecked(surcharge, !isChecked);
            }
        }

        void bindFixedSurcharge(FixedSurcharge fixedSurcharge) {
            bindNameAndCost(fixedSurcharge.name, fixedSurcharge.amount);
            cbSurcharge.setVisibility(View.GONE);
        }

        void bindPastSurcharge(PastSurcharge past) {

            bindNameAndCost(past.name, past.cost);
            cbSurcharge.setVisibility(View.GONE);
        }

        private void bindNameAndCost(String name, double cost) {

            tvSurchargeName.setText(name);

            Resources resources = tvSurchargeCost.getResources();
            // Formats with a string resource and the default locale, so decimal separators follow
            // the device settings.
            String costStr = String.format(Locale.getDefault(), resources.getString(R.string.price_pounds_2decimal_places), cost);
            tvSurchargeCost.setText(costStr);
        }
    }
}
