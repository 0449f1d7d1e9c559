package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.RaiseDisputeReq;
import com.ixsavio.seller.network.model.response.RaiseDisputeRES;

import java.util.List;

/**
 * Posts a dispute built from category, problem area, contact, description and attachment URLs.
 */
public class RaiseDisputeCall extends ApiRequest<RaiseDisputeReq, RaiseDisputeRES> {


    @Override
    public ApiRequest copy() {
        return new RaiseDisputeCall(this);
    }

    private RaiseDisputeCall(Object tag, ResponseCallback<RaiseDisputeRES> listener, RaiseDisputeReq request) {
        super(Method.POST, APIEndpoint.RAISE_DISPUTE.getURL(), request, RaiseDisputeRES.class, listener, tag);
    }

    private RaiseDisputeCall(RaiseDisputeCall api) {
        super(api);
    }


    public static class RaiseDisputeBuilder {

        private Object tag;
        private ResponseCallback<RaiseDisputeRES> listener;
        private String problemAreaId;
        private String description;
        private String returnType;
        /**
         * The list reference is passed to the request as given, so later changes to the caller's
         * list go with it.
         */
        private List<String> urls;
        /**
         * issue_type is a primitive, so 0 is sent when issueType is never called; the String
         * fields default to null.
         */
        private int issue_type;
        private String subject;
        private String subcategoryId;
        private String mobileNo;
        private String categoryId;
        private String issueTypeDesc;
        private String subOrderCode;

        /**
         * Every field is copied across, including nulls, so optional fields reach the request as
         * null.
         */
        public RaiseDisputeCall build() {

            RaiseDisputeReq request = new RaiseDisputeReq();

            request.setCategoryId(categoryId);
            request.setSubcategoryId(subcategoryId);
            request.setProblemAreaId(problemAreaId);
            request.setMobileNo(mobileNo);
            request.setSubject(subject);
            request.setDescription(description);
            request.setUrls(urls);
            request.setReturnType(returnType);
            request.setIssueType(issue_type);
            request.setIssueTypeDesc(issueTypeDesc);
            // The request setter spells it Suborder while the builder uses subOrderCode.
            request.setSuborderCode(subOrderCode);
            return new RaiseDisputeCall(tag, listener, request);
        }

        public RaiseDisputeBuilder description(String description) {
            this.description = description;
            return this;
        }

        public RaiseDisputeBuilder categoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public RaiseDisputeBuilder issueType(int issueType) {
            this.issue_type = issueType;
            return this;
        }

        public RaiseDisputeBuilder issueTypeDesc(String desc) {
            this.issueTypeDesc = desc;
            return this;
        }

        public RaiseDisputeBuilder listener(ResponseCallback<RaiseDisputeRES> listener) {
            this.listener = listener;
            return this;
        }

        public RaiseDisputeBuilder mobileNo(String mobile) {
            this.mobileNo = mobile;
            return this;
        }

        public RaiseDisputeBuilder problemAreaId(String problemId) {
            this.problemAreaId = problemId;
            return this;
        }

        public RaiseDisputeBuilder returnType(String returnType) {
            this.returnType = returnType;
            return this;
        }


        public RaiseDisputeBuilder subcategoryId(String subcategoryId) {
            this.subcategoryId = subcategoryId;
            return this;
        }

        public RaiseDisputeBuilder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public RaiseDisputeBuilder subOrderCode(String subOrderCode) {
            this.subOrderCode = subOrderCode;
            return this;
        }

        public RaiseDisputeBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RaiseDisputeBuilder urls(List<String> urls) {
            this.urls = urls;
            return this;
        }
    }
}
