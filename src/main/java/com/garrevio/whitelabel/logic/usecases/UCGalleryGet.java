/*
 * Fetches the gallery for the current business and stores it in GalleryCategoryCache as one
 * GalleryCategoryImages per category. execute builds the request, runs the call on the io
 * scheduler and maps the response through parseResponse. The Boolean it returns tells whether the
 * cache was replaced.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryImages;
import com.garrevio.whitelabel.model.gallery.GalleryImage;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

public final class UCGalleryGet extends BaseUseCase<Void, Boolean> {

    @Inject BusinessProfile businessSession;
    @Inject GalleryCategoryCache galleryHolder;

    public UCGalleryGet(UseCaseDependencies useCaseDependencies) {
        super(useCaseDependencies, "getGallery.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(Void ignore) {
        Request request = new Request();
        request.businessId = businessSession.businessId;

        onRequestPrepared(request);
        return api.galleryGet(getEndpointUrl(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(this::parseResponse);
    }

    /**
     * Returns false without saving the session token when checkAppVersion reports true, and
     * returns false when status is false; in both cases the cache keeps its earlier categories.
     */
    Boolean parseResponse(Response response) {
        onResponseReceived(response);
        if (checkAppVersion(response)) {
            return false;
        }

        saveSessionToken(response);

        Boolean result;
        Response.Result responseResult = response.result;

        if (responseResult.status) {
            String baseUrl = serverConfig.getBaseUrl();
            // Each root is a plain concatenation with no separator added: a base of "B/" and an
            // imagesPath of "img/" give "B/img/".
            String thumbnailRootUrl = baseUrl + responseResult.thumbNailsPath;
            String imageRootUrl = baseUrl + responseResult.imagesPath;

            // A null images map or a null categories array throws NullPointerException inside this
            // method.
            HashMap<String, JGalleryImage> imagesLookup = responseResult.images;
            // The array follows the HashMap's iteration order, not numeric key order, so keys "7"
            // and "3" may come out in either order.
            GalleryImage[] images = new GalleryImage[imagesLookup.size()];
            int indexCounter = 0;
            for (Map.Entry<String, JGalleryImage> entry : imagesLookup.entrySet()) {
                // Each key must be a decimal integer. A key such as "a1" makes Integer.parseInt
                // throw NumberFormatException, which fails the mapped Single.
                images[indexCounter++] =
                        new GalleryImage(Integer.parseInt(entry.getKey()),
                                entry.getValue(),
                                imageRootUrl,
                                thumbnailRootUrl);
            }

            // Every category receives the full image list.
            int categoryCount = responseResult.categories.length;
            GalleryCategoryImages[] categoryImages = new GalleryCategoryImages[categoryCount];
            for (int i = 0; i < categoryCount; i++) {
                categoryImages[i] =
                        new GalleryCategoryImages(responseResult.categories[i], images);
            }
            // The cached array is replaced only after every entry is built, so a failure above
            // leaves the previous categories in place.
            galleryHolder.categories = categoryImages;

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Keep
    public static final class JGalleryCategory {

        public int[] imageIds;
        public String name;
    }

    @Keep
    public static final class JGalleryImage {
        public String comment;
        public String filename;
    }

    @Keep
    public static final class Request {
        public int businessId;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {

            public JGalleryCategory[] categories;
            public HashMap<String, JGalleryImage> images;
            public String imagesPath;
            public String thumbNailsPath;
        }
    }
}
