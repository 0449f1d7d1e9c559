/*
 * Maps a reply whose data key is a list of products, each holding a name and a supc.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Products advertised in one ads campaign.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsProductListResponse extends ValueObject implements Serializable {

    /**
     * Null rather than empty when the reply has no data key, so callers must check it before
     * iterating.
     */
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }

    /**
     * Static nested, so Jackson can create each list element without an outer instance; unknown
     * keys on each product are ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Product implements Serializable {
        private String name;
        private String supc;

        public String getName() {
            return name;
        }

        public String getSupc() {
            return supc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSupc(String supc) {
            this.supc = supc;
        }
    }
}
