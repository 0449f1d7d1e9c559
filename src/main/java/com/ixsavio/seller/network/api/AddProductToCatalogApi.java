/*
 * Builds a POST request to the ADD_PRODUCTS_TO_CATALOG endpoint whose body is an
 * AddProductToCatalogRequest wrapping a list of UploadProduct items. Callers fill the nested
 * Builder with a listener, a tag and the product list, then call build. build creates the request
 * body and hands it, with the endpoint URL and response class, to the ApiRequest superclass. copy
 * produces a duplicate through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AddProductToCatalogRequest;
import com.ixsavio.seller.network.model.request.UploadProduct;
import com.ixsavio.seller.network.model.response.AddProductToCatalogResponse;

import java.util.ArrayList;

public class AddProductToCatalogApi extends ApiRequest<AddProductToCatalogRequest, AddProductToCatalogResponse> {

    private AddProductToCatalogApi(Object tag, ResponseCallback<AddProductToCatalogResponse> listener, AddProductToCatalogRequest request) {
        super(Method.POST, APIEndpoint.ADD_PRODUCTS_TO_CATALOG.getURL(), request, AddProductToCatalogResponse.class, listener, tag);
    }

    private AddProductToCatalogApi(AddProductToCatalogApi addProductToCatalogApi){
        super(addProductToCatalogApi);
    }

    @Override
    public ApiRequest copy() {
        return new AddProductToCatalogApi(this);
    }

    public static class Builder {

        private ResponseCallback<AddProductToCatalogResponse> listener;
        private Object tag;
        private ArrayList<UploadProduct> uploadProducts;

        public AddProductToCatalogApi build() {

            AddProductToCatalogRequest request = new AddProductToCatalogRequest();
            // build does no null or empty check here; if withUploadProducts was never called, the
            // wrapper is set to null.
            request.setUploadProductWrapper(uploadProducts);
            return new AddProductToCatalogApi(tag, listener, request);

        }

        public Builder withListener(ResponseCallback<AddProductToCatalogResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder withUploadProducts(ArrayList<UploadProduct> uploadProducts) {
            this.uploadProducts = uploadProducts;
            return this;
        }
    }
}
