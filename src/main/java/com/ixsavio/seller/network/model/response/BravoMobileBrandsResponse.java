/*
 * Carries a brand list parsed from JSON, each entry a BrandsSRO that can also travel through an
 * Android Parcel. Jackson fills the list through setBrandList, building entries with the public
 * no-argument constructor and setters. Android rebuilds entries through CREATOR and the Parcel
 * constructor instead.
 */
package com.ixsavio.seller.network.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Brand search result, like BravoMobileSubCategoriesResponse; the reported success is always true.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BravoMobileBrandsResponse extends IGatewayResponse {

    /**
     * Parcelable so a brand can be passed between screens. writeToParcel and the Parcel
     * constructor read and write the same fields in the same order.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BrandsSRO implements Parcelable {

        private Long id;
        private String name;

        /**
         * Needed by Jackson, which creates each entry before calling the setters.
         */
        public BrandsSRO() {
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue records a type marker with the value, so a null id survives the round
            // trip.
            dest.writeValue(this.id);
            dest.writeString(this.name);
        }

        public static final Parcelable.Creator<BrandsSRO> CREATOR = new Parcelable.Creator<BrandsSRO>() {

            @Override
            public BrandsSRO createFromParcel(Parcel source) {
                return new BrandsSRO(source);
            }

            @Override
            public BrandsSRO[] newArray(int size) {
                // Used by Android to size arrays of entries; the slots start as null.
                return new BrandsSRO[size];
            }
        };

        protected BrandsSRO(Parcel in) {
            // readValue gives back null for a null written by writeValue; the cast restores the
            // Long type.
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.name = in.readString();
        }
    }

    private List<BrandsSRO> brandList;

    public List<BrandsSRO> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandsSRO> brandList) {
        this.brandList = brandList;
    }

    /**
     * Always true, whatever brandList holds.
     */
    @Override
    public boolean isSuccessful() {
        return true;
    }
}
