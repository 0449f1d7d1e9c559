/*
 * Holds one return type string; it declares no serialVersionUID, so Java computes one from the
 * class.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class DisputeReasonRequest implements Serializable {

    String returnType;

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

}
