package com.garrevio.whitelabel.fragments.menu;

import dagger.MembersInjector;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.data.appstyle.ApiClient;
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

/**
 * Fills fifteen fields of a MenuFragment from fifteen providers. Each provider is read once per
 * injection, in the order shown.
 */
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
	private final Provider<SessionStore> dataManagerProvider;
	private final Provider<com.garrevio.whitelabel.core.Analytics> settingsProvider;
	private final Provider<AnalyticsTracker> appProvider;
	private final Provider<Picasso> picassoProvider;
	private final Provider<com.garrevio.whitelabel.AppTheme> whiteLabelProvider;
	private final Provider<Basket> basketProvider;
	private final Provider<CatalogCache> pricingProvider;
	private final Provider<StoreDeliveryList> inventoryProvider;
	private final Provider<BusinessProfile> catalogProvider;
	private final Provider<ApiClient> couponProvider;
	private final Provider<UCItemGetCategories> getCategoriesProvider;
	private final Provider<UCItemGetItem> getItemProvider;
	private final Provider<UCBasketChangeItemQuantity> changeItemQuantityProvider;
	private final Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider;
	private final Provider<UCBasketApplyCoupon> applyCouponProvider;

	public MenuFragment_MembersInjector(Provider<SessionStore> dataManagerProvider,
										Provider<com.garrevio.whitelabel.core.Analytics> settingsProvider,
										Provider<AnalyticsTracker> appProvider,
										Provider<Picasso> picassoProvider,
										Provider<com.garrevio.whitelabel.AppTheme> whiteLabelProvider,
										Provider<Basket> basketProvider,
										Provider<CatalogCache> pricingProvider,
										Provider<StoreDeliveryList> inventoryProvider,
										Provider<BusinessProfile> catalogProvider,
										Provider<ApiClient> couponProvider,
										Provider<UCItemGetCategories> getCategoriesProvider,
										Provider<UCItemGetItem> getItemProvider,
										Provider<UCBasketChangeItemQuantity> changeItemQuantityProvider,
										Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider,
										Provider<UCBasketApplyCoupon> applyCouponProvider) {
		// These checks run only when assertions are enabled. Without them a null provider is
		// stored and fails later, with a NullPointerException when the fragment is injected.
		assert dataManagerProvider != null;
		this.dataManagerProvider = dataManagerProvider;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
		assert appProvider != null;
		this.appProvider = appProvider;
		assert picassoProvider != null;
		this.picassoProvider = picassoProvider;
		assert whiteLabelProvider != null;
		this.whiteLabelProvider = whiteLabelProvider;
		assert basketProvider != null;
		this.basketProvider = basketProvider;
		assert pricingProvider != null;
		this.pricingProvider = pricingProvider;
		assert inventoryProvider != null;
		this.inventoryProvider = inventoryProvider;
		assert catalogProvider != null;
		this.catalogProvider = catalogProvider;
		assert couponProvider != null;
		this.couponProvider = couponProvider;
		assert getCategoriesProvider != null;
		this.getCategoriesProvider = getCategoriesProvider;
		assert getItemProvider != null;
		this.getItemProvider = getItemProvider;
		assert changeItemQuantityProvider != null;
		this.changeItemQuantityProvider = changeItemQuantityProvider;
		assert changeLineQuantityProvider != null;
		this.changeLineQuantityProvider = changeLineQuantityProvider;
		assert applyCouponProvider != null;
		this.applyCouponProvider = applyCouponProvider;
	}

	/**
	 * Static factory taking the same parameters as the constructor. It adds no checks of its own.
	 */
	public static MembersInjector<MenuFragment> create(Provider<SessionStore> dataManagerProvider,
											Provider<com.garrevio.whitelabel.core.Analytics> settingsProvider,
											Provider<AnalyticsTracker> appProvider,
											Provider<Picasso> picassoProvider,
											Provider<com.garrevio.whitelabel.AppTheme> whiteLabelProvider,
											Provider<Basket> basketProvider,
											Provider<CatalogCache> pricingProvider,
											Provider<StoreDeliveryList> inventoryProvider,
											Provider<BusinessProfile> catalogProvider,
											Provider<ApiClient> couponProvider,
											Provider<UCItemGetCategories> getCategoriesProvider,
											Provider<UCItemGetItem> getItemProvider,
											Provider<UCBasketChangeItemQuantity> changeItemQuantityProvider,
											Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider,
											Provider<UCBasketApplyCoupon> applyCouponProvider) {
	    return new MenuFragment_MembersInjector(dataManagerProvider, settingsProvider, appProvider, picassoProvider, whiteLabelProvider, basketProvider, pricingProvider, inventoryProvider, catalogProvider, couponProvider, getCategoriesProvider, getItemProvider, changeItemQuantityProvider, changeLineQuantityProvider, applyCouponProvider);
	}

	@Override
	public void injectMembers(MenuFragment menuFragment) {
		// Unlike the constructor's asserts, this check always runs, so a null fragment fails at
		// once with this message.
		if (menuFragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Field names do not follow provider names. Each target is fixed by type, for example
		// ageVerification takes the SessionStore provider. Every injection calls b() again, so
		// whether fragments share an object depends on the provider.
		menuFragment.ageVerification = dataManagerProvider.get();
		menuFragment.progressTracker = settingsProvider.get();
		menuFragment.analytics = appProvider.get();
		menuFragment.picasso = picassoProvider.get();
		menuFragment.theme = whiteLabelProvider.get();
		menuFragment.basketStore = basketProvider.get();
		menuFragment.menuRepository = pricingProvider.get();
		menuFragment.sessionState = inventoryProvider.get();
		menuFragment.basketModel = catalogProvider.get();
		menuFragment.config = couponProvider.get();
		menuFragment.categoriesUseCase = getCategoriesProvider.get();
		menuFragment.itemUseCase = getItemProvider.get();
		menuFragment.changeItemQuantityUseCase = changeItemQuantityProvider.get();
		menuFragment.changeLineQuantityUseCase = changeLineQuantityProvider.get();
		menuFragment.applyCouponUseCase = applyCouponProvider.get();
	}
}
