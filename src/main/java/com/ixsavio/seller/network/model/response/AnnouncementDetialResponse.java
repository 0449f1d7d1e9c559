/*
 * Maps a reply whose only field is a data string.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One announcement; data is the HTML the web fragment shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnnouncementDetialResponse extends ValueObject implements Serializable {

    /**
     * Null when the reply has no data key; the text is stored raw, with no parsing or escaping
     * here.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
