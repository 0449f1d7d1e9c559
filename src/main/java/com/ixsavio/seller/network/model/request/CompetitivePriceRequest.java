/*
 * Wraps one supc string for a competitive price lookup; it is Serializable, and Jackson skips
 * unknown JSON properties when reading it.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitivePriceRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String supc;

    public String getSupc() {
        return supc;
    }


    public void setSupc(String supc) {
        this.supc = supc;
    }

}
