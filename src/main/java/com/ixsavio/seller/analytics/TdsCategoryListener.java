package com.ixsavio.seller.analytics;

/**
 * Receives the three category ids and names once the full Payments > Policies > TDS path has been found.
 */
public interface TdsCategoryListener {
    void onTdsCategoriesFound(String paymentCatagoryId,String policyCategoryId,String tdsCategoryId,String paymentsName,String policyName,String tdsName);
}
