/*
 * Picks a store for the current basket from the store delivery list, applies it by running the
 * store-change use case, and reports the candidates it considered. execute wraps selectStore in a
 * Single through StoreSelectionCallable, so the search runs only when the Single is subscribed.
 * The fields are filled through the application component in the constructor and must be set
 * before selectStore runs. selectStore reads the delivery list and the basket, writes the list's
 * secondary delivery (and, when no store is found, the primary one too), and blocks until the
 * store change finishes.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import rx.Single;

public final class StoreSelectionUseCase extends BaseUseCase<Void, StoreSelectionUseCase.StoreSelectionResult> {
    /**
     * These are package-visible so the members injector can assign them. storeConfig supplies the
     * useMenuGroups and storePickerHasAllDeliveringStores flags, basketStore the lines and the
     * menu group, and storeSelection the deliveries and the primary and secondary slots.
     */
    BusinessProfile storeConfig;
    Basket basketStore;
    StoreDeliveryList storeSelection;
    UCUserChangeSelectedStore changeStore;

    /**
     * chosenStore holds the store actually chosen, or null if none was. preferredStore and
     * fallbackStore are candidates found during the search, and either may be null.
     */
    public static final class StoreSelectionResult {
        public final StoreDelivery chosenStore;
        public final StoreDelivery preferredStore;
        public final StoreDelivery fallbackStore;

        StoreSelectionResult(StoreDelivery chosenStore, StoreDelivery preferredStore, StoreDelivery fallbackStore) {
            this.chosenStore = chosenStore;
            this.preferredStore = preferredStore;
            this.fallbackStore = fallbackStore;
        }
    }

    public StoreSelectionUseCase(UseCaseDependencies dependencies) {
        // Injection follows right after the base constructor, so the fields are set before execute
        // can be called.
        super(dependencies, null);

        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<StoreSelectionResult> execute(Void request) {
        // Nothing is searched until subscription, and any exception from selectStore, including
        // one from the blocking store change, becomes the Single's error.
        return Single.fromCallable(StoreSelectionCallable.create(this));
    }

    /**
     * Runs up to three searches. The first pass checks isAvailable(true, now) and opening hours. A
     * second pass uses isAvailable(false, now) when the first left no usable candidate. A
     * last-resort pass, run only when no candidate was found, works on canDeliver. openStore ends
     * up holding the first store that is available but not open at now, or, from the second pass,
     * the first store that is available there.
     */
    StoreSelectionResult selectStore() throws Exception {
        StoreDelivery openStore = null;
        StoreDelivery preferredStore = null;
        StoreDelivery fallbackStore = null;
        // If deliveries is null, both searches and the last-resort pass are skipped, every
        // candidate stays null, no store is chosen and the error branch runs.
        StoreDelivery[] stores = storeSelection.deliveries;

        // canDeliver becomes the request's forDelivery flag, 1 or 0. It starts false and is set
        // true when the first pass records a candidate or the last-resort pass takes a delivering
        // store. It is reset to false when the second pass picks a fallback by menu group.
        boolean canDeliver = false;
        BasketLine[] basketLines = basketStore.lines;
        // An absent or empty basket counts as having no lines, which turns off every menu-group
        // check below.
        boolean hasLines = basketLines != null && basketLines.length > 0;

        if (stores != null) {
            // Iterate all stores to see which is available and open/closed
            Store storeInfo;
            // One timestamp serves every availability and opening check in both passes so they
            // agree; the later check on the chosen fallback takes a fresh time.
            org.joda.time.DateTime now = org.joda.time.DateTime.now();
            for (StoreDelivery store : stores) {
                storeInfo = store.store;
                // Stores whose hasTimeTableNote is true are skipped here and in both later
                // searches.
                if (storeInfo.hasTimeTableNote()) continue;

                if (store.isAvailable(true, now)) {
                    // Available but not open now: the first such store is kept as openStore, and
                    // the search goes on for one that is open.
                    if (!storeInfo.isOpenAt(true, now)) {
                        if (openStore == null) {
                            canDeliver = true;
                            openStore = store;
                        }
                        continue;
                    }

                    // The first available, open store becomes preferredStore whatever its menu
                    // group.
                    if (preferredStore == null) {
                        canDeliver = true;
                        preferredStore = store;
                    }

                    // With menu groups on and a non-empty basket, the loop keeps searching until a
                    // store's menu group matches the basket's. A matching store other than
                    // preferredStore becomes the fallback only if
                    // storePickerHasAllDeliveringStores is set, so with that flag off only
                    // preferredStore itself can become the fallback in this pass.
                    if (storeConfig.useMenuGroups && hasLines) {
                        if (basketStore.menuGroupId != storeInfo.menuGroupId) {
                            continue;
                        }

                        if (store != preferredStore) {
                            if (!storeConfig.storePickerHasAllDeliveringStores) continue;
                        }

                        fallbackStore = store;
                    }

                    // Reached with the first open store when menu groups don't apply, or with the
                    // matching fallback when they do; either way the pass ends.
                    break;
                }
            }

            // No delivering or preferred pickup store - find the best available
            if (preferredStore == null && openStore == null
                    || storeConfig.useMenuGroups && hasLines && fallbackStore == null) {
                for (StoreDelivery store : stores) {
                    storeInfo = store.store;
                    if (storeInfo.hasTimeTableNote()) continue;

                    // This pass uses isAvailable(false, now) and does not check opening hours.
                    if (store.isAvailable(false, now)) {
                        // openStore is filled only if the first pass left it empty, so a store
                        // found there keeps priority.
                        if (openStore == null) {
                            openStore = store;
                        }

                        // Without menu groups or basket lines the first available store will do
                        if (!storeConfig.useMenuGroups || !hasLines) {
                            break;
                        }

                        // Otherwise look for a store serving the basket's menu group
                        if (basketStore.menuGroupId == storeInfo.menuGroupId) {
                            // A menu-group match found here is not counted as deliverable, so
                            // forDelivery is 0 if this store is the one chosen.
                            canDeliver = false;
                            fallbackStore = store;
                            break;
                        }
                    }
                }
            }
        }

        // Compute which store we'll actually change to
        StoreDelivery actualStore = null;
        // A fallback wins only when menu groups are on, and only if the picker lists all
        // delivering stores or the store still passes isAvailable(false, ...) at a fresh time.
        if (storeConfig.useMenuGroups && fallbackStore != null) {
            if (storeConfig.storePickerHasAllDeliveringStores || fallbackStore.isAvailable(false, org.joda.time.DateTime.now())) {
                actualStore = fallbackStore;
            }
        }

        if (actualStore == null) {
            // Otherwise the choice falls to preferredStore, then openStore, then the last-resort
            // search.
            if (preferredStore != null)
                actualStore = preferredStore;
            else if (openStore != null)
                actualStore = openStore;
            else if (stores != null) {
                // First pass prefers a delivering store, second pass takes any usable store
                search:
                for (int i = 0; i < 2; ++i) {
                    for (StoreDelivery store : stores) {
                        if (store.store.hasTimeTableNote()) continue;

                        if (i == 0 && store.canDeliver) {
                            actualStore = store;
                            canDeliver = true;

                            break search;
                        }

                        if (i == 1) {
                            actualStore = store;
                            break search;
                        }
                    }
                }
            }
        }

        if (actualStore != null) {
            // Only the secondary slot is written on success; it is set to preferredStore, which
            // may be null.
            storeSelection.secondaryDelivery = preferredStore;

            // The change request carries the chosen store's id and the forDelivery flag.
            // selectStore then blocks its thread until the store-change Single emits, and an error
            // there is thrown out of selectStore.
            UCUserChangeSelectedStore.Request req = new UCUserChangeSelectedStore.Request();
            req.forDelivery = canDeliver ? 1 : 0;
            req.storeId = actualStore.storeId;
            // Wait for the store change to complete
            rx.singles.BlockingSingle.from(changeStore.execute(req)).value();
        } else {
            // No store was found, so both delivery slots are cleared and the no-store alert action
            // is subscribed to the activity provider's activity.
            storeSelection.primaryDelivery = null;
            storeSelection.secondaryDelivery = null;

            activityProvider.getActivity().subscribe(StoreSelectionErrorAction.getInstance());
        }

        // Reports the store applied, or null, together with the candidates from the searches, so
        // callers can tell a fallback choice from the preferred one.
        return new StoreSelectionResult(actualStore, preferredStore, fallbackStore);
    }
}
