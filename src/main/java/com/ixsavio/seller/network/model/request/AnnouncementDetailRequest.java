/*
 * Identifies one announcement by a primitive long id, which is 0 until set and is always
 * serialized.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnnouncementDetailRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
