/*
 * Plain bean that Jackson fills through its setters from one JSON object; any extra fields in that
 * object are skipped rather than failing the parse.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One key/label/value row of a suborder's customer, order or shipping details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubOrderDetailsBaseResponse implements Serializable {

    /**
     * All three stay null when the matching JSON field is absent, so readers must check them
     * before use.
     */
    private String key;
    private String label;
    private String value;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
