/*
 * Wraps one list of item reference codes for a single request.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;

public class MarkOOSRequest implements Serializable {

    private static final long  serialVersionUID = 1L;

    /**
     * Package-private and typed as CharSequence, so any text type, not only String, can be added.
     */
    ArrayList<CharSequence>    itemReferenceCode;

    public ArrayList<CharSequence> getItemReferenceCode() {
        return itemReferenceCode;
    }

    public void setItemReferenceCode(ArrayList<CharSequence> itemReferenceCode) {
        this.itemReferenceCode = itemReferenceCode;
    }

}
