/*
 * Lets the user configure one catalog item (size, quantity and option values) and either add it to
 * the basket or update an existing basket line. onCreate injects dependencies and reads the tab,
 * edit mode and ids from the arguments. onCreateView binds the views, builds the option list and
 * loads the item, from the cache or through a use case. bindItem then builds one slot array per
 * option and updateViews fills the screen. Two pieces of state are shared by every handler:
 * options, which maps an option id to its chosen value ids (0 means an empty slot), and
 * optionSelected, which marks the dependent options currently on offer. Each change goes through
 * the dependency refresh, then the adapter refresh, then the price. Submitting sends a compacted
 * copy to the basket use case and goes back on success.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.ItemHelper;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.catalog.Item;
import com.garrevio.whitelabel.catalog.ItemOption;
import com.garrevio.whitelabel.catalog.ItemSize;
import com.garrevio.whitelabel.catalog.OptionValue;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.StyledButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements OptionListener so the option adapter can report picker taps to onOptionSelected and
 * checkbox changes to onOptionToggled, which both write into the shared slot arrays.
 */
public final class ComplexItemFragment extends BaseFragment implements OptionListener {

    /**
     * Bound by ButterKnife in onCreateView, so these are usable only after that call.
     */
    @BindView(R.id.addToOrderButton) StyledButton addToOrderButton;
    @BindView(R.id.itemDescription) TextView itemDescription;
    @BindView(R.id.itemImageLayout) View itemImageLayout;
    @BindView(R.id.itemImageView) ImageView itemImageView;
    @BindView(R.id.itemNameView) TextView itemNameView;
    @BindView(R.id.layoutRoot) View layoutRoot;
    @BindView(R.id.minusButton) View minusButton;
    @BindView(R.id.priceView) TextView priceView;
    @BindView(R.id.quantityView) TextView quantityView;
    @BindView(R.id.removeItemButton) View removeItemButton;
    @BindView(R.id.sizePickerDivider) View sizePickerDivider;
    @BindView(R.id.sizePickerLayout) View sizePickerLayout;
    @BindView(R.id.sizePickerValueView) TextView sizePickerValueView;

    /**
     * Injected in onCreate, before onCreateView reads the cache and use cases.
     */
    @Inject AnalyticsTracker analytics;
    @Inject CatalogCache itemCache;
    @Inject Basket basketRepository;
    @Inject UCItemGetItem getItemUseCase;

    @Inject UCBasketRemoveLine removeLineUseCase;
    @Inject UCBasketChangeItemQuantity changeQuantityUseCase;

    /**
     * Created in setupRecyclerView and fed the live options and optionSelected objects on each
     * refreshAdapter.
     */
    private ItemOptionAdapter adapter;

    @Inject Picasso picasso;

    /**
     * Stays null until bindItem runs; updateViews returns early while it is null.
     */
    private Item item;
    private int itemId;

    private int tabIndex;
    /**
     * Value 1 means an existing basket line is being edited; any other value, including the 0 that
     * getInt returns for a missing key, takes the add path.
     */
    private int editMode;
    /**
     * Read only in edit mode, so it stays 0 when adding, and submitBasketChange then leaves
     * request.lineId unset.
     */
    private int lineId;

    /**
     * Option id to an array of instanceCount slots, each holding a chosen value id or 0. In add
     * mode it stays null when the item has no options.
     */
    private SparseArray<int[]> options;
    /**
     * Options without dependencies are always true here. A false entry, or a missing one since get
     * returns false, means the option is hidden and its slots are cleared.
     */
    private final SparseBooleanArray optionSelected = new SparseBooleanArray();

    /**
     * Never drops below 1, because onQuantityMinus clamps it.
     */
    private int quantity = 1;

    /**
     * Key into item.sizes. In edit mode it comes from the basket line; otherwise it is the first
     * key of item.sizes.
     */
    private int sizeId;

    /**
     * The value highlighted in the open option picker, where null stands for the "no selection"
     * row. onOptionPickerOk writes it into the picked slot.
     */
    private OptionValue selectedChoice;

