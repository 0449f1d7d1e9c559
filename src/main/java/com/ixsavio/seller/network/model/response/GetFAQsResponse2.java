/*
 * Holds a single string read from the top-level data key, with no Payload wrapper, unlike
 * FaqsTopicsResponse.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * FAQ answer as HTML for the web view.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFAQsResponse2 extends ValueObject implements Serializable {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
