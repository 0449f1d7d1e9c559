/*
 * Wraps the id of the query to withdraw; the id is a string and stays null until setQueryId runs.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WithdrawQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String queryId;

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }
}