    /**
     * Picker state saved by onOptionSelected so the dialog callbacks, which hold no arguments of
     * their own, know which option and slot to write.
     */
    private ItemOption pickedOption;
    private int pickedIndex;
    private OptionValue[] pickerChoices;

    @Inject ProgressMessages progressDialogs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentImpl.get().inject(this);
        // getArguments must be non-null here; every key read with getInt defaults to 0.
        readArguments();
    }

    // -- Life cycle --

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.complex_item_fragment, container, false);
        ButterKnife.bind(this, result);
        // The adapter must exist before loadItem, because a cache hit reaches refreshAdapter
        // synchronously through updateViews.
        setupRecyclerView(ButterKnife.<RecyclerView>findById(result, R.id.recyclerView));
        // Hidden until updatePrice first makes it visible, so no half-filled screen shows while
        // the item loads.
        layoutRoot.setVisibility(View.GONE);
        loadItem();
        return result;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turns off the list's own nested scrolling. The method exists only from API 21, hence
            // the version check.
            recyclerView.setNestedScrollingEnabled(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ItemOptionAdapter(this);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
    }

    private void readArguments() {
        Bundle args = getArguments();
        tabIndex = args.getInt("TAB_IDX");
        editMode = args.getInt("EDIT_MODE");
        itemId = args.getInt("ITEM_ID");

        // edit mode 1: editing an existing basket line
        if (editMode == 1) {
            // Only edit mode has a line id. bindItem later reads quantity, size and option values
            // from that line.
            lineId = args.getInt("LINE_ID");
        }
    }

    // -- Data --

    private void loadItem() {
        Item toLoad = itemCache.getItem(itemId);
        // A cache hit binds and renders at once; otherwise the item is fetched asynchronously.
        if (toLoad != null) {
            bindItem(toLoad);
            updateViews();
        } else {
            // The same Action0 is handed to onItemLoaded and passed as the third argument of
            // subscribe, so a null result also ends in onItemNotFound.
            rx.functions.Action0 update = this::onItemNotFound;
            getItemUseCase.buildResult(itemId).subscribe(
                    data -> onItemLoaded(update, data), true,
                    update);
        }
    }

    void onItemNotFound() {
        timber.log.Timber.w("no item was retrieved for the given itemId[%d]!", itemId);
        // Without an item nothing can be shown, so the screen navigates back to its tab.
        onBackPressed();
    }

    void onItemLoaded(rx.functions.Action0 action, Item data) {
        if (data != null) {
            bindItem(data);
            updateViews();
        } else {
            action.call();
        }
    }

    private void bindItem(Item item) {
        this.item = item;
        // Called before item.options is read below, with the edit flag passed on.
        ItemHelper.prepare(item, editMode == 1);

        if (editMode == 1) {
            // The line is dereferenced at once, so lineId must name a line the basket holds.
            final BasketLine line = basketRepository.getLine(lineId);
            quantity = line.quantity;
            sizeId = line.sizeId;

            ItemOption[] itemOptions = item.options;
            if (itemOptions != null) {
                final int optionCount = itemOptions.length;
                options = new SparseArray<>(optionCount);

                for (int i = 0; i < optionCount; i++) {
                    final ItemOption itemOption = itemOptions[i];
                    final int itemOptionId = itemOption.id;
                    final int optionInstances = itemOption.instanceCount;
                    // Each stored array is made to fit instanceCount. A stored [5, 7] with
                    // instanceCount 3 becomes [5, 7, 0], and [5, 7, 9] with instanceCount 2
                    // becomes [5, 7]. An array of the right length is used as it stands, and an
                    // option missing from the line gets all zeros.
                    int[] itemOptionValues = line.optionValues != null ? line.optionValues.get(itemOptionId) : null;
                    if (itemOptionValues == null || itemOptionValues.length != optionInstances) {
                        final int[] resized = new int[optionInstances];
                        if (itemOptionValues != null) {
                            System.arraycopy(itemOptionValues, 0, resized, 0, Math.min(itemOptionValues.length, optionInstances));
                        }
                        itemOptionValues = resized;
                    }

                    options.put(itemOptionId, itemOptionValues);
                }
            }
        } else {
            // initializing options array
            {
                final ItemOption[] itemOptions = item.options;
                if (itemOptions != null && itemOptions.length > 0) {
                    options = new SparseArray<>(itemOptions.length);

                    for (final ItemOption itemOption : itemOptions) {
                        // If two options share an id, only the first gets a slot array.
                        final int[] array = options.get(itemOption.id);
                        if (array == null) {
                            int[] values = new int[itemOption.instanceCount];
                            // forceApply is false, so no dependency refresh runs while the map is
                            // still half built. The filtering below handles dependencies once
                            // every option has its array.
                            applyOptionDefaults(itemOption, values, false);
                            options.put(itemOption.id, values);
                        }
                    }
                }
            }

            // init selected size
            if (item.sizes != null && item.sizes.size() > 0) {
                // Preselects the first key of item.sizes. An item without sizes leaves sizeId at
                // 0, and computePrice then uses item.price.
                sizeId = item.sizes.keyAt(0);
            }
        }

        // apply filtering
        final ItemOption[] itemOptions = item.options;
        // An option with dependencies is only offered when some currently chosen value matches
        // one of them. Otherwise its slots are cleared, so no hidden choice is priced or
        // submitted.
        if (itemOptions != null && itemOptions.length > 0) {
            for (final ItemOption itemOption : itemOptions) {
                if (itemOption.dependencies != null && itemOption.dependencies.length > 0) {
                    if (OptionValueFilter.containsAny(options, itemOption.dependencies)) {
                        optionSelected.put(itemOption.id, true);
                    } else {
                        optionSelected.put(itemOption.id, false);
                        final int[] selected = options.get(itemOption.id);
                        for (int i = 0; i < selected.length; i++) {
                            selected[i] = 0;
                        }
                    }
                } else {
                    optionSelected.put(itemOption.id, true);
                }
            }

            // A second pass is needed because the slots just cleared may be the values other
            // options depend on.
            refreshOptionSelections();
        }
    }

    /**
     * Fills the first minSelected slots that are still 0, leaving slots the user already chose
     * alone. The option needs at least minSelected slots. With mutuallyExclusive it also needs that
     * many values, because instance n takes the n-th value. Otherwise every slot takes the first
     * value.
     */
    private void applyOptionDefaults(ItemOption itemOption, int[] values, boolean forceApply) {
        if (itemOption.noDefaults) {
            return;
        }

        // With forceApply, lastValueId makes the refresh run only when the default differs from
        // the previous instance's. Non-exclusive options therefore refresh once; mutually
        // exclusive ones with values a and b and minSelected 2 refresh after a and again after b.
        int lastValueId = 0;

        for (int instance = 0; instance < itemOption.minSelected; instance++) {
            OptionValue value;
            if (itemOption.mutuallyExclusive) {
                value = itemOption.values[instance];
            } else {
                // normally get the first option value
                value = itemOption.values[0];
            }

            // The slot is written before the refresh below, so options that depend on the new
            // default can be activated by it.
            if (values[instance] == 0) {
                values[instance] = value.id;
            }

            if (forceApply && lastValueId != value.id) {
                lastValueId = value.id;
                refreshOptionSelections();
            }
        }
    }

    /**
     * Brings optionSelected in line with the current slots. An inactive option whose dependency is
     * now met becomes active and receives defaults, which can recurse through applyOptionDefaults.
     * An active option whose dependency is gone is deactivated and its slots cleared. A
     * deactivation triggers another full pass, because the cleared values may have kept further
     * options alive.
     */
    private void refreshOptionSelections() {
        if (item.options != null) {
            boolean again = false;

            final int length = item.options.length;
            for (int i = 0; i < length; i++) {
                final ItemOption itemOption = item.options[i];
                if (itemOption.dependencies != null && itemOption.dependencies.length > 0) {
                    final boolean selectedFlag = optionSelected.get(itemOption.id);
                    final boolean optionValueAvailable = OptionValueFilter.containsAny(options, itemOption.dependencies);

                    if (!selectedFlag && optionValueAvailable) {
                        optionSelected.put(itemOption.id, true);

                        int[] values = options.get(itemOption.id);
                        // Creates the slot array if the option has none yet, so the defaults below
                        // have somewhere to go.
                        if (values == null) {
                            values = new int[itemOption.instanceCount];
                            options.put(itemOption.id, values);
                        }

                        applyOptionDefaults(itemOption, values, true);
                    } else if (selectedFlag && !optionValueAvailable) {
                        optionSelected.put(itemOption.id, false);
                        final int[] selectedValueIds = options.get(itemOption.id);
                        if (selectedValueIds != null) {
                            for (int j = 0; j < selectedValueIds.length; j++) {
                                selectedValueIds[j] = 0;
                            }
                        }

                        again = true;
                    }
                }
            }

            if (again) {
                refreshOptionSelections();
            }
        }
    }

    // -- View helpers --

    private void updateViews() {
        if (item == null) {
            return;
        }

        // analytics
        if (getUserVisibleHint()) {
            // The screen is tracked only while the fragment is visible to the user.
            analytics.trackScreen("Menu item: " + item.name);
        }

        setToolbarTitle(tabIndex, item.name);

        // editMode never changes for an instance, so the remove button and "update" label are set
        // only once and never reset.
        if (editMode == 1) {
            removeItemButton.setVisibility(View.VISIBLE);
            addToOrderButton.setText(R.string.complex_item_fragment_update_order);
        }

        quantityView.setText(String.valueOf(quantity));
        // Minus is hidden at 1, since quantity cannot go lower.
        if (quantity > 1) {
            minusButton.setVisibility(View.VISIBLE);
        } else {
            minusButton.setVisibility(View.GONE);
        }

        if (item.imageUrl != null) {
            itemImageLayout.setVisibility(View.VISIBLE);
            picasso.load(item.imageUrl).into(itemImageView);
            // The name is set here only when there is an image; the toolbar title above always
            // carries it.
            itemNameView.setText(item.name);
        } else {
            itemImageLayout.setVisibility(View.GONE);
        }

        if (item.description != null && item.description.length() > 0) {
            itemDescription.setText(item.description);
            itemDescription.setVisibility(View.VISIBLE);
        } else {
            itemDescription.setVisibility(View.GONE);
        }

        updateSizePicker();

        refreshAdapter();
        updatePrice();
    }

    private void updateSizePicker() {
        if (item.sizes != null) {
            sizePickerLayout.setVisibility(View.VISIBLE);
            sizePickerDivider.setVisibility(View.VISIBLE);

            final String format = getResources().getString(R.string.price_item_size);
            // The looked-up size is dereferenced, so sizeId must be a key of item.sizes whenever
            // sizes exist.
            ItemSize size = item.sizes.get(sizeId);
            sizePickerValueView.setText(String.format(
                    Locale.getDefault(),
                    format,
                    size.name, size.price
            ));
        } else {
            sizePickerLayout.setVisibility(View.GONE);
            sizePickerDivider.setVisibility(View.GONE);
        }
    }

    private void refreshAdapter() {
        // Passes the live map and flags, not copies, so later slot edits are what the adapter
        // reads on its next refresh.
        adapter.updateOptions(item, sizeId, options, optionSelected);
    }

    private void updatePrice() {
        // Locale.US keeps a point as the decimal separator whatever the device locale is. The
        // first call here also reveals the layout hidden in onCreateView.
        priceView.setText(String.format(Locale.US, getString(R.string.price_pounds_2decimal_places), computePrice()));
        layoutRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Base price is the selected size's price, or the item price when there are no sizes. Each
     * filled slot is then added, counting from 1, and only from the extraCostInstancesThreshold-th filled slot on.
     * For example: size 8.00, extraCostInstancesThreshold 2, two values at 1.00 gives 8.00 + 1.00 = 9.00, and with
     * quantity 2 that is 18.00.
     */
    private double computePrice() {
        final boolean sizesAvailable = item.sizes != null;
        double price;
        if (sizesAvailable) {
            price = item.sizes.get(sizeId).price;
        } else {
            price = item.price;
        }


        if (options != null) {
            final int optionCount = options.size();
            for (int i = 0; i < optionCount; i++) {
                final int optionItemId = options.keyAt(i);
                final ItemOption itemOption = item.findOption(optionItemId);
                if (itemOption != null) {
                    int[] values = options.valueAt(i);
                    int instance = 0;
                    for (final int optionValueId : values) {
                        // Ids of 0, or ids not found in valuesById, are skipped and do not advance
                        // the instance count.
                        final OptionValue optionValue = itemOption.valuesById.get(optionValueId);
                        if (optionValue != null) {
                            ++instance;
                            if (instance >= itemOption.extraCostInstancesThreshold) {
                                if (sizesAvailable && optionValue.sizeExtraCosts != null) {
                                    // With sizes, a value's per-size cost for the current sizeId
                                    // is used, and extraCost is passed as the fallback argument.
                                    price += optionValue.sizeExtraCosts.get(sizeId, optionValue.extraCost);
                                } else {
                                    price += optionValue.extraCost;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Quantity multiplies the whole unit price, option extras included.
        return price * quantity;
    }

    // -- Click handlers --

    @OnClick(R.id.minusButton)
    void onQuantityMinus() {
        --quantity;
        if (quantity < 1) {
            quantity = 1;
        }

        if (quantity == 1) {
            minusButton.setVisibility(View.GONE);
        }

        quantityView.setText(String.valueOf(quantity));

        updatePrice();
        // The second argument gives the direction of the change, -1 here and +1 in onQuantityPlus.
        analytics.trackEvent("item_quantity", -1);
    }

    @OnClick(R.id.plusButton)
    void onQuantityPlus() {
        ++quantity;

        minusButton.setVisibility(View.VISIBLE);
        quantityView.setText(String.valueOf(quantity));
        updatePrice();
        analytics.trackEvent("item_quantity", +1);
    }

    @OnClick(R.id.removeItemButton)
    void onRemoveItem() {
        // The "updatingBasket" tag must match the one hideProgress uses in both callbacks, or the
        // dialog stays open.
        progressDialogs.showProgress(R.string.progress_basket_change, "updatingBasket");
        removeLineUseCase
                .buildResult(lineId)
                .subscribe(this::onRemoveComplete, true, this::hideRemoveProgress);
        analytics.trackEvent("remove_from_basket");
    }

    void onRemoveComplete(Boolean success) {
        progressDialogs.hideProgress("updatingBasket");
        if (success) {
            onBackPressed();
        }
    }

    void hideRemoveProgress() {
        progressDialogs.hideProgress("updatingBasket");
    }

    @OnClick(R.id.addToOrderButton)
    void onAddToOrder() {
        if (item.options != null && item.options.length > 0) {
            for (final ItemOption itemOption : item.options) {
                // Only active options are checked, because inactive ones have had their slots
                // cleared. For example, minSelected 2 with slots [3, 0, 0] gives n = 1, so an
                // alert shows and nothing is submitted.
                if (optionSelected.get(itemOption.id)) {
                    final int[] values = options.get(itemOption.id);
                    int n = 0;
                    if (values != null) {
                        for (final int optionValueId : values) {
                            if (optionValueId != 0) {
                                ++n;
                            }
                        }
                    }
                    if (n < itemOption.minSelected) {
                        showAlert(
                                getString(R.string.complex_item_options_min),
                                getString(R.string.complex_item_options_min_body, itemOption.name, itemOption.minSelected),
                                null
                        );
                        return;
                    }
                }
            }
        }

        submitBasketChange();

        // Tracked as soon as the request starts, not when it completes.
        analytics.trackEvent(editMode == 0 ? "add_item_to_basket" : "update_item_in_basket");
    }

    /**
     * Compacts every slot array by dropping zeros: [4, 0, 7] becomes [4, 7] and [0, 0] removes the
     * entry, while [4, 7] keeps the same array. It works on whatever options points to, which
     * submitBasketChange swaps for a clone beforehand.
     */
    private void removeEmptyOptions() {
        // Iterates backwards because removeAt shifts the entries after i.
        for (int i = options.size() - 1; i >= 0; i--) {
            final int[] orig = options.valueAt(i);
            int n = 0;
            for (final int value : orig) {
                if (value != 0) {
                    ++n;
                }
            }

            if (orig.length != n) {
                if (n > 0) {
                    final int[] result = new int[n];
                    n = 0;
                    for (final int value : orig) {
                        if (value != 0) {
                            result[n++] = value;
                        }
                    }
                    options.setValueAt(i, result);
                } else {
                    options.removeAt(i);
                }
            }
        }
    }

    private void submitBasketChange() {
        UCBasketChangeItemQuantity.Request request = new UCBasketChangeItemQuantity.Request(itemId, quantity);

        if (item.sizes != null) {
            // The size id is sent only for items that have sizes.
            request.sizeId = sizeId;
        }

        if (item.options != null && item.options.length > 0) {
            // The request gets a compacted copy; the screen keeps its slots for use after a failed call.
            final SparseArray<int[]> slots = options;
            // SparseArray.clone is shallow, but removeEmptyOptions only replaces or removes
            // entries and never writes into an array. The original slot arrays therefore keep
            // their zeros and positions.
            options = options.clone();
            removeEmptyOptions();

            // When every slot is empty, no options are sent at all.
            if (options.size() > 0) {
                request.options = options;
            }
            options = slots;
        }

        if (lineId != 0) {
            request.lineId = lineId;
        }

        // Uses the "basket" tag, which both callbacks below hide.
        progressDialogs.showProgress(R.string.progress_basket_change, "basket");
        changeQuantityUseCase
                .buildResult(request)
                .subscribe(this::onUpdateComplete, true, this::hideBasketProgress);
    }

    void onUpdateComplete(Boolean success) {
        progressDialogs.hideProgress("basket");
        if (success) {
            onBackPressed();
        }
    }

    void hideBasketProgress() {
        progressDialogs.hideProgress("basket");
    }

    @OnClick(R.id.sizePickerLayout)
    void onSizeTapped() {
        if (item.sizes == null) {
            timber.log.Timber.w("onSizeTapped() called, yet item has no sizes.");
            return;
        }

        final Resources resources = getResources();
        final String sizeFormat = resources.getString(R.string.price_item_size);
        final int sizeCount = item.sizes.size();
        final ItemSize[] sizes = new ItemSize[sizeCount];
        final String[] names = new String[sizeCount];
        // Stays -1 if sizeId matches no size, and the dialog then opens with no row preselected.
        int selectedIndex = -1;
        for (int i = 0; i < sizeCount; i++) {
            sizes[i] = item.sizes.valueAt(i);
            names[i] = String.format(Locale.getDefault(), sizeFormat, sizes[i].name, sizes[i].price);
            selectedIndex = sizes[i].id == sizeId ? i : selectedIndex;
        }

        DialogFactory.createBuilder(getContext())
                .title(R.string.complex_item_fragment_size)
                .items(names)
                .positiveText(R.string.complex_item_option_picker_ok)
                .onPositive((MaterialDialog dialog, DialogAction which) -> onSizeSelected(sizes, dialog, which))
                .negativeText(R.string.complex_item_option_picker_cancel)
                .onNegative((MaterialDialog dialog, DialogAction which) -> onSizeCancelled(dialog, which))
                .itemsCallbackSingleChoice(selectedIndex, (MaterialDialog dialog, View itemView, int which, CharSequence text) -> true)
                .show();

        analytics.trackEvent("show_size_select");
    }

    void onSizeSelected(ItemSize[] sizes, MaterialDialog dialog, DialogAction which) {
        // Indexes the sizes array built in onSizeTapped, whose order matches the dialog rows.
        selectSize(sizes[dialog.getSelectedIndex()].id);
    }

    void onSizeCancelled(MaterialDialog dialog, DialogAction which) {
        dialog.cancel();
    }

    private void selectSize(int sizeId) {
        // Options are kept as they are. The adapter and price are refreshed because option costs
        // can differ per size.
        this.sizeId = sizeId;
        updateSizePicker();
        refreshAdapter();
        updatePrice();
    }

    /**
     * Built on the first option tap and reused afterwards. Its callbacks read only the picker
     * fields, so changing the title, items and index is enough for a new option.
     */
    private MaterialDialog optionDialog;

    @Override
    public void onOptionSelected(ItemOption io, OptionValue ov, int instance) {
        analytics.trackEvent("item_options_show");

        pickedOption = io;
        // Records which option and slot are being edited, for onOptionPickerOk.
        pickedIndex = instance;

        final int[] selectedValueIds = options.get(io.id);
        // Counts filled slots other than the one being edited. The "no selection" entry is offered
        // only if the minimum still holds without this slot. For example, with minSelected 2 and
        // slots [4, 9, 0], editing slot 2 offers it, while editing slot 0 (n = 1) does not.
        int n = 0;
        for (int i = 0; i < selectedValueIds.length; i++) {
            if (i != instance && selectedValueIds[i] != 0) {
                ++n;
            }
        }
        final boolean showNullOption = n >= io.minSelected;

        final OptionValue[] values;
        final String[] valueCaptions;
        final int length;
        // With mutuallyExclusive, values already chosen in any slot, this one included, are left out of
        // the list.
        if (io.mutuallyExclusive) {
            final int valueCount = io.values.length;
            final ArrayList<OptionValue> optionValues = new ArrayList<>(valueCount);

            // A null at index 0 stands for the "no selection" row.
            if (showNullOption)
                optionValues.add(null);

            for (final OptionValue optionValue : io.values) {
                boolean skip = false;
                for (final int selectedOptionValueId : selectedValueIds) {
                    if (optionValue.id == selectedOptionValueId) {
                        skip = true;
                        break;
                    }
                }

                if (skip) {
                    continue;
                }

                optionValues.add(optionValue);
            }

            length = optionValues.size();
            values = new OptionValue[length];
            optionValues.toArray(values);
            valueCaptions = new String[length];
        } else {
            if (showNullOption) {
                length = io.values.length + 1;
            } else {
                length = io.values.length;
            }
            valueCaptions = new String[length];

            values = new OptionValue[length];
            if (showNullOption) {
                // The null row takes index 0 and the values shift by one: values [a, b] become
                // [null, a, b] with length 3.
                System.arraycopy(io.values, 0, values, 1, length - 1);
            } else {
                System.arraycopy(io.values, 0, values, 0, length);
            }
        }

        pickerChoices = values;

        final Resources resources = getResources();
        final String optionPriceFormat = resources.getString(R.string.price_item_option);
        int selectedIndex = -1;

        for (int i = 0; i < length; i++) {
            final OptionValue val = values[i];
            if (val == null) {
                valueCaptions[i] = "NO SELECTION";
            } else {
                final double optionValuePrice;
                if (item.sizes != null && val.sizeExtraCosts != null) {
                    optionValuePrice = val.sizeExtraCosts.get(sizeId, val.extraCost);
                } else {
                    optionValuePrice = val.extraCost;
                }
                // Only a positive cost is shown with the price format; free values show just their
                // name.
                if (optionValuePrice > 0.) {
                    valueCaptions[i] = String.format(Locale.getDefault(), optionPriceFormat, val.name, optionValuePrice);
                } else {
                    valueCaptions[i] = val.name;
                }
                selectedIndex = (ov != null && val.id == ov.id)
                        ? i
                        : selectedIndex;
            }
        }

        // If the current value is not among the rows and the null row exists, "no selection" is
        // preselected.
        if (selectedIndex == -1) {
            if (showNullOption) {
                selectedIndex = 0;
            }
        }

        // With nothing preselected, OK keeps the slot's current value.
        selectedChoice = ov;
        if (selectedIndex != -1) {
            // A preselected row becomes the pending choice, so pressing OK straight away writes
            // that row's value.
            selectedChoice = pickerChoices[selectedIndex];
        }

        if (optionDialog != null) {
            optionDialog.setTitle(io.name);
            optionDialog.setItems(valueCaptions);
            optionDialog.setSelectedIndex(selectedIndex);
            optionDialog.show();
        } else {
            MaterialDialog.Builder builder = DialogFactory.createBuilder(getContext());
            builder.title(io.name);
            builder.positiveText(R.string.complex_item_option_picker_ok);
            builder.onPositive((MaterialDialog dialog, DialogAction which) -> onOptionPickerOk(dialog, which));
            builder.negativeText(R.string.complex_item_option_picker_cancel);
            builder.onNegative((MaterialDialog dialog, DialogAction which) -> onOptionPickerCancel(dialog, which));
            builder.items(valueCaptions);
            // Makes the callback fire on every tap, not only on OK, so selectedChoice follows the
            // highlighted row.
            builder.alwaysCallSingleChoiceCallback();
            builder.itemsCallbackSingleChoice(selectedIndex,
                    (MaterialDialog dialog, View itemView, int which, CharSequence text) ->
                            onOptionPickerSelect(dialog, itemView, which, text));

            optionDialog = builder.show();
        }
    }

    void onOptionPickerOk(MaterialDialog dialog, DialogAction which) {
        setOptionAt(pickedOption, selectedChoice, pickedIndex);
    }

    void onOptionPickerCancel(MaterialDialog dialog, DialogAction which) {
        if (optionDialog != null) {
            optionDialog.cancel();
        }
    }

    boolean onOptionPickerSelect(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which indexes pickerChoices, which lines up with the caption rows, the null row
        // included.
        selectedChoice = pickerChoices[which];
        return true;
    }

    @Override
    public boolean onOptionToggled(ItemOption io, OptionValue ov, boolean checked) {
        int[] values = options.get(io.id);
        boolean notify = false;

        if (checked) {
            boolean reject = true;
            // A checked value goes into the first empty slot. If every slot is full, the value is
            // refused with the maximum alert and the method returns false.
            for (int i = 0; i < values.length; i++) {
                if (values[i] == 0) {
                    values[i] = ov.id;
                    reject = false;
                    break;
                }
            }

            if (reject) {
                showAlertFromResources(
                        R.string.complex_item_options_max,
                        R.string.complex_item_options_max_body
                );
            } else {
                refreshOptionSelections();
                updatePrice();

                notify = true;
            }

            // Refreshed in both branches so the list shows the slots as they now stand.
            refreshAdapter();
        } else {
            for (int i = 0; i < values.length; i++) {
                // Only the first slot holding this value is cleared.
                if (values[i] == ov.id) {
                    values[i] = 0;
                    break;
                }
            }

            refreshOptionSelections();
            refreshAdapter();
            updatePrice();
            notify = true;
        }

        // True only when the slots changed.
        return notify;
    }

    private void setOptionAt(ItemOption io, OptionValue ov, int instance) {
        final int[] valueIds = options.get(io.id);
        // A null choice empties the slot.
        valueIds[instance] = ov != null ? ov.id : 0;

        // Dependencies are refreshed before the adapter and price, so both see options that were
        // just activated or cleared.
        refreshOptionSelections();
        refreshAdapter();
        updatePrice();
    }

    @Override
    public boolean onBackPressed() {
        // Goes back to the page of the tab the screen was opened from, and reports the back press
        // as handled.
        navigate(new NavigationBuilder().back().page(tabIndex));
        return true;
    }
}
