/*
 * Fills fifteen dependencies into a MenuFragment under Dagger's MembersInjector contract.
 * Providers are passed in once, through create or the constructor, and kept in final fields. Each
 * later injectMembers call takes one object from every provider and writes it straight into the
 * matching MenuFragment field. The fragment must already exist when it is passed in, because the
 * injector never constructs it. The fields are written directly, so they must be non-private,
 * which works because both classes share a package.
 */
package com.garrevio.whitelabel.fragments.menu;

import dagger.MembersInjector;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.squareup.picasso.Picasso;
import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
	/**
	 * Each field holds a Provider rather than a resolved object, so nothing is fetched until
	 * injectMembers runs. The SessionStore from this provider ends up in
	 * MenuFragment.ageVerification.
	 */
	private final Provider<SessionStore> ageVerificationProvider;
	/**
	 * ProgressMessages here and AppTheme below are written with full package names because neither
	 * is imported. They fill progressTracker and theme.
	 */
	private final Provider<com.garrevio.whitelabel.core.ProgressMessages> progressTrackerProvider;
	private final Provider<AnalyticsTracker> analyticsProvider;
	private final Provider<Picasso> picassoProvider;
	private final Provider<com.garrevio.whitelabel.AppTheme> themeProvider;
	private final Provider<Basket> basketStoreProvider;
	private final Provider<CatalogCache> menuRepositoryProvider;
	private final Provider<StoreDeliveryList> storeSelectionProvider;
	private final Provider<BusinessProfile> businessProfileProvider;
	private final Provider<AppStyleStore> styleProvider;
	private final Provider<UCItemGetCategories> categoriesUseCaseProvider;
	private final Provider<UCItemGetItem> itemUseCaseProvider;
	private final Provider<UCBasketChangeItemQuantity> changeItemQuantityUseCaseProvider;
	private final Provider<UCBasketChangeLineQuantity> changeLineQuantityUseCaseProvider;
	private final Provider<UCBasketApplyCoupon> applyCouponUseCaseProvider;

	/**
	 * Only stores the providers and calls none of them, so building the injector never fails
	 * because of a provider's get().
	 */
	public MenuFragment_MembersInjector(Provider<SessionStore> ageVerificationProvider,
										Provider<com.garrevio.whitelabel.core.ProgressMessages> progressTrackerProvider,
										Provider<AnalyticsTracker> analyticsProvider,
										Provider<Picasso> picassoProvider,
										Provider<com.garrevio.whitelabel.AppTheme> themeProvider,
										Provider<Basket> basketStoreProvider,
										Provider<CatalogCache> menuRepositoryProvider,
										Provider<StoreDeliveryList> storeSelectionProvider,
										Provider<BusinessProfile> businessProfileProvider,
										Provider<AppStyleStore> styleProvider,
										Provider<UCItemGetCategories> categoriesUseCaseProvider,
										Provider<UCItemGetItem> itemUseCaseProvider,
										Provider<UCBasketChangeItemQuantity> changeItemQuantityUseCaseProvider,
										Provider<UCBasketChangeLineQuantity> changeLineQuantityUseCaseProvider,
										Provider<UCBasketApplyCoupon> applyCouponUseCaseProvider) {
		// These assert lines only run when the JVM has assertions enabled. Otherwise a null
		// provider is stored silently and shows up later as a NullPointerException on its get()
		// inside injectMembers.
		assert ageVerificationProvider != null;
		this.ageVerificationProvider = ageVerificationProvider;
		assert progressTrackerProvider != null;
		this.progressTrackerProvider = progressTrackerProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
		assert picassoProvider != null;
		this.picassoProvider = picassoProvider;
		assert themeProvider != null;
		this.themeProvider = themeProvider;
		assert basketStoreProvider != null;
		this.basketStoreProvider = basketStoreProvider;
		assert menuRepositoryProvider != null;
		this.menuRepositoryProvider = menuRepositoryProvider;
		assert storeSelectionProvider != null;
		this.storeSelectionProvider = storeSelectionProvider;
		assert businessProfileProvider != null;
		this.businessProfileProvider = businessProfileProvider;
		assert styleProvider != null;
		this.styleProvider = styleProvider;
		assert categoriesUseCaseProvider != null;
		this.categoriesUseCaseProvider = categoriesUseCaseProvider;
		assert itemUseCaseProvider != null;
		this.itemUseCaseProvider = itemUseCaseProvider;
		assert changeItemQuantityUseCaseProvider != null;
		this.changeItemQuantityUseCaseProvider = changeItemQuantityUseCaseProvider;
		assert changeLineQuantityUseCaseProvider != null;
		this.changeLineQuantityUseCaseProvider = changeLineQuantityUseCaseProvider;
		assert applyCouponUseCaseProvider != null;
		this.applyCouponUseCaseProvider = applyCouponUseCaseProvider;
	}

	/**
	 * Passes the fifteen providers to the constructor unchanged and in the same order. Every
	 * provider has a different type argument, so swapping two arguments fails to compile instead
	 * of wiring the wrong object into a field.
	 */
	public static MembersInjector<MenuFragment> create(Provider<SessionStore> ageVerificationProvider,
											Provider<com.garrevio.whitelabel.core.ProgressMessages> progressTrackerProvider,
											Provider<AnalyticsTracker> analyticsProvider,
											Provider<Picasso> picassoProvider,
											Provider<com.garrevio.whitelabel.AppTheme> themeProvider,
											Provider<Basket> basketStoreProvider,
											Provider<CatalogCache> menuRepositoryProvider,
											Provider<StoreDeliveryList> storeSelectionProvider,
											Provider<BusinessProfile> businessProfileProvider,
											Provider<AppStyleStore> styleProvider,
											Provider<UCItemGetCategories> categoriesUseCaseProvider,
											Provider<UCItemGetItem> itemUseCaseProvider,
											Provider<UCBasketChangeItemQuantity> changeItemQuantityUseCaseProvider,
											Provider<UCBasketChangeLineQuantity> changeLineQuantityUseCaseProvider,
											Provider<UCBasketApplyCoupon> applyCouponUseCaseProvider) {
	    return new MenuFragment_MembersInjector(ageVerificationProvider, progressTrackerProvider, analyticsProvider, picassoProvider, themeProvider, basketStoreProvider, menuRepositoryProvider, storeSelectionProvider, businessProfileProvider, styleProvider, categoriesUseCaseProvider, itemUseCaseProvider, changeItemQuantityUseCaseProvider, changeLineQuantityUseCaseProvider, applyCouponUseCaseProvider);
	}

	@Override
	public void injectMembers(MenuFragment menuFragment) {
		// A null fragment is rejected before any provider is asked for an object, so this failure
		// leaves every provider untouched.
		if (menuFragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Every injection calls get() again, so whether fragments share an object depends on the
		// provider.
		menuFragment.ageVerification = ageVerificationProvider.get();
		// The fields are assigned from top to bottom with no rollback. If any get() throws
		// partway, the fields already assigned keep their new objects and the later fields keep
		// their old values.
		menuFragment.progressTracker = progressTrackerProvider.get();
		menuFragment.analytics = analyticsProvider.get();
		menuFragment.picasso = picassoProvider.get();
		menuFragment.theme = themeProvider.get();
		menuFragment.basketStore = basketStoreProvider.get();
		menuFragment.menuRepository = menuRepositoryProvider.get();
		menuFragment.storeSelection = storeSelectionProvider.get();
		menuFragment.businessProfile = businessProfileProvider.get();
		menuFragment.style = styleProvider.get();
		menuFragment.categoriesUseCase = categoriesUseCaseProvider.get();
		menuFragment.itemUseCase = itemUseCaseProvider.get();
		menuFragment.changeItemQuantityUseCase = changeItemQuantityUseCaseProvider.get();
		menuFragment.changeLineQuantityUseCase = changeLineQuantityUseCaseProvider.get();
		// Calling injectMembers again on the same fragment overwrites all fifteen fields with
		// whatever the providers return at that time.
		menuFragment.applyCouponUseCase = applyCouponUseCaseProvider.get();
	}
}
