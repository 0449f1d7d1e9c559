/*
 * Turns buyer chat on or off for a seller with a gateway POST and records the result in local
 * preferences. The Builder fills an UpdateBSCSettingsRequest with the chat flag, seller code,
 * updater and JSON protocol markers. After the base class parses the reply, parseNetworkResponse
 * stores the flag that was sent under bscCurrentStatus, but only when the reply code is one of two
 * accepted values. The parsed response is returned unchanged, so the listener sees exactly what
 * the base class produced.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.UpdateBSCSettingsRequest;
import com.ixsavio.seller.network.model.response.UpdateBSCSettingsResponse;

public class UpdateBscSettingsApi extends GatewayRequest<UpdateBSCSettingsRequest, UpdateBSCSettingsResponse> {

    @Override
    public PendingRequest copy() {
        return new UpdateBscSettingsApi(this);
    }

    @Override
    protected Response<UpdateBSCSettingsResponse> parseNetworkResponse(NetworkResponse response) {

        // Parsing is handed to the base class first. The preference write then runs only for a
        // successful response with a non-null result.
        Response<UpdateBSCSettingsResponse> webServiceResponse = super.parseNetworkResponse(response);
        // Volley calls parseNetworkResponse before delivering to the listener, so the stored
        // status is already updated when the listener runs.
        if (webServiceResponse != null && webServiceResponse.isSuccess()) {
            if (null != webServiceResponse.result) {
                // equalsIgnoreCase is called on the string literals, so a null code fails both
                // tests without throwing. Any other code leaves the preference unchanged.
                UpdateBSCSettingsResponse model = webServiceResponse.result;
                // store the new status when the update succeeded or the status was already the same
                if ("0".equalsIgnoreCase(model.getCode())
                        || "0.PS.NC".equalsIgnoreCase(model.getCode())) {
                    // The stored value comes from the request that was sent (the requestBody field),
                    // not from the response body.
                    PrefManager.putBoolean("bscCurrentStatus", requestBody.isEnableBuyerChat());
                }
            }
        }
        return webServiceResponse;
    }

    private UpdateBscSettingsApi(Object tag, ResponseCallback<UpdateBSCSettingsResponse> listener,
            UpdateBSCSettingsRequest requestPayload) {
        super(Method.POST, GatewayAPIEndpoint.UPDATE_SELLER_BSC_SETTINGS.getUrl(), requestPayload, UpdateBSCSettingsResponse.class,
                listener, tag);
    }

    public UpdateBscSettingsApi(UpdateBscSettingsApi request) {
        super(request);
    }

    public static class Builder {

        /**
         * Defaults to false. A build without setEnableBuyerChat therefore asks to disable chat,
         * and false is stored if the reply code is accepted.
         */
        private boolean enableBuyerChat;

        private String sellerCode;

        private String updatedBy;

        private ResponseCallback<UpdateBSCSettingsResponse> listener;

        private Object context;

        public UpdateBscSettingsApi build() {

            UpdateBSCSettingsRequest item = new UpdateBSCSettingsRequest();
            item.setEnableBuyerChat(enableBuyerChat);
            item.setSellerCode(sellerCode);
            item.setUpdatedBy(updatedBy);
            item.setRequestProtocol("PROTOCOL_JSON");
            item.setResponseProtocol("PROTOCOL_JSON");
            return new UpdateBscSettingsApi(context, listener, item);
        }

        public Builder setEnableBuyerChat(boolean enableBuyerChat) {
            this.enableBuyerChat = enableBuyerChat;
            return this;
        }

        public Builder setListener(ResponseCallback<UpdateBSCSettingsResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSellerCode(String sellerCode) {
            this.sellerCode = sellerCode;
            return this;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }

        public Builder setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
            return this;
        }
    }
}
