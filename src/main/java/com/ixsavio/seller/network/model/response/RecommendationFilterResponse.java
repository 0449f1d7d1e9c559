/*
 * Carries the filter options offered for recommendation lists, reusing the catalog search's
 * MetadataSRO as its payload. It also defines RecommendationFilter, the selection sent back.
 * Success is read from the gateway base class's flag.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Filter options for recommendation lists (brands, categories and their subcategories), from
 * RecommendationFilterApi; the chosen ones go back as a RecommendationFilter, which the
 * recommendation requests turn into their "filter" term.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendationFilterResponse extends IGatewayResponse implements Serializable {

    /**
     * Typed through SearchProductCatalogResponse's nested MetadataSRO, so any change to that facet
     * shape changes this reply too.
     */
    private SearchProductCatalogResponse.Payload.MetadataSRO payload;

    public SearchProductCatalogResponse.Payload.MetadataSRO getPayload() {
        return payload;
    }

    public void setPayload(SearchProductCatalogResponse.Payload.MetadataSRO payload) {
        this.payload = payload;
    }

    @Override
    public boolean isSuccessful() {
        // Returns the inherited successful field as is; nothing in the payload is consulted.
        return successful;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RecommendationFilter implements Serializable {
        private List<Integer> brandsIdList;
        private boolean needBrandLicense;
        private List<Integer> subcategoriesIdList;

        public List<Integer> getBrandsIdList() {
            return brandsIdList;
        }

        public boolean isNeedBrandLicense() {
            return needBrandLicense;
        }

        public List<Integer> getSubcategoriesIdList() {
            return subcategoriesIdList;
        }

        public void setBrandsIdList(List<Integer> brandsIdList) {
            this.brandsIdList = brandsIdList;
        }

        public void setNeedBrandLicense(boolean needBrandLicense) {
            this.needBrandLicense = needBrandLicense;
        }

        public void setSubcategoriesIdList(List<Integer> subcategoriesIdList) {
            this.subcategoriesIdList = subcategoriesIdList;
        }
    }
}
