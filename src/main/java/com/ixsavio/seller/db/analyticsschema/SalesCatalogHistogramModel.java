/*
 * Stores one SKU's sales figures (sold units and sold value) together with its brand, category,
 * sub-category, product and seller code. It is saved as a Sugar ORM table and can also be written
 * to a Parcel to travel in Intents or Bundles. writeToParcel and the Parcel constructor must read
 * and write the same eight fields in the same order. The Sugar record id is not part of the
 * parcel.
 */
package com.ixsavio.seller.db.analyticsschema;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

public class SalesCatalogHistogramModel extends SugarRecord implements Parcelable {
    public String brand;
    public String category;
    public String product;
    public String sku;
    /**
     * The counts are boxed Longs and can be null. That is why the parcel code uses writeValue and
     * readValue for them instead of writeLong.
     */
    public Long soldUnits, soldValue;
    public String subCategory;
    public String sellerCode;


    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getProduct() {
        return product;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getSku() {
        return sku;
    }

    public Long getSoldUnits() {
        return soldUnits;
    }

    public Long getSoldValue() {
        return soldValue;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSoldUnits(Long soldUnits) {
        this.soldUnits = soldUnits;
    }

    public void setSoldValue(Long soldValue) {
        this.soldValue = soldValue;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * Sugar ORM needs a no-argument constructor to build records it loads from the table.
     */
    public SalesCatalogHistogramModel() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brand);
        dest.writeString(this.category);
        dest.writeString(this.product);
        dest.writeString(this.sku);
        dest.writeValue(this.soldUnits);
        dest.writeValue(this.soldValue);
        dest.writeString(this.subCategory);
        dest.writeString(this.sellerCode);
    }

    @Ignore
    public static final Creator<SalesCatalogHistogramModel> CREATOR = new Creator<SalesCatalogHistogramModel>() {
        @Override
        public SalesCatalogHistogramModel createFromParcel(Parcel source) {
            return new SalesCatalogHistogramModel(source);
        }

        @Override
        public SalesCatalogHistogramModel[] newArray(int size) {
            return new SalesCatalogHistogramModel[size];
        }
    };

    /**
     * The counts arrive as primitive longs and are autoboxed, so records built here never hold
     * null counts.
     */
    public SalesCatalogHistogramModel(String brand, String category, String product, String sku, long soldUnits, long soldValue, String subCategory, String sellerCode) {
        this.brand = brand;
        this.category = category;
        this.product = product;
        this.sku = sku;
        this.soldUnits = soldUnits;
        this.soldValue = soldValue;
        this.subCategory = subCategory;
        this.sellerCode = sellerCode;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. readValue restores a
     * null count as null.
     */
    protected SalesCatalogHistogramModel(Parcel in) {
        this.brand = in.readString();
        this.category = in.readString();
        this.product = in.readString();
        this.sku = in.readString();
        this.soldUnits = (Long) in.readValue(Long.class.getClassLoader());
        this.soldValue = (Long) in.readValue(Long.class.getClassLoader());
        this.subCategory = in.readString();
        this.sellerCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
