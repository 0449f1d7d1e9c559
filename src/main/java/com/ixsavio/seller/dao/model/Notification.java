/*
 * Wraps a Data payload with an integer id and a seller code of its own, kept apart from the one
 * inside Data.
 */
package com.ixsavio.seller.dao.model;

import java.io.Serializable;

public class Notification implements Serializable {

    private Data data;
    private int id;
    private String sellerCode;

    public Data getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    /**
     * Always returns null.
     */
    public String getErrorCode() {
        return null;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    private static final long serialVersionUID = 3L;

}
