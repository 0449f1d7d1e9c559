package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Filter for recommendation lists; the recommendation requests turn it into their "filter" term.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendationFilterResponse extends IGatewayResponse implements Serializable {

    @Override
    public boolean isSuccessful() {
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
