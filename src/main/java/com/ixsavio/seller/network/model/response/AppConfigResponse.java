/*
 * Models the app-configuration reply. It wraps one Payload that carries support contact text,
 * limits for the QMS attachment, subject and body fields, and a set of boolean switches for panels
 * and features. Every Payload field is a primitive or a String, so any key the server omits reads
 * as false, 0, 0.0f or null. Because of that, a missing switch turns its panel off and a missing
 * limit reads as zero. Unknown JSON keys are ignored on both the outer class and Payload, so new
 * server settings do not break parsing.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfigResponse extends ValueObject implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of the outer class stable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Exposed through getPayload only. It is null when the reply carries no payload, and callers
     * reading any switch must check for that first.
     */
    private Payload payload;

    /**
     * Each boolean getter is named isX, which Jackson maps to the JSON property x; for example,
     * isRatingActive binds to ratingActive.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload {
        /**
         * Plain text for display, or null when absent.
         */
        private String appContactSupport;
        private String appContactTime;
        /**
         * Integer limits used by the query (QMS) form; each is 0 when the key is missing, so
         * treating 0 as "no limit" or as "nothing allowed" is up to the caller.
         */
        private int qmsAttachmentFileCountLimit;
        /**
         * A float, so the server may send a fractional size; the unit is not defined in this
         * class.
         */
        private float qmsAttachmentFileSize;
        private int qmsBodyCharLimit;
        private int qmsSubjectCharLimit;
        /**
         * Tooltip text for the attachment control, or null when absent.
         */
        private String qmsAttachmentToolTip;
        /**
         * Panel and feature switches. A missing key leaves each one false, so the related feature
         * stays off unless the server explicitly sends true.
         */
        private boolean ratingActive;
        private boolean announcementActive;
        private boolean queryPanelActive;
        private boolean rateMyAppActive;
        private boolean dashboardActive;
        private boolean catalogPanelActive;
        private boolean ordersPanelActive;
        private boolean promotionPanelActive;
        private boolean returnsPanelActive;
		private boolean paymentsPanelActive;
        /**
         * Further feature switches with the same default-false rule as the panel flags above.
         */
        private boolean sepEnabled;
        private boolean barcodeScannerEnabled;
        private boolean sdPlusSnapshotEnabled;
        private boolean mrpMspEditEnabled;

        public String getAppContactSupport() {
            return appContactSupport;
        }

        public String getAppContactTime() {
            return appContactTime;
        }

        public int getQmsAttachmentFileCountLimit() {
            return qmsAttachmentFileCountLimit;
        }

        public float getQmsAttachmentFileSize() {
            return qmsAttachmentFileSize;
        }

        public String getQmsAttachmentToolTip() {
            return qmsAttachmentToolTip;
        }

        public int getQmsBodyCharLimit() {
            return qmsBodyCharLimit;
        }

        public int getQmsSubjectCharLimit() {
            return qmsSubjectCharLimit;
        }

        public boolean isAnnouncementActive() {
            return announcementActive;
        }

        public boolean isCatalogPanelActive() {
            return catalogPanelActive;
        }
        
        public boolean isReturnsPanelActive() {
        	return returnsPanelActive;
        }

        public boolean isDashboardActive() {
            return dashboardActive;
        }

        public boolean isOrdersPanelActive() {
            return ordersPanelActive;
        }

        public boolean isQueryPanelActive() {
            return queryPanelActive;
        }

        public boolean isPromotionPanelActive() {
            return promotionPanelActive;
        }

        public boolean isPaymentsPanelActive() {
            return paymentsPanelActive;
        }

        public boolean isRateMyAppActive() {
            return rateMyAppActive;
        }

        public boolean isRatingActive() {
            return ratingActive;
        }

        public void setCatalogPanelActive(boolean catalogPanelActive) {
            this.catalogPanelActive = catalogPanelActive;
        }

        public boolean isSdPlusSnapshotEnabled() {
            return sdPlusSnapshotEnabled;
        }

        public boolean isMrpMspEditEnabled() {
            return mrpMspEditEnabled;
        }

        public boolean isSepEnabled() {
            return sepEnabled;
        }

        public boolean isBarcodeScannerEnabled() {
            return barcodeScannerEnabled;
        }

        public void setAnnouncementActive(boolean announcementActive) {
            this.announcementActive = announcementActive;
        }

        public void setBarcodeScannerEnabled(boolean barcodeScannerEnabled) {
            this.barcodeScannerEnabled = barcodeScannerEnabled;
        }

        public void setMrpMspEditEnabled(boolean mrpMspEditEnabled) {
            this.mrpMspEditEnabled = mrpMspEditEnabled;
        }

        public void setSdPlusSnapshotEnabled(boolean sdPlusSnapshotEnabled) {
            this.sdPlusSnapshotEnabled = sdPlusSnapshotEnabled;
        }

        public void setAppContactSupport(String appContactSupport) {
            this.appContactSupport = appContactSupport;
        }

        public void setAppContactTime(String appContactTime) {
            this.appContactTime = appContactTime;
        }

        public void setPaymentsPanelActive(boolean paymentsPanelActive) {
            this.paymentsPanelActive = paymentsPanelActive;
        }

        public void setPromotionPanelActive(boolean promotionPanelActive) {
            this.promotionPanelActive = promotionPanelActive;
        }

        public void setQmsAttachmentFileCountLimit(int qmsAttachmentFileCountLimit) {
            this.qmsAttachmentFileCountLimit = qmsAttachmentFileCountLimit;
        }

        public void setQmsAttachmentFileSize(float qmsAttachmentFileSize) {
            this.qmsAttachmentFileSize = qmsAttachmentFileSize;
        }

        public void setQmsAttachmentToolTip(String qmsAttachmentToolTip) {
            this.qmsAttachmentToolTip = qmsAttachmentToolTip;
        }

        public void setQmsBodyCharLimit(int qmsBodyCharLimit) {
            this.qmsBodyCharLimit = qmsBodyCharLimit;
        }

        public void setQmsSubjectCharLimit(int qmsSubjectCharLimit) {
            this.qmsSubjectCharLimit = qmsSubjectCharLimit;
        }

        public void setQueryPanelActive(boolean queryPanelActive) {
            this.queryPanelActive = queryPanelActive;
        }

        public void setRateMyAppActive(boolean rateMyAppActive) {
            this.rateMyAppActive = rateMyAppActive;
        }

        public void setRatingActive(boolean ratingActive) {
            this.ratingActive = ratingActive;
        }
        
        public void setReturnsPanelActive(boolean returnsPanelActive) {
        	this.returnsPanelActive = returnsPanelActive;
        }
        
        public void setDashboardActive(boolean dashboardActive) {
            this.dashboardActive = dashboardActive;
        }

        public void setOrdersPanelActive(boolean ordersPanelActive) {
            this.ordersPanelActive = ordersPanelActive;
        }

        public void setSepEnabled(boolean sepEnabled) {
            this.sepEnabled = sepEnabled;
        }

		
    }

    /**
     * Returns the shared Payload instance itself, so any setter called on it changes the value
     * every later reader sees.
     */
    public Payload getPayload() {
        return payload;
    }
    
}
