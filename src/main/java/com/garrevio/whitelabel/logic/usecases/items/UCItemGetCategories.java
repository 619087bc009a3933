/*
 * Fetches the categories and items for one level of the catalog and stores them in the catalog
 * cache. execute builds a Request keyed either by the primary delivery store's menu group or by
 * the business id and sends it. The reply is mapped through ItemGetCategoriesMapper back into
 * onCategoriesResponse with that same Request. onCategoriesResponse turns the wire types into
 * Category and Item objects, prefixing their image paths with the server base URL plus a
 * scale-matched folder chosen by findImagePath. The result is true only when the version check
 * passes and the server reports success.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.catalog.Category;
import com.garrevio.whitelabel.catalog.Item;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import rx.Single;

public final class UCItemGetCategories extends BaseUseCase<Integer, Boolean> {

    @Keep
    public static final class Request {

        /**
         * Left null when menu groups are in use, because execute then sets menuGroupId instead.
         */
        public Integer businessId;

        public Integer menuGroupId = null;

        /**
         * Stays null for a top-level request; execute sets it only for a positive category id.
         */
        public Integer categoryId = null;
    }

    @Keep
    public static final class JImagePath {

        public String path;

        public double scale;
    }

    @Keep
    public static final class JCategory {

        public int id;
        public String name;
        /**
         * Only this field has an explicit JSON name; Gson matches the other fields by their own
         * names.
         */
        @SerializedName("app_image") public String appImage;
        public boolean gridMode;
        public JBannerData bannerData;
    }

    @Keep
    public static final class JBannerData {

        public boolean clickable;
        public int itemId;
        public String voucherCode;
        public String image;
        public int fontRed;
        public int fontGreen;
        public int fontBlue;
        public int fontAlpha;
    }

    @Keep
    public static final class JItem {

        public int id;
        public String name;
        public String description;
        public boolean quickAdd;
        public double price;
        public double menuPrice;
        public boolean variablePrice;
        public String appImage;
        public String appGridImage;
        public int age_restriction_years_old;
        public boolean timeSaleRestriction;
        public boolean isPizza;
        public boolean allowSubstitution;
        public JItemSize[] sizes;
        public JItemOption[] options;
    }

    @Keep
    public static final class JItemSize {

        public int id;
        public String name;
        public double price;

    }

    @Keep
    public static final class JItemOption {

        public int id;
        public String name;
        public String placeholder;
        public int instances;
        public int minSelected;
        public int extraCostInstancesThreshold;
        public JOptionValue[] values;
        public int[] dependencies;
        public boolean displayAsGrid;
        public boolean mutuallyExclusive;
        public boolean noDefaults;
    }

    @Keep
    public static final class JOptionValue {

        public int id;
        public String name;
        public double extraCost;
        public JExtraSizeCost[] extraSizeCosts;
    }

    @Keep
    public static final class JExtraSizeCost {

        public int sizeId;
        public double extraCost;

    }

    @Keep
    public static final class Response extends BaseResponse {

        public UCItemGetCategories.Response.Result result;

        @Keep
        public static final class Result extends BaseResult {

            /**
             * Holds one list of scaled image folders for each image kind; findImagePath picks one
             * folder from each list to build that kind's prefix.
             */
            public JImagePath[] categoryImagePaths;
            public JImagePath[] bannerImagePaths;
            public JImagePath[] itemImagePaths;
            public JCategory[] subCategories;
            public JItem[] items;
        }
    }

    public UCItemGetCategories(UseCaseDependencies deps) {
        super(deps, "getCategoriesAndItems.json");

        // Runs after super so the dependency fields are set before execute or onCategoriesResponse
        // reads them.
        AppComponentImpl.get().inject(this);
    }

    /**
     * Package-private so ItemGetCategoriesInjector in this package can assign it; the same holds
     * for the next two fields.
     */
    BusinessProfile businessSettings;

    CatalogCache categoryCache;

    StoreDeliveryList storeSelection;

    /**
     * Fetch a list of categories and items.
     */
    @Override
    public Single<Boolean> execute(Integer selectedCategoryId) {
        Request request = new Request();
        // Businesses using menu groups ask by the menu group of the primary delivery store instead of by
        // business id.
        if (businessSettings.useMenuGroups) {
            StoreDelivery delivery = storeSelection.primaryDelivery;
            if (delivery != null) {
                request.menuGroupId = delivery.store.menuGroupId;
            } else {
                // Returned as an error Single rather than thrown, so the failure reaches the
                // subscriber instead of the caller of execute.
                return Single.error(new NullPointerException("selected store delivery information is null!"));
            }
        } else {
            request.businessId = businessSettings.businessId;
        }

        // Null, zero and negative ids all mean the top level: for example, execute(0) leaves
        // categoryId null, and the response is cached under key 0.
        if (selectedCategoryId != null && selectedCategoryId > 0) {
            request.categoryId = selectedCategoryId;
        }

        onRequestPrepared(request);

        // The same Request instance goes to the mapper, so the response is cached under the
        // category key that was requested.
        return api.itemGetCategories(getEndpointUrl(), request)
            .map(ItemGetCategoriesMapper.create(this, request));
    }


    Boolean onCategoriesResponse(Request request, Response response) {

        onResponseReceived(response);

        // When the version check flags the response, false is returned before the session token is
        // saved or the cache is touched.
        if (checkAppVersion(response)) {

            return false;

        } else {

            saveSessionToken(response);

            if (response.result.status) {

                String baseUrl = serverConfig.getBaseUrl();
                // Categories and items share this key; 0 stands for a request with no category id.
                int selectedCategoryId = request.categoryId != null ? request.categoryId : 0;

                // A null or empty list leaves the cache unchanged for that kind, and the method
                // still returns true with nothing stored.
                if (response.result.subCategories != null && response.result.subCategories.length > 0) {

                    // Both prefixes are computed once and passed to every Category, so all
                    // subcategories in one response share the same image folders.
                    String categoryImagePathPrefix = baseUrl + findImagePath(response.result.categoryImagePaths, serverConfig.imageScale);
                    String bannerImagePathPrefix = baseUrl + findImagePath(response.result.bannerImagePaths, serverConfig.imageScale);

                    int categoryCount = response.result.subCategories.length;
                    Category[] categories = new Category[categoryCount];

                    for (int i = 0; i < categoryCount; i++) {
                        categories[i] = new Category(response.result.subCategories[i], categoryImagePathPrefix, bannerImagePathPrefix);
                    }

                    categoryCache.addCategories(selectedCategoryId, categories);
                }

                if (response.result.items != null && response.result.items.length > 0) {

                    // Computed only when there are items, so itemImagePaths is not read for a
                    // response that holds only categories.
                    String itemImagePathPrefix = baseUrl + findImagePath(response.result.itemImagePaths, serverConfig.imageScale);
                    int itemCount = response.result.items.length;
                    Item[] items = new Item[itemCount];

                    for (int i = 0; i < itemCount; i++) {
                        items[i] = new Item(response.result.items[i], itemImagePathPrefix);
                    }

                    categoryCache.addItems(selectedCategoryId, items);
                }

                return true;

            } else {

                return false;
            }
        }
    }

    /**
     * Returns the first path whose scale equals requiredScale, with "/" appended, or the path of
     * the nearest scale when none matches. The comparison is exact, so 2.0 matches only a scale of
     * exactly 2.0; an empty list gives "".
     */
    static String findImagePath(JImagePath[] imagePaths, double requiredScale) {
        // A tie on distance keeps the earlier entry because the test is strict: for scales 1.0
        // then 3.0 and a required 2.0, both are 1.0 away and the path of 1.0 wins.
        JImagePath nearest = null;
        // A null array throws NullPointerException when the loop starts.
        for (JImagePath imagePath : imagePaths) {
            if (imagePath.scale == requiredScale) {
                return imagePath.path + "/";
            }
            if (nearest == null || Math.abs(imagePath.scale - requiredScale) < Math.abs(nearest.scale - requiredScale)) {
                nearest = imagePath;
            }
        }
        return nearest != null ? nearest.path + "/" : "";
    }
}
