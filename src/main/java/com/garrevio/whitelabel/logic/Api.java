/*
 * Declares the HTTP calls the use cases make, as a Retrofit interface in which every method is a
 * POST returning an rx Single. A use case builds a request object, passes it as the JSON body, and
 * usually passes its own endpoint address through @Url, so the address is chosen per call rather
 * than in the annotation. Failures reach subscribers as errors, where ErrorHandler tells
 * IOException apart from HttpException. The HTTP call is made when the Single is subscribed, not
 * when the method is invoked.
 */
package com.garrevio.whitelabel.logic;

import com.garrevio.whitelabel.logic.usecases.UCBeaconUpdate;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.logic.usecases.basket.SimpleBasketResponse;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterGCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Single;

public interface Api {
    @POST
    Single<UCAppStyleCheckUpdate.Response> appStyleCheckUpdate(
            @Url String url, @Body UCAppStyleCheckUpdate.Request request);

    /**
     * basketApplyCoupon is the only basket call with its own response type; the other basket calls
     * all decode into the shared SimpleBasketResponse.
     */
    @POST
    Single<UCBasketApplyCoupon.Response> basketApplyCoupon(
            @Url String url, @Body UCBasketApplyCoupon.Request request);

    /**
     * The body here is the use case's nested ApiRequest, not its Request class;
     * myOrdersRepeatOrder and orderCreate also send an ApiRequest.
     */
    @POST
    Single<SimpleBasketResponse> basketChangeItemQuantity(
            @Url String url, @Body UCBasketChangeItemQuantity.ApiRequest request);

    @POST
    Single<SimpleBasketResponse> basketChangeLineQuantity(
            @Url String url, @Body UCBasketChangeLineQuantity.Request request);

    @POST
    Single<SimpleBasketResponse> basketClear(
            @Url String url, @Body UCBasketClear.Request request);

    @POST
    Single<SimpleBasketResponse> basketGet(
            @Url String url, @Body UCBasketGet.Request request);

    @POST
    Single<SimpleBasketResponse> basketRedeemLoyaltyPoints(
            @Url String url, @Body UCBasketRedeemLoyaltyPoints.Request request);

    @POST
    Single<SimpleBasketResponse> basketRemoveLine(
            @Url String url, @Body UCBasketRemoveLine.Request request);

    @POST
    Single<SimpleBasketResponse> basketRemoveLoyaltyPoints(
            @Url String url, @Body UCBasketRemoveLoyaltyPoints.Request request);

    @POST
    Single<SimpleBasketResponse> basketRemoveRestrictedItems(
            @Url String url, @Body UCBasketRemoveRestrictedItems.Request request);

    @POST
    Single<SimpleBasketResponse> basketSetAddress(
            @Url String url, @Body UCBasketSetAddress.Request request);

    @POST
    Single<SimpleBasketResponse> basketToggleSurcharge(
            @Url String url, @Body UCBasketToggleSurcharge.Request request);

    /**
     * beaconUpdate and facebookShare are declared as Single<Void>, so their response bodies are
     * not decoded, and their use cases return these Singles without mapping them.
     */
    @POST
    Single<Void> beaconUpdate(@Url String url, @Body UCBeaconUpdate.Request request);

    @POST
    Single<Void> facebookShare(@Url String url, @Body UCFacebookShare.Request request);

    /**
     * UCGalleryGet moves this call onto the io scheduler before it maps the response.
     */
    @POST
    Single<UCGalleryGet.Response> galleryGet(@Url String url, @Body UCGalleryGet.Request request);

    @POST
    Single<UCAppStyleGet.Response> getAppStyle(@Url String url, @Body UCAppStyleGet.Request request);

    /**
     * UCGetBusinessProfile maps this response and, on a true status, stores it in BusinessProfile.
     */
    @POST
    Single<UCGetBusinessProfile.Response> getBusinessProfile(
            @Url String url, @Body UCGetBusinessProfile.Request request);

    /**
     * getNonce is the only call that sends no body; the caller supplies just the address.
     */
    @POST
    Single<NonceResponse> getNonce(@Url String url);

    @POST("mobile_api/getVersionURL.json")
    Single<UCGetVersionUrl.Response> getVersionUrl(@Body UCGetVersionUrl.Request request);

    @POST
    Single<UCItemGetCategories.Response> itemGetCategories(
            @Url String url, @Body UCItemGetCategories.Request request);

    @POST
    Single<UCItemGetItem.Response> itemGetItem(@Url String url, @Body UCItemGetItem.Request request);

    @POST
    Single<UCMyOrdersGet.Response> myOrdersGet(@Url String url, @Body UCMyOrdersGet.Request request);

    @POST
    Single<UCMyOrdersRepeatOrder.Response> myOrdersRepeatOrder(
            @Url String url, @Body UCMyOrdersRepeatOrder.ApiRequest request);

    @POST
    Single<UCOrderCreate.Response> orderCreate(
            @Url String url, @Body UCOrderCreate.ApiRequest request);

    @POST
    Single<UCOrderVerifyPayment.Response> orderVerifyPayment(
            @Url String url, @Body UCOrderVerifyPayment.Request request);

    @POST
    Single<UCRestoreSession.Response> restoreSession(
            @Url String url, @Body UCRestoreSession.Request request);

    @POST
    Single<UCUserChangeSelectedStore.Response> userChangeSelectedStore(
            @Url String url, @Body UCUserChangeSelectedStore.Request request);

    @POST
    Single<UCUserLogin.Response> userLogin(@Url String url, @Body UCUserLogin.Request request);

    @POST
    Single<UCUserLogout.Response> userLogout(@Url String url, @Body UCUserLogout.Request request);

    @POST
    Single<UCUserPasswordReset.Response> userPasswordReset(
            @Url String url, @Body UCUserPasswordReset.Request request);

    @POST
    Single<UCUserRegisterGCM.Response> userRegisterGCM(
            @Url String url, @Body UCUserRegisterGCM.Request request);

    @POST
    Single<UCUserSendPasswordResetCode.Response> userSendPasswordResetCode(
            @Url String url, @Body UCUserSendPasswordResetCode.Request request);

    @POST
    Single<UCUserSetLocation.Response> userSetLocation(
            @Url String url, @Body UCUserSetLocation.Request request);
}
