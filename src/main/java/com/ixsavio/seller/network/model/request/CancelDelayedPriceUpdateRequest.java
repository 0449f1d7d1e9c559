/*
 * Names the item by its supc string, the only field; ignoreUnknown lets extra JSON properties pass
 * when it is read.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CancelDelayedPriceUpdateRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String supc;

    public String getSupc() {
        return supc;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }
}
