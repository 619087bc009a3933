package com.garrevio.whitelabel.fragments.menu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.BasketCoupon;
import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.TimeRange;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.catalog.Category;
import com.garrevio.whitelabel.catalog.Item;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.garrevio.whitelabel.views.DialogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * Shows the menu categories and items.
 */
public final class MenuFragment extends BaseFragment implements MenuActionListener {

    /**
     * All of these are filled by the inject(this) call in onCreate and must not be used before it
     * runs.
     */
    BusinessProfile businessProfile;
    Basket basketStore;
    StoreDeliveryList storeSelection;
    ProgressMessages progressTracker;
    SessionStore ageVerification;
    CatalogCache menuRepository;
    AppStyleStore style;
    com.squareup.picasso.Picasso picasso;
    AppTheme theme;
    AnalyticsTracker analytics;
    UCItemGetCategories categoriesUseCase;
    UCItemGetItem itemUseCase;
    UCBasketChangeItemQuantity changeItemQuantityUseCase;
    UCBasketChangeLineQuantity changeLineQuantityUseCase;
    UCBasketApplyCoupon applyCouponUseCase;
    @BindColor(R.color.grayBackground) int grayBackground;

    @BindView(R.id.rootLayout) CoordinatorLayout rootLayout;
    @BindView(R.id.searchLayout) FrameLayout searchLayout;
    @BindView(R.id.etSearch) EditText etSearch;
    @BindView(R.id.ivSearchIcon) ImageView ivSearchIcon;
    @BindView(R.id.ivClose) ImageView ivClose;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.llProgressBarContainer) View progressBarContainer;


    /**
     * 0 means the top level. The value is written into the back-stack arguments in openItemScreen,
     * so returning to this screen reopens the same category.
     */
    private int categoryId;
    /**
     * What is currently shown, which may be a search result. basketListener re-sends these arrays,
     * so a basket change keeps the filter.
     */
    Category[] categories;
    Item[] items;
    private boolean canNavigateUp = false;
    private boolean isGridMode = false;

    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    MenuAdapter menuAdapter;
    MenuItemGridAdapter itemAdapter;

    /**
     * clearSearch sets the text to "", which fires afterTextChanged. Without this flag,
     * filterMenu("") would call clearSearch again from inside itself.
     */
    private boolean clearingSearch = false;

    /**
     * The unfiltered children of the current category. Search always filters these, never the
     * already-filtered arrays.
     */
    private Category[] cachedCategories;
    private Item[] cachedItems;

    private Category currentCategory;


    /**
     * Re-sends the shown arrays to whichever adapter is active, so rows redraw after any basket
     * change.
     */
    private final Action1<Basket> basketListener = new Action1<Basket>() {
        @Override
        public void call(Basket basket) {
            if (isGridMode) {
                // Update the items
                itemAdapter.setItems(items);
            } else {
                // Update the categories and items
                menuAdapter.setData(categories, items);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies
        AppComponentImpl
                .get()
                .inject(this);

        // Get starting category ID, if provided
        if (getArguments() != null)
            categoryId = getArguments().getInt("CAT_ID");
        else
            categoryId = 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Setup the EditText
        EditTextHelper editTextHelper = new EditTextHelper(getContext());
        editTextHelper.attach(etSearch);
        setHintColor(getResources().getInteger(R.integer.color_primary), etSearch);

        // Setup the search close icons
        ivClose.setColorFilter(theme.colorIcon.get(), PorterDuff.Mode.SRC_IN);
        ivClose.setOnClickListener(MenuFragmentClearClickListener.create(this));
        ivSearchIcon.setColorFilter(theme.colorIcon.get(), PorterDuff.Mode.SRC_IN);

        // Setup the search layout
        searchLayout.setBackgroundColor(theme.colorBackground.get());

        // Setup the etSearch text watcher
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // If we're not in the process of clearing the text, handle it
                if (!clearingSearch)
                    filterMenu(s.toString());
            }
        });

        // Setup the RecyclerView
        setupRecyclerView(recyclerView);

        // Tint the ProgressBar
        ProgressBar pbIndeterminate = ButterKnife.findById(view, R.id.pbIndeterminate);
        int primaryColor = theme.colorPrimary.get();
        pbIndeterminate.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

        // Open the default category
        openCategory(categoryId);
    }


    void onClearClick(View view) {
        clearSearch();
        etSearch.clearFocus();
    }


    private void setupRecyclerView(RecyclerView recyclerView) {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Two columns. GridLayoutManager extends LinearLayoutManager, which lets showCategory
        // treat both through one LinearLayoutManager reference.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);

        // Setup RecyclerView
        recyclerView.setLayoutManager(linearLayoutManager);

        // Create the MenuItemGridAdapter
        itemAdapter = new MenuItemGridAdapter(picasso, storeSelection, businessProfile, basketStore, theme, this);

        // Create the Adapter for the RecyclerView
        menuAdapter = new MenuAdapter(basketStore, menuRepository, picasso, style, businessProfile, storeSelection, this);
        recyclerView.setAdapter(menuAdapter);
    }


    private void openCategory(int category) {
        if (menuRepository.hasChildren(category)) {
            // Show the specified category
            showCategory(category);
        } else {
            // Try and load the categories from the API
            loadCategories(category);
        }

        // Enable navigation up if this category isn't the top level
        canNavigateUp = category != 0;
    }


    public void loadCategories(int category) {
        categoriesUseCase.buildResult(category)
                .subscribe(MenuFragmentCategoryLoadedCallback.create(this, category),
                        true, MenuFragmentHideProgressAction.create(this));
        // The list stays hidden until a callback arrives. While the progress container is visible,
        // onBackPressed swallows back presses.
        recyclerView.setVisibility(View.INVISIBLE);
        progressBarContainer.setVisibility(View.VISIBLE);
    }


    void onCategoryLoaded(int category, Boolean success) {
        progressBarContainer.setVisibility(View.INVISIBLE);
        // On failure only the progress container is hidden, and the list keeps the visibility set
        // in loadCategories.
        if (success) {
            showCategory(category);
        }
    }


    void hideProgress() {
        progressBarContainer.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();

        subscriptions.add(basketStore.observe().subscribe(basketListener));
    }


    void showCategory(int category) {
        // A null category is treated as the top level. categoryId is reset to 0 and list mode is
        // forced.
        currentCategory = menuRepository.getCategory(category);
        if (currentCategory != null) {
            etSearch.setHint("Search " + currentCategory.name);
            categoryId = currentCategory.id;
            isGridMode = currentCategory.gridMode;
            // Set Toolbar subtitle to Category Name
            setToolbarTitle(0, currentCategory.name);
        } else {
            categoryId = 0;
            isGridMode = false;
            etSearch.setHint("Search Top Categories");
            // Reset Toolbar subtitle
            setToolbarTitle(0, null);
        }

        // Get the categories and items for this category
        final Category[] categories = menuRepository.getChildCategories(category);
        final Item[] items = menuRepository.getChildItems(category);

        // Manually count the number of available options
        final int count = (categories != null ? categories.length : 0) + (items != null ? items.length : 0);

        // Cache the results for searching
        cachedCategories = categories;
        cachedItems = items;

        // Add the menu
        showContent(categories, items);

        // Hook a OnGlobalLayoutListener to only show the searchLayout if we're able to scroll on this category
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first pass. Otherwise every showCategory
                // would add another listener that fires on each layout.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final LinearLayoutManager layoutManager = isGridMode ? gridLayoutManager : linearLayoutManager;
                // Compare the number of positions shown on-screen, with some slack for partly
                // visible ones, against the number of entries in this category
                if ((layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1) * 1.2f < count)
                    searchLayout.setVisibility(View.VISIBLE);
                else
                    searchLayout.setVisibility(View.GONE);
            }
        });

        // Track this new view event, only if this is the active screen
        if (getUserVisibleHint()) {
            analytics.trackScreen(getScreenName());
        }

        // Move the recyclerView back to the top and show
        recyclerView.scrollToPosition(0);
        recyclerView.setVisibility(View.VISIBLE);
    }


    private String getScreenName() {
        if (categoryId == 0 || currentCategory == null)
            return "Menu Start View";
        else
            return "Menu Category: " + currentCategory.name;
    }


    /**
     * The only place that switches layout manager, adapter and background together. Keep the three
     * in step, or grid items would end up in a linear list.
     */
    private void showContent(Category[] categories, Item[] items) {
        this.categories = categories;
        this.items = items;

        if (isGridMode) {
            // Style the rootLayout so that it fills in the gaps between items
            rootLayout.setBackgroundColor(grayBackground);

            // Replace the existing LinearLayoutManager with a GridLayoutManager
            recyclerView.setLayoutManager(gridLayoutManager);

            // Replace the existing adapter with one that contains grid items
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setItems(items);
        } else {
            // Style the rootLayout with a white background
            rootLayout.setBackgroundColor(Color.WHITE);
            recyclerView.setLayoutManager(linearLayoutManager);

            // Replace the existing adapter with one that contains the MenuItems/MenuCategories
            recyclerView.setAdapter(menuAdapter);
            menuAdapter.setData(categories, items);
        }
    }


    private void filterMenu(String search) {
        // If search is null or empty, clear the search
        if (search == null || search.length() == 0) {
            clearSearch();
            return;
        }

        // Show the clearIcon
        ivClose.setVisibility(View.VISIBLE);

        // Split out the search string
        String[] terms = search.split("\\s+");
        Pattern[] patterns = new Pattern[terms.length];
        for (int i = 0; i < patterns.length; i++) {
            // Quoting makes regex characters in the query literal, so "1/2 (large)" cannot throw
            // or match unexpectedly.
            patterns[i] = Pattern.compile(Pattern.quote(terms[i]), Pattern.CASE_INSENSITIVE);
        }

        // Loop through every cached category and item, make sure that each search term is present
        int matchCount;
        List<Category> filteredCategories = null;
        List<Item> filteredItems = null;

        // Loop through each category and test it
        matchCount = cachedCategories != null ? cachedCategories.length : 0;
        if (matchCount > 0) {
            filteredCategories = new ArrayList<>(matchCount);

            // Every cached category and item needs a non-null name, since the matcher is built on
            // it.
            for (Category category : cachedCategories) {
                boolean pass = true;
                for (Pattern pattern : patterns) {
                    // If the pattern didn't find anything, lose interest in this object
                    Matcher matcher = pattern.matcher(category.name);
                    if (!matcher.find()) {
                        pass = false;
                        break;
                    }
                }
                // If it successfully passed through everything, we have a result
                if (pass) {
                    filteredCategories.add(category);
                }
            }
        }

        // Loop through each item and test it
        matchCount = cachedItems != null ? cachedItems.length : 0;
        if (matchCount > 0) {
            filteredItems = new ArrayList<>(matchCount);

            for (Item item : cachedItems) {
                boolean pass = true;
                for (Pattern pattern : patterns) {
                    // If the pattern didn't find anything, lose interest in this object
                    Matcher matcher = pattern.matcher(item.name);
                    if (!matcher.find()) {
                        pass = false;
                        break;
                    }
                }
                // If it successfully passed through everything, we have a result
                if (pass) {
                    filteredItems.add(item);
                }
            }
        }

        // Convert both lists into arrays
        Category[] categoryResults;
        if (filteredCategories != null && filteredCategories.size() > 0) {
            categoryResults = new Category[filteredCategories.size()];
            filteredCategories.toArray(categoryResults);
        } else {
            categoryResults = new Category[0];
        }

        Item[] itemResults;
        if (filteredItems != null && filteredItems.size() > 0) {
            itemResults = new Item[filteredItems.size()];
            filteredItems.toArray(itemResults);
        } else {
            itemResults = new Item[0];
        }

        // Show the filtered content
        showContent(categoryResults, itemResults);
    }


    private void clearSearch() {
        clearingSearch = true;
        etSearch.setText("");
        clearingSearch = false;
        ivClose.setVisibility(View.INVISIBLE);

        // Show the cached content
        showContent(cachedCategories, cachedItems);
    }


    private void changeItemQuantity(int itemId, boolean addOne) {
        // The change is always exactly one unit: +1 to add, -1 to remove.
        final UCBasketChangeItemQuantity.Request request = new UCBasketChangeItemQuantity.Request(itemId, addOne ? 1 : -1);
        // Show a progress indicator
        progressTracker.showProgress(R.string.progress_basket_change, "basket");
        // Do the heavy lifting
        changeItemQuantityUseCase
                .buildResult(request)
                .subscribe(MenuFragmentItemQuantityCallback.create(this),
                        true, MenuFragmentItemQuantityFailedAction.create(this));
    }


    void onItemQuantityChanged(Boolean success) {
        // Dismiss the progress indicator
        progressTracker.hideProgress("basket");
    }


    void onItemQuantityFailed() {
        // Dismiss the progress indicator
        progressTracker.hideProgress("basket");
    }


    private void changeLineQuantity(int lineId, boolean addOne) {
        final UCBasketChangeLineQuantity.Request request = new UCBasketChangeLineQuantity.Request();
        request.basketLineId = lineId;
        request.quantityChange = addOne ? 1 : -1;
        // Show a progress indicator
        progressTracker.showProgress(R.string.progress_basket_change, "basket");
        // Do the heavy lifting
        changeLineQuantityUseCase
                .buildResult(request)
                .subscribe(MenuFragmentLineQuantityCallback.create(this),
                        true, MenuFragmentLineQuantityFailedAction.create(this));
    }


    void onLineQuantityChanged(Boolean success) {
        // Dismiss the progress indicator
        progressTracker.hideProgress("basket");
    }


    void onLineQuantityFailed() {
        // Dismiss the progress indicator
        progressTracker.hideProgress("basket");
    }


    @Override
    public void onCategoryClicked(Category category) {
        // A banner goes down the banner path if it is not clickable, or if it is clickable and
        // carries an item or a voucher. A non-clickable banner then does nothing. Everything else
        // opens the category.
        if (category.hasBanner && (!category.bannerClickable || category.bannerItemId != 0 || category.bannerVoucherCode != null)) {
            if (category.bannerClickable) {
                // An item id takes precedence over a voucher code when a banner carries both.
                if (category.bannerItemId != 0) {
                    // Make a reference to the item
                    final Item item = menuRepository.getItem(category.bannerItemId);
                    // A fetched item goes through onItemFetched into onMenuItemAdded, so it gets
                    // the same time and age checks as a cached one.
                    if (item != null) {
                        // Use the item in the local cache
                        onMenuItemAdded(item);
                    } else {
                        // Show a progress indicator while the item is downloaded
                        progressTracker.showProgress(R.string.progress_fetching_item, "fetchanItem");
                        // Download the item
                        itemUseCase
                                .buildResult(category.bannerItemId)
                                .subscribe(MenuFragmentItemFetchedCallback.create(this),
                                        true, MenuFragmentItemFetchFailedAction.create(this));
                    }
                } else {
                    // Here bannerItemId is 0 and the banner is clickable, so the check above
                    // guarantees bannerVoucherCode is non-null. Vouchers are applied only to a
                    // non-empty basket.
                    if (basketStore.hasLines()) {
                        // Check to see if the coupon in the basket is the same as the coupon we're about to apply
                        final BasketCoupon coupon = basketStore.getCoupon();
                        // When the same code is already on the basket, the message is shown and no
                        // request is sent.
                        if (coupon != null && coupon.code.equals(category.bannerVoucherCode)) {
                            showAlertFromResources(R.string.banner_voucher_already_applied, R.string.banner_voucher_already_applied_body);
                        } else {
                            // Show a progress indicator
                            progressTracker.showProgress(R.string.progress_basket_change, "applyingDatVoucher");
                            // Apply the banner's voucher code
                            applyCouponUseCase
                                    .buildResult(category.bannerVoucherCode)
                                    .subscribe(MenuFragmentVoucherAppliedCallback.create(this), true, MenuFragmentVoucherFailedAction.create(this));
                        }
                    } else {
                        showAlertFromResources(R.string.banner_voucher_empty_basket, R.string.banner_voucher_empty_basket_body);
                    }
                }
            }
        } else {
            // Open the category
            openCategory(category.id);
        }
    }


    void onItemFetched(Item item) {
        progressTracker.hideProgress("fetchanItem");
        // Continue as if the item had been added
        if (item != null) onMenuItemAdded(item);
    }


    void onItemFetchFailed() {
        // Dismiss the progress indicator
        progressTracker.hideProgress("fetchanItem");
    }


    void onVoucherApplied(Boolean applied) {
        // Dismiss the progress indicator
        progressTracker.hideProgress("applyingDatVoucher");
        // Notify the user
        if (applied) showAlertFromResources(R.string.banner_voucher_applied, R.string.banner_voucher_applied_body);
    }


    void onVoucherFailed() {
        // Dismiss the progress indicator
        progressTracker.hideProgress("applyingDatVoucher");
    }


    @Override
    public void onMenuItemClicked(Item item, boolean isAdd) {
        // Only additions are checked against the sale-time window. Removals are always allowed.
        if (isAdd && checkRestrictedItem(item))
            return;

        // The dialog is needed only when adding an item whose limit is above the age already
        // confirmed. Removals never ask, and a limit of 0 or less means no restriction.
        if (!isAdd || item.ageRestrictionYears <= 0 || ageVerification.verifiedAge >= item.ageRestrictionYears) {
            // Remove/Add a single quantity of the item immediately
            changeItemQuantity(item.id, isAdd);
            analytics.trackEvent("menu_quick_add", 1);
        } else {
            // Age verification is required
            showAgeDialog(item, MenuFragmentQuickAddCallback.create(this, item));
        }
    }


    void onQuickAddConfirmed(Item item, MaterialDialog dialog, DialogAction which) {
        // Dismiss the dialog
        dialog.dismiss();
        // Update the cached age verification
        ageVerification.verifiedAge = item.ageRestrictionYears;
        // Redirect to the basket-changer
        changeItemQuantity(item.id, true);
        analytics.trackEvent("menu_quick_add", 1);
    }


    @Override
    public void onDecreaseBasketLine(BasketLine item) {
        // Remove a single quantity of the item immediately
        changeLineQuantity(item.lineId, false);
        analytics.trackEvent("menu_quick_remove", -1);
    }


    @Override
    public void onMenuItemAdded(Item item) {
        // If an item is restricted at this time, we can't add it to the basket
        if (checkRestrictedItem(item))
            return;

        // If this item is age-restricted, show the age-verification dialog
        if (item.ageRestrictionYears <= 0 || ageVerification.verifiedAge >= item.ageRestrictionYears) {
            final Bundle itemBundle = new Bundle();
            itemBundle.putInt("ITEM_ID", item.id);
            // EDIT_MODE 0 with no LINE_ID opens the item for a new line.
            itemBundle.putInt("EDIT_MODE", 0);
            itemBundle.putInt("TAB_IDX", 0);
            openItemScreen(itemBundle);
        } else {
            showAgeDialog(item, MenuFragmentAgeRestrictedCallback.create(this, item));
        }
    }


    void onAgeRestrictedConfirmed(Item item, MaterialDialog dialog, DialogAction which) {
        // Dismiss the dialog
        dialog.dismiss();
        // Update the cached age verification
        ageVerification.verifiedAge = item.ageRestrictionYears;
        // Open the item screen
        final Bundle bundle = new Bundle();
        bundle.putInt("ITEM_ID", item.id);
        bundle.putInt("EDIT_MODE", 0);
        bundle.putInt("TAB_IDX", 0);
        openItemScreen(bundle);
    }


    @Override
    public void onEditBasketLine(BasketLine item) {
        // Open the item screen to edit this basket line
        final Bundle itemBundle = new Bundle();
        itemBundle.putInt("ITEM_ID", item.itemId);
        // EDIT_MODE 1 must go with LINE_ID so the item screen knows which basket line to edit.
        itemBundle.putInt("EDIT_MODE", 1);
        itemBundle.putInt("TAB_IDX", 0);
        itemBundle.putInt("LINE_ID", item.lineId);
        openItemScreen(itemBundle);
    }


    private void openItemScreen(Bundle args) {
        // Create the arguments to use as the backStack
        final Bundle backStackArguments = new Bundle();
        // Read back through "CAT_ID" in onCreate when this fragment is recreated from the back
        // stack.
        backStackArguments.putInt("CAT_ID", categoryId);

        // Hide the currently visible RecyclerView, for future back-presses
        recyclerView.setVisibility(View.GONE);

        // Navigate to the complexItemFragment
        navigate(new NavigationBuilder()
                .page(0)
                .setArguments(args)
                .setBackStackArguments(backStackArguments)
                .from(this)
                .to(ComplexItemFragment.class));
    }


    /**
     * Checks to see if the supplied {@link Item} is restricted at the current time. Subsequently
     * assumes the user is trying to add the item to the basket. Will show a dialog and return
     * true if the item should be prevented from being added at this time, false otherwise
     * @param item The {@link Item} the user is trying to add
     * @return false if the item can be added, true if the item shouldn't be added
     */
    private boolean checkRestrictedItem(Item item) {
        // Only items flagged for timed sale are checked, and only when a primary delivery exists.
        // A null restriction range also allows the add.
        if (item.timeSaleRestriction && storeSelection.primaryDelivery != null) {
            StoreDelivery delivery = storeSelection.primaryDelivery;
            TimeRange range = delivery.store.saleTimeRestriction;
            if (range != null && (!range.contains(org.joda.time.DateTime.now()))) {
                // Show the restriction dialog
                final String title = getString(R.string.basket_restricted_items_title);
                // The arguments go in end, start order, and the string resource's placeholders
                // must expect that order.
                final String message = String.format(Locale.getDefault(),
                        getString(R.string.basket_restricted_items_add_body),
                        AppUtils.formatter.print(range.end),
                        AppUtils.formatter.print(range.start));

                showAlert(title, message, null);

                return true;
            }
        }

        return false;
    }


    private void showAgeDialog(Item item, MaterialDialog.SingleButtonCallback callback) {
        // Create and show the dialog
        DialogFactory
                .createBuilder(getContext())
                .title(R.string.age_restricted_item)
                .content(R.string.age_restricted_item_body, item.ageRestrictionYears)
                .positiveText(getString(R.string.i_am_at_least, item.ageRestrictionYears))
                .onPositive(callback)
                .negativeText(R.string.cancel)
                .onNegative(MenuFragmentDialogDismissCallback.getInstance())
                .cancelable(true)
                .autoDismiss(true)
                .show();
    }


    static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }


    @Override
    public boolean onBackPressed() {
        // Catch onBackPressed if the ProgressBar is visible
        if (progressBarContainer.getVisibility() == View.VISIBLE)
            return true;

        if (canNavigateUp) {
            if (currentCategory != null) {
                // A category with no parent falls back to the top level.
                final Category parent = menuRepository.getParentCategory(currentCategory);
                if (parent != null)
                    openCategory(parent.id);
                else
                    openCategory(0);
            } else {
                openCategory(0);
            }

            // We've caught the onBackPressed and will manually handle it
            return true;
        } else {
            // Let the default onBackPressed handler handle it
            return false;
        }
    }


}
