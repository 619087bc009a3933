package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;

/**
 * Writes ten provider-supplied dependencies into an OrderTimeFragment. Field names often differ
 * from what they carry. appConfig supplies ProgressMessages into progressDialogs, and orderRepository
 * supplies AppStyleStore into themeColors. paymentRepository supplies PastOrdersSubject into
 * orderInfo, and sessionManager supplies BusinessProfile into configuration.
 */
public final class OrderTimeFragment_MembersInjector implements dagger.MembersInjector<OrderTimeFragment> {
    private final javax.inject.Provider<Basket> timeSlotStore;
    private final javax.inject.Provider<BusinessProfile> sessionManager;
    private final javax.inject.Provider<AppStyleStore> orderRepository;
    private final javax.inject.Provider<StoreDeliveryList> addressStore;
    private final javax.inject.Provider<ProgressMessages> appConfig;
    private final javax.inject.Provider<PastOrdersSubject> paymentRepository;
    private final javax.inject.Provider<AnalyticsTracker> appContext;
    private final javax.inject.Provider<UCOrderCreate> createOrderUseCase;
    private final javax.inject.Provider<UCOrderVerifyPayment> verifyPaymentUseCase;
    private final javax.inject.Provider<UCBasketGet> basketGetUseCase;

    /**
     * Here the parameter order matches the field order. create passes arguments in this order.
     */
    public OrderTimeFragment_MembersInjector(javax.inject.Provider<Basket> timeSlotStore, javax.inject.Provider<BusinessProfile> sessionManager,
                                             javax.inject.Provider<AppStyleStore> orderRepository, javax.inject.Provider<StoreDeliveryList> addressStore,
                                             javax.inject.Provider<ProgressMessages> appConfig, javax.inject.Provider<PastOrdersSubject> paymentRepository,
                                             javax.inject.Provider<AnalyticsTracker> appContext, javax.inject.Provider<UCOrderCreate> createOrderUseCase,
                                             javax.inject.Provider<UCOrderVerifyPayment> verifyPaymentUseCase, javax.inject.Provider<UCBasketGet> basketGetUseCase) {
        // Checked only when assertions are enabled. Otherwise a null provider is stored and fails
        // at injection.
        assert  timeSlotStore != null;
        this.timeSlotStore = timeSlotStore;
        assert sessionManager != null;
        this.sessionManager = sessionManager;
        assert  orderRepository != null;
        this.orderRepository = orderRepository;
        assert  addressStore != null;
        this.addressStore = addressStore;
        assert  appConfig != null;
        this.appConfig = appConfig;
        assert  paymentRepository != null;
        this.paymentRepository = paymentRepository;
        assert  appContext != null;
        this.appContext = appContext;
        assert  createOrderUseCase != null;
        this.createOrderUseCase = createOrderUseCase;
        assert  verifyPaymentUseCase != null;
        this.verifyPaymentUseCase = verifyPaymentUseCase;
        assert  basketGetUseCase != null;
        this.basketGetUseCase = basketGetUseCase;
    }

    public static dagger.MembersInjector<OrderTimeFragment> create(javax.inject.Provider<Basket> timeSlotStore, javax.inject.Provider<BusinessProfile> sessionManager,
                                                  javax.inject.Provider<AppStyleStore> orderRepository, javax.inject.Provider<StoreDeliveryList> addressStore,
                                                  javax.inject.Provider<ProgressMessages> appConfig, javax.inject.Provider<PastOrdersSubject> paymentRepository,
                                                  javax.inject.Provider<AnalyticsTracker> appContext, javax.inject.Provider<UCOrderCreate> createOrderUseCase,
                                                  javax.inject.Provider<UCOrderVerifyPayment> verifyPaymentUseCase, javax.inject.Provider<UCBasketGet> basketGetUseCase) {
        return new OrderTimeFragment_MembersInjector(timeSlotStore, sessionManager, orderRepository, addressStore, appConfig, paymentRepository, appContext, createOrderUseCase, verifyPaymentUseCase, basketGetUseCase);
    }

    @Override
    public void injectMembers(OrderTimeFragment instance) {
        // Rejects null before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every provider is queried again on each injection, in this order. If one throws, the
        // fields above keep their new values.
        instance.basket = this.timeSlotStore.get();
        instance.configuration = this.sessionManager.get();
        instance.themeColors = this.orderRepository.get();
        instance.storeSelection = this.addressStore.get();
        instance.progressDialogs = this.appConfig.get();
        instance.orderInfo = this.paymentRepository.get();
        instance.analytics = this.appContext.get();
        instance.createOrderUseCase = this.createOrderUseCase.get();
        instance.verifyPaymentUseCase = this.verifyPaymentUseCase.get();
        instance.basketGetUseCase = this.basketGetUseCase.get();
    }
}
