/*
 * Asks for one page of manifested orders. The page is set by pageSize plus a ManifestStart that
 * holds three separate Integer start values. The results can be narrowed by manifestId and
 * manifestType, by a search field type and value, and by a ManifestFilter with a date range,
 * fulfillment modes, handover states and an upload flag. Every part is a plain bean filled through
 * setters.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetManifestedOrdersRequest implements Serializable{
    private ManifestFilter manifestFilter;
    private String manifestId;
    private ManifestStart manifestStart;
    private String manifestType;
    /**
     * Integer, so an unset page size is null rather than 0.
     */
    private Integer pageSize;
    private String searchFieldType;
    private String searchFieldValue;
    /**
     * Search fields have getters and setters, so getter-based serialization includes them.
     */
    private boolean showResults;
    public ManifestFilter getManifestFilter() {
        return manifestFilter;
    }
    public String getManifestId() {
        return manifestId;
    }
    public ManifestStart getManifestStart() {
        return manifestStart;
    }
    public String getManifestType() {
        return manifestType;
    }
    public Integer getPageSize() {
        return pageSize;
    }
    public String getSearchFieldType() {
        return searchFieldType;
    }
    public String getSearchFieldValue() {
        return searchFieldValue;
    }
    public boolean isShowResults() {
        return showResults;
    }
    public void setManifestFilter(ManifestFilter manifestFilter) {
        this.manifestFilter = manifestFilter;
    }
    public void setManifestId(String manifestId) {
        this.manifestId = manifestId;
    }
    public void setManifestStart(ManifestStart manifestStart) {
        this.manifestStart = manifestStart;
    }
    public void setManifestType(String manifestType) {
        this.manifestType = manifestType;
    }
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
    /**
     * The parameter name differs from the field, but it still writes searchFieldType.
     */
    public void setSearchFieldType(String searchField) {
        this.searchFieldType = searchField;
    }
    public void setSearchFieldValue(String searchFieldValue) {
        this.searchFieldValue = searchFieldValue;
    }
    public void setShowResults(boolean showResults) {
        this.showResults = showResults;
    }
    
   /**
    * Holds the date range, fulfillment modes, handover states and upload flag; the dates are kept
    * as strings, and no format is checked here.
    */
   public static class ManifestFilter {
        public String getEndDate() {
            return endDate;
        }
        public List<String> getFulfillmentModes() {
            return fulfillmentModes;
        }
        public List<String> getHandoverStates() {
            return handoverStates;
        }
        public String getStartDate() {
            return startDate;
        }
        /**
         * The accessors use the name uploadManifestRequired while the field is
         * manifestUploadRequired, so Jackson's default accessor-based binding reads and writes the
         * key "uploadManifestRequired".
         */
        public boolean isUploadManifestRequired() {
            return manifestUploadRequired;
        }
        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
        public void setFulfillmentModes(List<String> fulfillmentModes) {
            this.fulfillmentModes = fulfillmentModes;
        }
        public void setHandoverStates(List<String> handoverStates) {
            this.handoverStates = handoverStates;
        }
        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
        public void setUploadManifestRequired(boolean manifestUploadRequired) {
            this.manifestUploadRequired = manifestUploadRequired;
        }
        private String endDate;
        private List<String> fulfillmentModes;
        private List<String> handoverStates;
        private boolean manifestUploadRequired;
        private String startDate;
    }
    
   /**
    * Three Integer start values, each null until set, so a start of zero can be told apart from
    * one that was never given.
    */
   public static class ManifestStart {
        public Integer getOcplus() {
            return ocplus;
        }
        public Integer getOneship() {
            return oneship;
        }
        public Integer getShipping() {
            return shipping;
        }
        public void setOcplus(Integer ocplus) {
            this.ocplus = ocplus;
        }
        public void setOneship(Integer oneship) {
            this.oneship = oneship;
        }
        public void setShipping(Integer shipping) {
            this.shipping = shipping;
        }
        private Integer ocplus;
        private Integer oneship;
        private Integer shipping;
    }
}
