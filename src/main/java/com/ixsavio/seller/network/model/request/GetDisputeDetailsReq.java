/*
 * Wraps the single case-id string that names one dispute; it stays null until setCaseId runs.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDisputeDetailsReq implements Serializable {

    private static final long serialVersionUID = 1L;
    private String caseId;

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }
}
