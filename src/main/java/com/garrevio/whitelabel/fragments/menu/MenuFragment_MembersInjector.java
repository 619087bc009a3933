package com.garrevio.whitelabel.fragments.menu;

import a.b_2;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.data.api.ApiClient;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.squareup.picasso.s;
import javax.a.a_2;

/**
 * Fills fifteen fields of a MenuFragment from fifteen providers. Each provider is read once per
 * injection, in the order shown.
 */
public final class MenuFragment_MembersInjector implements b_2<MenuFragment> {
	private final a_2<SessionStore> dataManagerProvider;
	private final a_2<com.garrevio.whitelabel.core.Analytics> settingsProvider;
	private final a_2<AnalyticsTracker> appProvider;
	private final a_2<s> picassoProvider;
	private final a_2<com.garrevio.whitelabel.AppComponent> whiteLabelProvider;
	private final a_2<Basket> basketProvider;
	private final a_2<CatalogCache> pricingProvider;
	private final a_2<StoreDeliveryList> inventoryProvider;
	private final a_2<BusinessProfile> catalogProvider;
	private final a_2<ApiClient> couponProvider;
	private final a_2<UCItemGetCategories> getCategoriesProvider;
	private final a_2<UCItemGetItem> getItemProvider;
	private final a_2<UCBasketChangeItemQuantity> changeItemQuantityProvider;
	private final a_2<UCBasketChangeLineQuantity> changeLineQuantityProvider;
	private final a_2<UCBasketApplyCoupon> applyCouponProvider;

	public MenuFragment_MembersInjector(a_2<SessionStore> dataManagerProvider,
										a_2<com.garrevio.whitelabel.core.Analytics> settingsProvider,
										a_2<AnalyticsTracker> appProvider,
										a_2<s> picassoProvider,
										a_2<com.garrevio.whitelabel.AppComponent> whiteLabelProvider,
										a_2<Basket> basketProvider,
										a_2<CatalogCache> pricingProvider,
										a_2<StoreDeliveryList> inventoryProvider,
										a_2<BusinessProfile> catalogProvider,
										a_2<ApiClient> couponProvider,
										a_2<UCItemGetCategories> getCategoriesProvider,
										a_2<UCItemGetItem> getItemProvider,
										a_2<UCBasketChangeItemQuantity> changeItemQuantityProvider,
										a_2<UCBasketChangeLineQuantity> changeLineQuantityProvider,
										a_2<UCBasketApplyCoupon> applyCouponProvider) {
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
	public static b_2<MenuFragment> create(a_2<SessionStore> dataManagerProvider,
											a_2<com.garrevio.whitelabel.core.Analytics> settingsProvider,
											a_2<AnalyticsTracker> appProvider,
											a_2<s> picassoProvider,
											a_2<com.garrevio.whitelabel.AppComponent> whiteLabelProvider,
											a_2<Basket> basketProvider,
											a_2<CatalogCache> pricingProvider,
											a_2<StoreDeliveryList> inventoryProvider,
											a_2<BusinessProfile> catalogProvider,
											a_2<ApiClient> couponProvider,
											a_2<UCItemGetCategories> getCategoriesProvider,
											a_2<UCItemGetItem> getItemProvider,
											a_2<UCBasketChangeItemQuantity> changeItemQuantityProvider,
											a_2<UCBasketChangeLineQuantity> changeLineQuantityProvider,
											a_2<UCBasketApplyCoupon> applyCouponProvider) {
	    return new MenuFragment_MembersInjector(dataManagerProvider, settingsProvider, appProvider, picassoProvider, whiteLabelProvider, basketProvider, pricingProvider, inventoryProvider, catalogProvider, couponProvider, getCategoriesProvider, getItemProvider, changeItemQuantityProvider, changeLineQuantityProvider, applyCouponProvider);
	}

	@Override
	public void a(MenuFragment menuFragment) {
		// Unlike the constructor's asserts, this check always runs, so a null fragment fails at
		// once with this message.
		if (menuFragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Field names do not follow provider names. Each target is fixed by type, for example
		// ageVerification takes the SessionStore provider. Every injection calls b() again, so
		// whether fragments share an object depends on the provider.
		menuFragment.ageVerification = dataManagerProvider.b();
		menuFragment.progressTracker = settingsProvider.b();
		menuFragment.analytics = appProvider.b();
		menuFragment.picasso = picassoProvider.b();
		menuFragment.theme = whiteLabelProvider.b();
		menuFragment.basketStore = basketProvider.b();
		menuFragment.menuRepository = pricingProvider.b();
		menuFragment.sessionState = inventoryProvider.b();
		menuFragment.basketModel = catalogProvider.b();
		menuFragment.config = couponProvider.b();
		menuFragment.categoriesUseCase = getCategoriesProvider.b();
		menuFragment.itemUseCase = getItemProvider.b();
		menuFragment.changeItemQuantityUseCase = changeItemQuantityProvider.b();
		menuFragment.changeLineQuantityUseCase = changeLineQuantityProvider.b();
		menuFragment.applyCouponUseCase = applyCouponProvider.b();
	}
}
