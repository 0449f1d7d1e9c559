/*
 * Stores, per seller, a job id and job type as a Sugar ORM row.
 */
package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;

public class UserAnalyticsJob extends SugarRecord {
    public Integer jobId;
    public String sellerCode;
    public String jobType;

    /**
     * Takes the seller code first, even though jobId is the first field.
     */
    public UserAnalyticsJob(String sellerCode, int jobId, String jobType) {
        this.jobId = jobId;
        this.sellerCode = sellerCode;
        this.jobType = jobType;
    }

    /**
     * Unboxes jobId, so it throws NullPointerException on a row saved without a job id.
     */
    public int getJobId() {
        return jobId;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    /**
     * Sugar ORM needs a no-argument constructor to build records it loads from the table.
     */
    public UserAnalyticsJob() {
    }
}
