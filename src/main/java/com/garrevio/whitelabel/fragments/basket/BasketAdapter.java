/*
 * Feeds a RecyclerView with the lines of a Basket. refresh takes the basket's current line array
 * and redraws every row. Each row is inflated into a BasketLineViewHolder and bound to its line
 * and the shared listener. Until refresh runs, the list is empty and item ids are -1.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.BasketLine;

public final class BasketAdapter extends RecyclerView.Adapter<BasketLineViewHolder> {

    private final LayoutInflater inflater;
    private BasketLineListener listener;
    private final Basket basket;
    private BasketLine[] lines;
    /**
     * Read only in onCreateViewHolder, so makeReadOnly affects only holders created after it; call
     * it before the list first lays out.
     */
    private boolean readOnly = false;

    public BasketAdapter(Context context, Basket basket) {
        inflater = LayoutInflater.from(context);
        this.basket = basket;
    }

    public void refresh() {
        // Takes the array itself, not a copy; a later reassignment of basket.lines is not seen
        // until the next refresh.
        lines = basket.lines;
        notifyDataSetChanged();
    }

    public void makeReadOnly() {
        readOnly = true;
    }

    public void setListener(BasketLineListener listener) {
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public BasketLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.basket_item_view_holder, parent, false);
        return new BasketLineViewHolder(v, readOnly);
    }

    @Override
    public void onBindViewHolder(BasketLineViewHolder holder, int position) {
        if (lines != null) {
            holder.bind(lines[position], listener);
        }
    }

    @Override
    public int getItemCount() {
        return lines != null ? lines.length : 0;
    }

    @Override
    public long getItemId(int position) {
        return lines != null ? lines[position].lineId : -1L;
    }
}
