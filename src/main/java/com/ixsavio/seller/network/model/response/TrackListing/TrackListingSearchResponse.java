/*
 * Holds the decoded reply of a track-listing search: a Payload carrying the matched Item rows and
 * a server-supplied total, where each Item may carry a nested RejectionReason. Jackson fills the
 * tree through the setters, and the ignoreUnknown annotation on every level lets extra JSON keys
 * be skipped instead of failing the parse. The only logic is in Item.getStatus, which rewrites a
 * raw status of ERROR, in any letter case, to TECHNICAL_ERROR; every other accessor returns the
 * stored field unchanged. All classes implement Serializable, so the whole tree can go through
 * Java serialization.
 */
package com.ixsavio.seller.network.model.response.TrackListing;

import android.text.TextUtils;

import com.ixsavio.seller.network.model.response.ValueObject;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackListingSearchResponse extends ValueObject implements Serializable {
    /**
     * getStatus reads this and TECHNICAL_ERROR each time it runs, so assigning a new value to
     * either one changes what every Item reports from then on.
     */
    public static String ERROR = "ERROR";
    /**
     * Text getStatus returns in place of an ERROR status; code that compares getStatus output must
     * test against this constant, because a stored "ERROR" never comes back out of the getter.
     */
    public static String TECHNICAL_ERROR = "TECHNICAL ERROR";
    /**
     * Null when the JSON has no payload key, so callers must check it before reading items or the
     * total.
     */
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        /**
         * Null if the key is missing; an empty JSON array gives an empty list instead.
         */
        private List<Item> items;
        /**
         * Sent by the server on its own, not derived from items; it stays 0 when the key is
         * absent, and nothing here checks it against items.size().
         */
        private int totalCount;

        public List<Item> getItems() {
            return items;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Item implements Serializable {
            private Long camsCategoryId;
            private Long categoryId;
            private String comment;
            private Long createdModifiedDate;
            private Long errorCount;
            private String imageUrl;
            private String livePdpLink;
            private String name;
            private String pageUrl;
            /**
             * Null unless the reply includes rejection details for this row.
             */
            private RejectionReason rejectionReason;
            private Long rowId;
            private String sku;
            private String status;
            private String supc;
            private String type;
            private Long updated;
            private Long uploadId;

            public Long getCamsCategoryId() {
                return camsCategoryId;
            }

            public Long getCategoryId() {
                return categoryId;
            }

            public String getComment() {
                return comment;
            }

            public Long getCreatedModifiedDate() {
                return createdModifiedDate;
            }

            public Long getErrorCount() {
                return errorCount;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLivePdpLink() {
                return livePdpLink;
            }

            public String getName() {
                return name;
            }

            public String getPageUrl() {
                return pageUrl;
            }

            public RejectionReason getRejectionReason() {
                return rejectionReason;
            }

            public Long getRowId() {
                return rowId;
            }

            public String getSku() {
                return sku;
            }

            /**
             * Rewrites only the whole word ERROR, ignoring case: "error" and "Error" both give
             * "TECHNICAL ERROR", while null, "" and other text such as "ERRORS" come back
             * unchanged. Because Jackson serializes through getters, writing an Item back to JSON
             * emits the rewritten text, whereas setStatus and Java serialization keep the raw
             * value.
             */
            public String getStatus() {

                // The emptiness check lets null and "" pass straight through to the final return;
                // equalsIgnoreCase would also reject them, so the guard only short-circuits.
                if (!TextUtils.isEmpty(status)) {
                    if (ERROR.equalsIgnoreCase(status)) {
                        return TECHNICAL_ERROR;
                    }

                }

                return status;
            }

            public String getSupc() {
                return supc;
            }

            public String getType() {
                return type;
            }

            public Long getUpdated() {
                return updated;
            }

            public Long getUploadId() {
                return uploadId;
            }

            public void setCamsCategoryId(Long camsCategoryId) {
                this.camsCategoryId = camsCategoryId;
            }

            public void setCategoryId(Long categoryId) {
                this.categoryId = categoryId;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCreatedModifiedDate(Long createdModifiedDate) {
                this.createdModifiedDate = createdModifiedDate;
            }

            public void setErrorCount(Long errorCount) {
                this.errorCount = errorCount;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setLivePdpLink(String livePdpLink) {
                this.livePdpLink = livePdpLink;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPageUrl(String pageUrl) {
                this.pageUrl = pageUrl;
            }

            public void setRejectionReason(RejectionReason rejectionReason) {
                this.rejectionReason = rejectionReason;
            }

            public void setRowId(Long rowId) {
                this.rowId = rowId;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            /**
             * Stores the raw value, so a get-then-set round trip turns a stored ERROR into
             * TECHNICAL ERROR.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public void setSupc(String supc) {
                this.supc = supc;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdated(Long updated) {
                this.updated = updated;
            }

            public void setUploadId(Long uploadId) {
                this.uploadId = uploadId;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class RejectionReason implements Serializable {
                private List<String> contentRejectionCommentList;
                private List<String> contentRejectionReasonList;
                private String contentStatus;
                private String errorCode;
                private String errorMessage;
                private List<String> imageRejectionCommentList;
                private List<String> imageRejectionReasonList;
                private String imageStatus;
                /**
                 * Primitive, so a reply without this key reads as false rather than null.
                 */
                private boolean success;
                private List<String> systemRejectionCommentList;

                public List<String> getContentRejectionCommentList() {
                    return contentRejectionCommentList;
                }

                public List<String> getContentRejectionReasonList() {
                    return contentRejectionReasonList;
                }

                public String getContentStatus() {
                    return contentStatus;
                }

                public String getErrorCode() {
                    return errorCode;
                }

                public String getErrorMessage() {
                    return errorMessage;
                }

                public List<String> getImageRejectionCommentList() {
                    return imageRejectionCommentList;
                }

                public List<String> getImageRejectionReasonList() {
                    return imageRejectionReasonList;
                }

                public String getImageStatus() {
                    return imageStatus;
                }

                /**
                 * Unlike the content and image sides, the system side has only a comment list,
                 * with no reason list and no status.
                 */
                public List<String> getSystemRejectionCommentList() {
                    return systemRejectionCommentList;
                }

                public boolean isSuccess() {
                    return success;
                }

                public void setContentRejectionCommentList(List<String> contentRejectionCommentList) {
                    this.contentRejectionCommentList = contentRejectionCommentList;
                }

                public void setContentRejectionReasonList(List<String> contentRejectionReasonList) {
                    this.contentRejectionReasonList = contentRejectionReasonList;
                }

                public void setContentStatus(String contentStatus) {
                    this.contentStatus = contentStatus;
                }

                public void setErrorCode(String errorCode) {
                    this.errorCode = errorCode;
                }

                public void setErrorMessage(String errorMessage) {
                    this.errorMessage = errorMessage;
                }

                public void setImageRejectionCommentList(List<String> imageRejectionCommentList) {
                    this.imageRejectionCommentList = imageRejectionCommentList;
                }

                public void setImageRejectionReasonList(List<String> imageRejectionReasonList) {
                    this.imageRejectionReasonList = imageRejectionReasonList;
                }

                public void setImageStatus(String imageStatus) {
                    this.imageStatus = imageStatus;
                }

                public void setSuccess(boolean success) {
                    this.success = success;
                }

                public void setSystemRejectionCommentList(List<String> systemRejectionCommentList) {
                    this.systemRejectionCommentList = systemRejectionCommentList;
                }
            }
        }
    }
}
