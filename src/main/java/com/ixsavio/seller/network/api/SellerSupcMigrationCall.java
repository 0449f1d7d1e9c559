package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SellerSUPCMigrationRequest;
import com.ixsavio.seller.network.model.response.SellerSUPCMigrationResponse;

import java.util.Set;

/**
 * Gateway request that posts fulfilment mode migrations for a set of SUPCs along with who made the
 * change.
 */
public class SellerSupcMigrationCall extends GatewayRequest<SellerSUPCMigrationRequest, SellerSUPCMigrationResponse> {


    @Override
    public PendingRequest copy() {
        return new SellerSupcMigrationCall(this);
    }

    /**
     * Takes listener before tag, the opposite order from the ApiRequest calls in this package.
     */
    private SellerSupcMigrationCall(ResponseCallback<SellerSUPCMigrationResponse> listener, Object tag, SellerSUPCMigrationRequest request) {
        super(Method.POST, GatewayAPIEndpoint.FM_CHANGE_API.getUrl(), request, SellerSUPCMigrationResponse.class, listener, tag);
    }


    /**
     * Public copy constructor, so other code can clone a call directly as well as through copy().
     */
    public SellerSupcMigrationCall(SellerSupcMigrationCall api) {
        super(api);
    }


    public static class SellerSupcMigrationBuilder {

        private Object tag;
        private ResponseCallback<SellerSUPCMigrationResponse> listener;
        private String updatedBy;
        /**
         * Held in a Set, so equal entries are sent only once.
         */
        private Set<SellerSUPCMigrationRequest.SellerSUPCFmMigrationSRO> migrationSro;

        public SellerSupcMigrationCall build() {
            SellerSUPCMigrationRequest request = new SellerSUPCMigrationRequest();

            request.setUpdatedBy(updatedBy);
            request.setMigrationSRO(migrationSro);
            return new SellerSupcMigrationCall(listener, tag, request);
        }

        public SellerSupcMigrationBuilder listener(ResponseCallback<SellerSUPCMigrationResponse> listener) {
            this.listener = listener;
            return this;
        }

        public SellerSupcMigrationBuilder migrationSro(Set<SellerSUPCMigrationRequest.SellerSUPCFmMigrationSRO> migrationSro) {
            this.migrationSro = migrationSro;
            return this;
        }

        public SellerSupcMigrationBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public SellerSupcMigrationBuilder updatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
            return this;
        }
    }
}
