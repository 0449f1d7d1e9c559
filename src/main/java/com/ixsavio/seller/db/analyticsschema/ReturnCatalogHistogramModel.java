/*
 * Stores one per-SKU return entry for a seller as a Sugar ORM row, and can also be passed between
 * Android components as a Parcelable. Every field is a String, including the unit and value
 * figures, so they are stored as text exactly as given and must be parsed before any arithmetic.
 * writeToParcel and the protected Parcel constructor handle all ten fields in the same order. The
 * static CREATOR is marked @Ignore so that Sugar does not take it as a column.
 */
package com.ixsavio.seller.db.analyticsschema;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

public class ReturnCatalogHistogramModel extends SugarRecord implements Parcelable {

    public String sellerCode;
    public String brand;
    public String category;
    public String subCategory;
    public String product;
    public String returnedSource;
    /**
     * The returned units, returned value and sold units are text. Comparing them as strings orders
     * "10" before "9", so sort them as numbers only after parsing.
     */
    public String returnedUnits;
    public String returnedValue;
    public String sku;
    public String soldUnits;

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getProduct() {
        return product;
    }

    public String getReturnedSource() {
        return returnedSource;
    }

    public String getReturnedUnits() {
        return returnedUnits;
    }

    public String getReturnedValue() {
        return returnedValue;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getSku() {
        return sku;
    }

    public String getSoldUnits() {
        return soldUnits;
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

    public void setReturnedSource(String returnedSource) {
        this.returnedSource = returnedSource;
    }

    public void setReturnedUnits(String returnedUnits) {
        this.returnedUnits = returnedUnits;
    }

    public void setReturnedValue(String returnedValue) {
        this.returnedValue = returnedValue;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSoldUnits(String soldUnits) {
        this.soldUnits = soldUnits;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * The values are stored as given, with no checks or parsing, so any of them may be null or
     * non-numeric.
     */
    public ReturnCatalogHistogramModel(String sellerCode, String brand, String category, String subCategory, String product, String returnedSource, String returnedUnits, String returnedValue, String sku, String soldUnits) {
        this.sellerCode = sellerCode;
        this.brand = brand;
        this.category = category;
        this.subCategory = subCategory;
        this.product = product;
        this.returnedSource = returnedSource;
        this.returnedUnits = returnedUnits;
        this.returnedValue = returnedValue;
        this.sku = sku;
        this.soldUnits = soldUnits;
    }

    /**
     * Sugar ORM uses this no-argument constructor to create instances when it loads rows.
     */
    public ReturnCatalogHistogramModel() {
    }

    //==============================================
    // PARCELABLE Implementation*
    //==============================================

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all ten fields, starting with sellerCode and ending with soldUnits. The Parcel
        // constructor reads them in exactly this order, so changing one sequence without the other
        // moves values into the wrong fields. writeString also handles null values.
        dest.writeString(this.sellerCode);
        dest.writeString(this.brand);
        dest.writeString(this.category);
        dest.writeString(this.subCategory);
        dest.writeString(this.product);
        dest.writeString(this.returnedSource);
        dest.writeString(this.returnedUnits);
        dest.writeString(this.returnedValue);
        dest.writeString(this.sku);
        dest.writeString(this.soldUnits);
    }

    @Ignore
    public static final Creator<ReturnCatalogHistogramModel> CREATOR = new Creator<ReturnCatalogHistogramModel>() {
        @Override
        public ReturnCatalogHistogramModel createFromParcel(Parcel in) {
            // Rebuilds an instance through the protected Parcel constructor.
            return new ReturnCatalogHistogramModel(in);
        }

        @Override
        public ReturnCatalogHistogramModel[] newArray(int size) {
            // Returns an array of the given size with every slot null, as Parcelable arrays need.
            return new ReturnCatalogHistogramModel[size];
        }
    };

    /**
     * Reads the ten strings back in the order writeToParcel wrote them.
     */
    protected ReturnCatalogHistogramModel(Parcel in) {
        this.sellerCode = in.readString();
        this.brand = in.readString();
        this.category = in.readString();
        this.subCategory = in.readString();
        this.product = in.readString();
        this.returnedSource = in.readString();
        this.returnedUnits = in.readString();
        this.returnedValue = in.readString();
        this.sku = in.readString();
        this.soldUnits = in.readString();
    }
}
