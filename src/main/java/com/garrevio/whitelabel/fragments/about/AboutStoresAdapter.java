/*
 * Lists the business's stores, one row per entry in config.stores, each showing text that
 * Store.formatDistance builds from the store's delivery distance. A row click passes through
 * StoreClickListener into StoreViewHolder.selectStore and then to the OnStoreSelectedListener
 * supplied by AboutFragment. Holders are reused, so bind replaces the remembered store each time.
 */
package com.garrevio.whitelabel.fragments.about;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

final class AboutStoresAdapter extends RecyclerView.Adapter {

    static final class StoreViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;

        /**
         * This is the store last bound and is null before the first bind. A click reports
         * whichever store the holder shows at that moment.
         */
        private Store store;

        StoreViewHolder(View view, OnStoreSelectedListener listener) {
            super(view);

            nameView = view.findViewById(R.id.tvStore);
            view.setOnClickListener(StoreClickListener.create(this, listener));
        }

        void selectStore(OnStoreSelectedListener listener, View v) {
            listener.onStoreSelected(store);
        }

        public void bind(Store store, Integer distanceMetres) {
            this.store = store;

            nameView.setText(store.formatDistance(distanceMetres));
        }
    }
    private final LayoutInflater inflater;
    private final OnStoreSelectedListener listener;

    private final BusinessProfile config;

    private final StoreDeliveryList storeRepository;

    AboutStoresAdapter(Context context, BusinessProfile config, StoreDeliveryList storeRepository, OnStoreSelectedListener listener) {
        inflater = LayoutInflater.from(context);

        this.listener = listener;
        this.config = config;
        this.storeRepository = storeRepository;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateStoreViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStore((StoreViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The count comes from config.stores rather than the delivery list, so stores with no
        // delivery data still get a row.
        return config.stores.size();
    }

    public StoreViewHolder inflateStoreViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.about_store_viewholder, parent, false);
        return new StoreViewHolder(view, listener);
    }

    public void bindStore(StoreViewHolder holder, int position) {
        // Reads stores by position, so position must be below config.stores.size().
        final Store store = config.stores.valueAt(position);

        // May return null, which the branch below handles.
        StoreDelivery storeDelivery = storeRepository.findDeliveryById(store.id);

        // -1 when no delivery distance is known for the store
        if (storeDelivery != null) {
            holder.bind(store, storeDelivery.distanceMetres);
        } else {
            holder.bind(store, -1);
        }
    }
}
