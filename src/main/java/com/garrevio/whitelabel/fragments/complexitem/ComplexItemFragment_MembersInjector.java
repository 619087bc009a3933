/*
 * A Dagger members injector that assigns ComplexItemFragment's eight injected fields from the
 * providers handed to create. Because the constructor is private, create is the only entry point.
 * injectMembers then runs for each fragment, reading every provider once and writing the matching
 * field. The injector keeps no fragment reference, so one instance can serve any number of
 * fragments.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the @Inject fields of a ComplexItemFragment, which are package-private, from the
 * component's providers. Each provider is read once per injection.
 */
public final class ComplexItemFragment_MembersInjector implements MembersInjector<ComplexItemFragment> {
	private final Provider<AnalyticsTracker> analyticsProvider;
	private final Provider<CatalogCache> itemCacheProvider;
	private final Provider<Basket> basketRepositoryProvider;
	private final Provider<UCItemGetItem> getItemUseCaseProvider;
	private final Provider<UCBasketRemoveLine> removeLineUseCaseProvider;
	private final Provider<UCBasketChangeItemQuantity> changeQuantityUseCaseProvider;
	private final Provider<Picasso> picassoProvider;
	private final Provider<ProgressMessages> progressDialogsProvider;

	/**
	 * Providers are stored without null checks. A null provider fails only when injectMembers
	 * calls its get(), with a NullPointerException.
	 */
	private ComplexItemFragment_MembersInjector(Provider<AnalyticsTracker> analyticsProvider,
											Provider<CatalogCache> itemCacheProvider,
											Provider<Basket> basketRepositoryProvider,
											Provider<UCItemGetItem> getItemUseCaseProvider,
											Provider<UCBasketRemoveLine> removeLineUseCaseProvider,
											Provider<UCBasketChangeItemQuantity> changeQuantityUseCaseProvider,
											Provider<Picasso> picassoProvider,
											Provider<ProgressMessages> progressDialogsProvider) {
		this.analyticsProvider = analyticsProvider;
		this.itemCacheProvider = itemCacheProvider;
		this.basketRepositoryProvider = basketRepositoryProvider;
		this.getItemUseCaseProvider = getItemUseCaseProvider;
		this.removeLineUseCaseProvider = removeLineUseCaseProvider;
		this.changeQuantityUseCaseProvider = changeQuantityUseCaseProvider;
		this.picassoProvider = picassoProvider;
		this.progressDialogsProvider = progressDialogsProvider;
	}

	/**
	 * Parameters are positional with distinct generic types, so a call with the arguments out of
	 * order fails to compile.
	 */
	public static MembersInjector<ComplexItemFragment> create(Provider<AnalyticsTracker> analyticsProvider,
											Provider<CatalogCache> itemCacheProvider,
											Provider<Basket> basketRepositoryProvider,
											Provider<UCItemGetItem> getItemUseCaseProvider,
											Provider<UCBasketRemoveLine> removeLineUseCaseProvider,
											Provider<UCBasketChangeItemQuantity> changeQuantityUseCaseProvider,
											Provider<Picasso> picassoProvider,
											Provider<ProgressMessages> progressDialogsProvider) {
		return new ComplexItemFragment_MembersInjector(analyticsProvider, itemCacheProvider, basketRepositoryProvider, getItemUseCaseProvider, removeLineUseCaseProvider, changeQuantityUseCaseProvider, picassoProvider, progressDialogsProvider);
	}

	@Override
	public void injectMembers(ComplexItemFragment fragment) {
		// Checked before any provider is read, so a null fragment triggers no provider calls.
		if (fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Assignment follows field order. An exception from one get() leaves the earlier fields
		// set and the later ones unchanged.
		fragment.analytics = analyticsProvider.get();
		fragment.itemCache = itemCacheProvider.get();
		// basketRepository is typed Basket and is filled from the Basket provider.
		fragment.basketRepository = basketRepositoryProvider.get();
		fragment.getItemUseCase = getItemUseCaseProvider.get();
		fragment.removeLineUseCase = removeLineUseCaseProvider.get();
		fragment.changeQuantityUseCase = changeQuantityUseCaseProvider.get();
		// Whether this Picasso instance is shared with other injections depends on how its
		// provider is scoped.
		fragment.picasso = picassoProvider.get();
		// The last write. After it, all eight fields hold the values from this injection.
		fragment.progressDialogs = progressDialogsProvider.get();
	}
}
