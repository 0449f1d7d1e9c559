package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * Serializable but with no serialVersionUID, so the runtime derives one from the class shape and
 * any change to the class breaks reading older serialised forms.
 */
public class ClickToConnectRequest implements Serializable{

    private String  categoryName;
    private String  mobileNumber;
    private String  problemAreaName;
    private String  subCategoryName;
    /**
     * The getter is isVAMSeller and the setter is setVAMSeller, so bean-based mapping sees the
     * property as VAMSeller, not isVAMSeller.
     */
    private boolean isVAMSeller;

    /**
     * @return the categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * @return the mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * @return the problemAreaName
     */
    public String getProblemAreaName() {
        return problemAreaName;
    }

    /**
     * @return the subCategoryName
     */
    public String getSubCategoryName() {
        return subCategoryName;
    }

    /**
     * @return the isVAMSeller
     */
    public boolean isVAMSeller() {
        return isVAMSeller;
    }

    /**
     * @param categoryName
     *            the categoryName to set
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * @param mobileNumber
     *            the mobileNumber to set
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * @param problemAreaName
     *            the problemAreaName to set
     */
    public void setProblemAreaName(String problemAreaName) {
        this.problemAreaName = problemAreaName;
    }

    /**
     * @param subCategoryName
     *            the subCategoryName to set
     */
    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    /**
     * @param isVAMSeller
     *            the isVAMSeller to set
     */
    public void setVAMSeller(boolean isVAMSeller) {
        this.isVAMSeller = isVAMSeller;
    }
}
