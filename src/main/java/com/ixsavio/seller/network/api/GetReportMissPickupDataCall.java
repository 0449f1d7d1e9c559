package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetReportMissPickupDataRequest;
import com.ixsavio.seller.network.model.response.GetReportMissPickupDataResponse;

/**
 * Posts a missed-pickup report for a fulfilment mode type and provider code.
 */
public class GetReportMissPickupDataCall extends ApiRequest<GetReportMissPickupDataRequest,GetReportMissPickupDataResponse> {

    public GetReportMissPickupDataCall(Object tag, ResponseCallback<GetReportMissPickupDataResponse> listener,
                                       GetReportMissPickupDataRequest request){
        super(Method.POST, APIEndpoint.REPORT_MISS_PICKUP.getURL(), request, GetReportMissPickupDataResponse.class, listener, tag);

    }




    @Override
    public PendingRequest copy() {
        // Returns the same instance, so replaying the copy reuses the original request object.
        return asRequest();
    }

    public ApiRequest asRequest() {
        return this;
    }

    public static class ReportMissPickupBuilder{

        Object tag;
        ResponseCallback<GetReportMissPickupDataResponse> listener;
        String fulfilmentModeType;
        String providerCode;



        public GetReportMissPickupDataCall build(){

            GetReportMissPickupDataRequest request=new GetReportMissPickupDataRequest();

            request.setFulfilmentModeType(fulfilmentModeType);
            request.setProviderCode(providerCode);
            // Start and end dates are always sent as null; the builder has no way to set them.
            request.setEndDate(null);
            request.setStartDate(null);

            return new GetReportMissPickupDataCall(tag,listener,request);
        }


        public ReportMissPickupBuilder fulfilmentModeType(String fulfilmentModeType){

            this.fulfilmentModeType= fulfilmentModeType;
            return this;
        }

        public ReportMissPickupBuilder listener(ResponseCallback<GetReportMissPickupDataResponse> listener) {

            this.listener = listener;
            return this;

        }

        public ReportMissPickupBuilder providerCode(String providerCode){

            this.providerCode=providerCode;
            return this;
        }

        public ReportMissPickupBuilder tag(Object tag){
            this.tag=tag;
            return this;
        }
    }
}
