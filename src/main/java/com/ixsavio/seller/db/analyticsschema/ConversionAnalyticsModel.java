/*
 * Holds one SKU's conversion statistics for a seller as a Sugar ORM row, and can also be passed
 * between Android components as a Parcelable. Rows are filled either field by field or straight
 * from a ConversionAnalyticsResponse payload. getBuyBoxPercentage derives a display string from
 * the stored visit counts. The static CREATOR is marked @Ignore so that Sugar does not treat it as
 * a column. Parcel writing and reading must use the same field order.
 */
package com.ixsavio.seller.db.analyticsschema;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.ixsavio.seller.network.model.response.analytics.ConversionAnalyticsResponse;

import java.util.Locale;

public class ConversionAnalyticsModel extends SugarRecord implements Parcelable {

    public String brand;
    public String category;
    public Long conversionPer;
    public String fm;
    public String pog;
    public Long sellerOrders;
    public Long sellerVisits;
    public String sku;
    public Long totalVisits;
    public String sellerCode;
    public String subCategory;


    //=============================================================================================
    // Constructor
    //=============================================================================================
    public ConversionAnalyticsModel() {
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Returns the seller's visits as a percentage of total visits, with two decimals. For example,
     * sellerVisits 3 and totalVisits 8 give 300 / 8 = 37.5, shown as "37.50". If either count is
     * null or the total is zero, it returns "N/A", which avoids dividing by zero.
     */
    public String getBuyBoxPercentage() {
        if (sellerVisits == null || totalVisits == null || totalVisits == 0) {
            return "N/A";
        }
        // Casting to double before the division prevents integer division, which would turn 37.5
        // into 37. The default Locale sets the decimal mark, so some locales give "37,50".
        return String.format(Locale.getDefault(), "%.2f", (((double) sellerVisits) * 100) / totalVisits);
    }

    public String getCategory() {
        return category;
    }

    public Long getConversionPer() {
        return conversionPer;
    }

    public String getFm() {
        return fm;
    }

    public String getPog() {
        return pog;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public Long getSellerOrders() {
        return sellerOrders;
    }

    public Long getSellerVisits() {
        return sellerVisits;
    }

    public String getSku() {
        return sku;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public Long getTotalVisits() {
        return totalVisits;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setConversionPer(Long conversionPer) {
        this.conversionPer = conversionPer;
    }

    public void setFm(String fm) {
        this.fm = fm;
    }

    public void setPog(String pog) {
        this.pog = pog;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSellerOrders(Long sellerOrders) {
        this.sellerOrders = sellerOrders;
    }

    public void setSellerVisits(Long sellerVisits) {
        this.sellerVisits = sellerVisits;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setTotalVisits(Long totalVisits) {
        this.totalVisits = totalVisits;
    }

    public ConversionAnalyticsModel(String sellerCode, String brand, String category, String subCategory, Long conversionPer, String fm, String pog, Long sellerOrders, Long sellerVisits, String sku, Long totalVisits) {
        this.sellerCode = sellerCode;
        this.brand = brand;
        this.category = category;
        this.subCategory = subCategory;
        this.conversionPer = conversionPer;
        this.fm = fm;
        this.pog = pog;
        this.sellerOrders = sellerOrders;
        this.sellerVisits = sellerVisits;
        this.sku = sku;
        this.totalVisits = totalVisits;
    }

    /**
     * Copies every payload field as it is and attaches the seller code. A null payload throws a
     * NullPointerException.
     */
    public ConversionAnalyticsModel(String sellerCode, ConversionAnalyticsResponse.Payload payLoad) {
        this.sellerCode = sellerCode;

        this.brand = payLoad.getBrand();
        this.category = payLoad.getCategory();
        this.subCategory = payLoad.getSubCategory();
        this.conversionPer = payLoad.getConversionPer();
        this.fm = payLoad.getFm();
        this.pog = payLoad.getPog();
        this.sellerOrders = payLoad.getSellerOrders();
        this.sellerVisits = payLoad.getSellerVisits();
        this.sku = payLoad.getSku();
        this.totalVisits = payLoad.getTotalVisits();
    }

    //=============================================================================================
    // Parcelable
    //=============================================================================================
    @Ignore
    public static final Creator<ConversionAnalyticsModel> CREATOR = new Creator<ConversionAnalyticsModel>() {
        @Override
        public ConversionAnalyticsModel createFromParcel(Parcel in) {
            // Rebuilds an instance through the protected Parcel constructor, which reads fields in
            // the order writeToParcel wrote them.
            return new ConversionAnalyticsModel(in);
        }

        @Override
        public ConversionAnalyticsModel[] newArray(int size) {
            return new ConversionAnalyticsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine fields in a fixed order. The Parcel constructor reads them back in exactly
        // this order, so a field added in one place must be added at the same position in the
        // other. Long fields go through writeValue, which also writes a type tag, so null values
        // survive the round trip.
        dest.writeString(this.brand);
        dest.writeString(this.category);
        dest.writeValue(this.conversionPer);
        dest.writeString(this.fm);
        dest.writeString(this.pog);
        dest.writeValue(this.sellerOrders);
        dest.writeValue(this.sellerVisits);
        dest.writeString(this.sku);
        dest.writeValue(this.totalVisits);
    }


    /**
     * Reads values in the same sequence writeToParcel wrote them. Reading out of order would put
     * values into the wrong fields or fail on a type mismatch.
     */
    protected ConversionAnalyticsModel(Parcel in) {
        this.brand = in.readString();
        this.category = in.readString();
        // readValue returns the boxed Long, or null if null was written, and the cast restores the
        // field type.
        this.conversionPer = (Long) in.readValue(Long.class.getClassLoader());
        this.fm = in.readString();
        this.pog = in.readString();
        this.sellerOrders = (Long) in.readValue(Long.class.getClassLoader());
        this.sellerVisits = (Long) in.readValue(Long.class.getClassLoader());
        this.sku = in.readString();
        this.totalVisits = (Long) in.readValue(Long.class.getClassLoader());
    }
}
