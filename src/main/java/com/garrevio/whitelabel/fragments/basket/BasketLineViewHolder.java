/*
 * Shows one basket line in a row and turns taps on the row, minus and plus into calls on a
 * BasketLineListener. The constructor wires the clicks once; when read-only, it hides the minus
 * and plus buttons and leaves them unwired. bind then sets the current line and listener, which
 * every click handler reads, and fills the texts.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.basket.BasketLine;

import java.util.Locale;

final class BasketLineViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameView;
    private final TextView countView;
    private final TextView costView;
    private final TextView optionsView;
    private final View stretcherView;
    private final View minusButton;

    private BasketLine line;
    private BasketLineListener listener;

    public BasketLineViewHolder(final View view, final boolean readOnly) {
        super(view);
        // The row click is wired even when read-only, so a read-only row still reports
        // onLineClicked if a listener is bound.
        view.setOnClickListener(BasketRowClickListener.create(this));
        nameView = view.findViewById(R.id.tvName);
        countView = view.findViewById(R.id.tvCount);
        costView = view.findViewById(R.id.tvCost);
        optionsView = view.findViewById(R.id.tvOptionsDescription);
        stretcherView = view.findViewById(R.id.vStretcher);
        minusButton = view.findViewById(R.id.btMinus);

        if (readOnly) {
            // INVISIBLE keeps the button's space in the layout, so the other views sit where they
            // would in an editable row.
            minusButton.setVisibility(View.INVISIBLE);
        }
        else {
            minusButton.setOnClickListener(BasketMinusClickListener.create(this));
        }

        View plusButton = view.findViewById(R.id.btPlus);
        if (readOnly) {
            plusButton.setVisibility(View.INVISIBLE);
        }
        else {
            plusButton.setOnClickListener(BasketPlusClickListener.create(this));
        }

        if (readOnly) {
            view.setBackground(null);
        }
    }

    /**
     * Clicks before the first bind, or after a bind with a null listener, are ignored.
     */
    void onRowClick(View view) {
        if (listener != null) {
            listener.onLineClicked(line);
        }
    }

    void onMinusClick(View view) {
        if (listener != null) {
            listener.onDecreaseQuantity(line);
        }
    }

    void onPlusClick(View view) {
        if (listener != null) {
            listener.onIncreaseQuantity(line);
        }
    }

    public void bind(BasketLine line, BasketLineListener listener) {
        this.line = line;
        this.listener = listener;

        nameView.setText(line.shortDescription);
        countView.setText(String.valueOf(line.quantity));

        Resources res = costView.getResources();
        // Cost is quantity times unitPrice, e.g. quantity 3 and unitPrice 2.5 give 7.5, formatted
        // with the price string resource in the device's default locale.
        costView.setText(String.format(Locale.getDefault(), res.getString(R.string.price_pounds_2decimal_places), line.quantity * line.unitPrice));

        // Both visibilities are set on every bind because holders are recycled; if optionValues or
        // description is null, the description is hidden and the stretcher takes its place.
        if (line.optionValues != null && line.description != null) {
            optionsView.setText(line.description);
            optionsView.setVisibility(View.VISIBLE);
            stretcherView.setVisibility(View.GONE);
        }
        else {
            optionsView.setVisibility(View.GONE);
            stretcherView.setVisibility(View.VISIBLE);
        }
    }
}
