package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.core.Analytics;
import com.garrevio.whitelabel.data.api.ApiClient;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;

/**
 * Writes ten provider-supplied dependencies into an OrderTimeFragment. Field names often differ
 * from what they carry. appConfig supplies Analytics into progressDialogs, and orderRepository
 * supplies ApiClient into themeColors. paymentRepository supplies PastOrdersSubject into
 * orderInfo, and sessionManager supplies BusinessProfile into configuration.
 */
public final class OrderTimeFragment_MembersInjector implements a.b_2<OrderTimeFragment> {
    private final javax.a.a_2<Basket> timeSlotStore;
    private final javax.a.a_2<BusinessProfile> sessionManager;
    private final javax.a.a_2<ApiClient> orderRepository;
    private final javax.a.a_2<StoreDeliveryList> addressStore;
    private final javax.a.a_2<Analytics> appConfig;
    private final javax.a.a_2<PastOrdersSubject> paymentRepository;
    private final javax.a.a_2<AnalyticsTracker> appContext;
    private final javax.a.a_2<UCOrderCreate> createOrderUseCase;
    private final javax.a.a_2<UCOrderVerifyPayment> verifyPaymentUseCase;
    private final javax.a.a_2<UCBasketGet> basketGetUseCase;

    /**
     * Here the parameter order matches the field order. create passes arguments in this order.
     */
    public OrderTimeFragment_MembersInjector(javax.a.a_2<Basket> timeSlotStore, javax.a.a_2<BusinessProfile> sessionManager,
                                             javax.a.a_2<ApiClient> orderRepository, javax.a.a_2<StoreDeliveryList> addressStore,
                                             javax.a.a_2<Analytics> appConfig, javax.a.a_2<PastOrdersSubject> paymentRepository,
                                             javax.a.a_2<AnalyticsTracker> appContext, javax.a.a_2<UCOrderCreate> createOrderUseCase,
                                             javax.a.a_2<UCOrderVerifyPayment> verifyPaymentUseCase, javax.a.a_2<UCBasketGet> basketGetUseCase) {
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

    public static a.b_2<OrderTimeFragment> create(javax.a.a_2<Basket> timeSlotStore, javax.a.a_2<BusinessProfile> sessionManager,
                                                  javax.a.a_2<ApiClient> orderRepository, javax.a.a_2<StoreDeliveryList> addressStore,
                                                  javax.a.a_2<Analytics> appConfig, javax.a.a_2<PastOrdersSubject> paymentRepository,
                                                  javax.a.a_2<AnalyticsTracker> appContext, javax.a.a_2<UCOrderCreate> createOrderUseCase,
                                                  javax.a.a_2<UCOrderVerifyPayment> verifyPaymentUseCase, javax.a.a_2<UCBasketGet> basketGetUseCase) {
        return new OrderTimeFragment_MembersInjector(timeSlotStore, sessionManager, orderRepository, addressStore, appConfig, paymentRepository, appContext, createOrderUseCase, verifyPaymentUseCase, basketGetUseCase);
    }

    @Override
    public void a(OrderTimeFragment instance) {
        // Rejects null before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every provider is queried again on each injection, in this order. If one throws, the
        // fields above keep their new values.
        instance.basket = this.timeSlotStore.b();
        instance.configuration = this.sessionManager.b();
        instance.themeColors = this.orderRepository.b();
        instance.storeSelection = this.addressStore.b();
        instance.progressDialogs = this.appConfig.b();
        instance.orderInfo = this.paymentRepository.b();
        instance.analytics = this.appContext.b();
        instance.createOrderUseCase = this.createOrderUseCase.b();
        instance.verifyPaymentUseCase = this.verifyPaymentUseCase.b();
        instance.basketGetUseCase = this.basketGetUseCase.b();
    }
}
