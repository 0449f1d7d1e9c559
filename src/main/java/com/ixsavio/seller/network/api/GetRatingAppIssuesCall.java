package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.GetRatingAppIssuesResponse;

/**
 * GET request with no body that fetches the rating issue list.
 */
public class GetRatingAppIssuesCall extends
        ApiRequest<Void, GetRatingAppIssuesResponse> {

    @Override
    public PendingRequest copy() {
        // Returns this same instance rather than a new one, so a copy shares all state with the
        // original.
        return asRequest();
    }

    public ApiRequest asRequest() {
        return this;
    }

    public static class GetRatingAppIssuesBuilder {

        Object tag;
        ResponseCallback<GetRatingAppIssuesResponse> listener;

        public GetRatingAppIssuesCall build() {
            // tag and listener may be null if never set.
            return new GetRatingAppIssuesCall(tag, listener);
        }

        public GetRatingAppIssuesBuilder listener(ResponseCallback<GetRatingAppIssuesResponse> listener) {
            this.listener = listener;
            return this;
        }

        public GetRatingAppIssuesBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    public GetRatingAppIssuesCall(Object tag, ResponseCallback<GetRatingAppIssuesResponse> listener) {
        super(Method.GET, APIEndpoint.GET_UNHAPPY_ISSUE_LIST.getURL(), null,
                GetRatingAppIssuesResponse.class, listener, tag);
    }
}
