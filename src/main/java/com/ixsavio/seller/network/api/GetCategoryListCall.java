package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetCategoryListRequest;
import com.ixsavio.seller.network.model.response.GetCategoryListResponse;

/**
 * Posts a category list lookup, optionally narrowed by category and subcategory id.
 */
public class GetCategoryListCall extends ApiRequest<GetCategoryListRequest, GetCategoryListResponse> {
    /**
     * Public copy constructor, used by copy() and open to outside callers.
     */
    public GetCategoryListCall(GetCategoryListCall api) {
        super(api);
    }

    @Override
    public ApiRequest copy() {
        return new GetCategoryListCall(this);
    }

    public GetCategoryListCall(Object tag, ResponseCallback<GetCategoryListResponse> listener, GetCategoryListRequest request) {
        super(Method.POST, APIEndpoint.GET_CATEGORY_LIST.getURL(), request, GetCategoryListResponse.class, listener, tag);
    }

    public static class GetCategoryListBuilder {

        private Object tag;
        private ResponseCallback<GetCategoryListResponse> listener;
        private String categoryId;
        private String subCategoryId;


        /**
         * Either id may be null when it was never set.
         */
        public GetCategoryListCall build() {
            GetCategoryListRequest request = new GetCategoryListRequest();

            request.setCategoryId(categoryId);
            request.setSubCategoryId(subCategoryId);

            return new GetCategoryListCall(tag, listener, request);
        }

        public GetCategoryListBuilder listener(ResponseCallback<GetCategoryListResponse> listener) {
            this.listener = listener;
            return this;
        }

        public GetCategoryListBuilder categoryId(String categoryId){
            this.categoryId = categoryId;
            return this;
        }

        public GetCategoryListBuilder subCategoryId(String subCategoryId){
            this.subCategoryId = subCategoryId;
            return this;
        }

        public GetCategoryListBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
