/*
 * Fetches the details of one item by id and turns the reply into an Item passed to
 * CatalogCache.cachePendingItem. execute sends the session token, business id and item id, and
 * ItemGetItemMapper routes the response to onItemResponse. That method builds the Item with the
 * same JItem wire type and findImagePath that UCItemGetCategories uses. It returns null instead of
 * an Item when the version check flags the response or the server reports failure.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.catalog.Item;

import rx.Single;

/**
 * Invoke server API to retrieve details about a particular menu item
 */
public final class UCItemGetItem extends BaseUseCase<Integer, Item> {


    public UCItemGetItem(UseCaseDependencies deps) {
        super(deps, "getItem.json");
        AppComponentImpl.get().inject(this);
    }

    BusinessProfile businessSettings;

    CatalogCache itemCache;

    /**
     * Fetch item.
     */
    @Override
    public Single<Item> execute(Integer itemId) {
        Request request = new Request();
        // itemId is an int, so a null argument throws NullPointerException on unboxing before any
        // request is sent.
        request.itemId = itemId;
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = businessSettings.businessId;

        onRequestPrepared(request);

        return api.itemGetItem(getEndpointUrl(), request)
            .map(ItemGetItemMapper.create(this));
    }

    Item onItemResponse(Response response) {

        onResponseReceived(response);

        // A flagged version returns null without saving the session token or caching anything.
        if (checkAppVersion(response)) {

            return null;

        } else {

            saveSessionToken(response);

            if (response.result.status) {

                String baseUrl = serverConfig.getBaseUrl();
                String itemImagePathPrefix = baseUrl + UCItemGetCategories.findImagePath(response.result.imagePaths, serverConfig.imageScale);
                Item item = new Item(response.result.item, itemImagePathPrefix);

                // The Item is cached before it is returned, so a subscriber that reads the cache
                // after receiving it finds the item there.
                itemCache.cachePendingItem(item);

                return item;

            } else {
                return null;
            }
        }
    }

    @Keep
    public static final class Request {

        String sessionToken;
        int businessId;
        int itemId;
    }

    @Keep
    public static final class Response extends BaseResponse {

        public UCItemGetItem.Response.Result result;

        @Keep
        public static final class Result extends BaseResult {

            public UCItemGetCategories.JImagePath[] imagePaths;
            public UCItemGetCategories.JItem item;
        }
    }
}
