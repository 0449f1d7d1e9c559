/*
 * Carries one flag as a primitive boolean, so it is false until set and is always written; an
 * unset request sends enabled=false.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EnableSDInstantSellerRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
