/*
 * Models the list of brand subcategories returned by the service. Each BrandsSubCategoriesSRO
 * implements Parcelable so it can travel in Android Intents and Bundles, and
 * BravoBrandAuthFailuresResponse reuses it for per-failure subcategory details. isSuccessful
 * always returns true, so an empty or null list is how the reply shows that nothing was found.
 */
package com.ixsavio.seller.network.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BravoMobileSubCategoriesResponse extends IGatewayResponse {

    /**
     * Parcel order is fixed: writeToParcel writes id, name, parentCategoryName and isVisible, and
     * the Parcel constructor must read them back in that same order.
     */
    public static class BrandsSubCategoriesSRO implements Parcelable {

        private Long id;
        private String name;
        private String parentCategoryName;
        /**
         * Its accessors are named getVisible and setVisible, so the bean property is visible
         * rather than isVisible.
         */
        private Boolean isVisible;

        public BrandsSubCategoriesSRO() {
        }

        /**
         * @return the id
         */
        public Long getId() {
            return id;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @return the parentCategoryName
         */
        public String getParentCategoryName() {
            return parentCategoryName;
        }

        /**
         * @return the isVisible
         */
        public Boolean getVisible() {
            return isVisible;
        }

        /**
         * @param id
         *            the id to set
         */
        public void setId(Long id) {
            this.id = id;
        }

        /**
         * @param name
         *            the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @param parentCategoryName
         *            the parentCategoryName to set
         */
        public void setParentCategoryName(String parentCategoryName) {
            this.parentCategoryName = parentCategoryName;
        }

        /**
         * @param isVisible
         *            the isVisible to set
         */
        public void setVisible(Boolean isVisible) {
            this.isVisible = isVisible;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue is used for the boxed Long and Boolean because they may be null;
            // writeString also accepts null.
            dest.writeValue(this.id);
            dest.writeString(this.name);
            dest.writeString(this.parentCategoryName);
            dest.writeValue(this.isVisible);
        }

        /**
         * Android finds this factory through the static field named CREATOR, so the name and the
         * static modifier must stay as they are.
         */
        public static final Parcelable.Creator<BrandsSubCategoriesSRO> CREATOR = new Parcelable.Creator<BrandsSubCategoriesSRO>() {

            @Override
            public BrandsSubCategoriesSRO createFromParcel(Parcel source) {
                return new BrandsSubCategoriesSRO(source);
            }

            @Override
            public BrandsSubCategoriesSRO[] newArray(int size) {
                return new BrandsSubCategoriesSRO[size];
            }
        };

        /**
         * Reads the fields in the order writeToParcel wrote them; swapping any two steps would
         * assign values to the wrong fields.
         */
        protected BrandsSubCategoriesSRO(Parcel in) {
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.name = in.readString();
            this.parentCategoryName = in.readString();
            this.isVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }
    }

    /**
     * Null when the reply omits the list.
     */
    private List<BrandsSubCategoriesSRO> subCategories;

    /**
     * @return the subCategories
     */
    public List<BrandsSubCategoriesSRO> getSubCategories() {
        return subCategories;
    }

    /**
     * @param subCategories
     *            the subCategories to set
     */
    public void setSubCategories(List<BrandsSubCategoriesSRO> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * Always true, so callers must check subCategories to tell whether anything came back.
     */
    @Override
    public boolean isSuccessful() {
        return true;
    }

}
