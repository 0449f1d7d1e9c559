/*
 * Stores one product entry from a seller's high-rated or low-rated SKU list as a Sugar ORM row.
 * Both lists share this table, and recordType tells them apart. A row comes either from explicit
 * values or from a RatingHighLowResponse.SKU. The fields are private, so other code reaches them
 * only through the getters and setters.
 */
package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;
import com.ixsavio.seller.network.model.response.analytics.RatingHighLowResponse;

public class RatingHighLowModel extends SugarRecord {


    private String sellerCode;
    private String productName;
    private String sku;
    /**
     * The rating is kept as text, exactly as the response supplies it, so sorting or comparing it
     * numerically needs parsing first.
     */
    private String rating;
    private int users;
    private String supc;
    private RecordType recordType;


    public String getProductName() {
        return productName;
    }

    public String getRating() {
        return rating;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getSku() {
        return sku;
    }

    public String getSupc() {
        return supc;
    }

    public int getUsers() {
        return users;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }

    public void setUsers(int users) {
        this.users = users;
    }

    public RatingHighLowModel() {
    }

    public RatingHighLowModel(String sellerCode, String productName, String sku, String rating, String supc, int users, RecordType recordType) {
        this.sellerCode = sellerCode;
        this.productName = productName;
        this.sku = sku;
        this.rating = rating;
        this.supc = supc;
        this.users = users;
        this.recordType = recordType;
    }

    /**
     * Copies the response SKU's fields and takes the user count as an int from getUsersInt. A null
     * sku throws a NullPointerException.
     */
    public RatingHighLowModel(String sellerCode, RatingHighLowResponse.SKU sku, RecordType recordType) {
        this.sellerCode = sellerCode;
        this.productName = sku.getProductName();
        this.sku = sku.getSku();
        this.rating = sku.getRating();
        this.supc = sku.getSupc();
        this.users = sku.getUsersInt();
        this.recordType = recordType;
    }

    /**
     * Shows which list a row belongs to, so a query for one list must filter on this value.
     */
    public enum RecordType {
        HIGH_SKU,
        LOW_SKU
    }
}
