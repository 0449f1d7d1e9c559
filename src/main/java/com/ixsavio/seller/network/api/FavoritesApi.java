/*
 * Builds a cacheable POST request that fetches favourite entries for a list of product ids, along
 * with the image sizes to return. The builder copies the id list, fills in a default size list
 * when none was given, and hands a FavoriteRequest to the private constructor. Results may be
 * cached for 12 hours, and getEndpoint reports the favourites endpoint.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.FavoriteRequest;
import com.ixsavio.seller.network.model.response.FavouriteResponse;

import java.util.ArrayList;
import java.util.List;

public class FavoritesApi extends ApiRequest<FavoriteRequest, FavouriteResponse> {
    private FavoritesApi(Object reqTag, ResponseCallback<FavouriteResponse> listener,
                         FavoriteRequest reqBody) {
        super(Method.POST, APIEndpoint.GET_FAVORITES.getURL(), reqBody, FavouriteResponse.class,
                listener, reqTag);
    }

    private FavoritesApi(FavoritesApi other) {
        super(other);
    }

    @Override
    public String getEndpoint() {
        return APIEndpoint.GET_FAVORITES.getEndpoint();
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public ApiRequest copy() {
        return new FavoritesApi(this);
    }


    @Override
    protected long getCacheDuration() {
        // 43200000 ms is 12 hours (12 × 60 × 60 × 1000).
        return 43200000L;
    }

    /**
     * A builder class for building FavoritesApi
     *
     */
    public static class FavoritesApiBuilder {
        private Object tag;
        private List<String> imgSizeList;
        private ResponseCallback<FavouriteResponse> listener;
        private List<String> supcList;

        /**
         * Builds the FavoritesApi Request
         *
         * @return
         */
        public FavoritesApi build() {
            // The default sizes large, medium and small apply only while no list has been set. The
            // default is stored in the builder field, so later builds from the same builder reuse
            // it.
            if (imgSizeList == null) {
                imgSizeList = new ArrayList<>();
                imgSizeList.add("large");
                imgSizeList.add("medium");
                imgSizeList.add("small");
            }
            FavoriteRequest reqBody = new FavoriteRequest();
            // supcList is null if supcList was never called with a non-null list.
            reqBody.setSupcList(supcList);
            reqBody.setImgSizeList(imgSizeList);

            return new FavoritesApi(tag, listener, reqBody);
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes the caller makes to
         * that list show up in this field.
         */
        public FavoritesApiBuilder imgSizeList( List<String> aImgSizeList) {
            imgSizeList = aImgSizeList;
            return this;
        }

        /**
         * Setter for listener
         * @param listener
         * @return
         */
        public FavoritesApiBuilder listener( ResponseCallback<FavouriteResponse> listener) {
            this.listener = listener;
            return this;
        }

        public FavoritesApiBuilder supcList( List<String> aProdIdList) {
            // A null argument is ignored and keeps any earlier list. A non-null list is copied, so
            // later changes to the caller's list do not alter this builder.
            if(aProdIdList != null)
                supcList = new ArrayList<>(aProdIdList);
            return this;
        }

        /**
         * Setter for tag
         * @param tag
         * @return
         */
        public FavoritesApiBuilder tag( Object tag) {
            this.tag = tag;
            return this;
        }
    }

}
