/*
 * Holds a category list parsed from JSON plus a flag on the seller, both inside a Payload. Each
 * Categories entry is an id and name pair of strings.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCategoryListResponse extends ValueObject implements Serializable {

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
         * Null when missing; order follows the server's array.
         */
        private List<Categories> categories;
        /**
         * Primitive, so an absent key leaves it false. Jackson reads it through setSspSeller, so
         * the key is sspSeller; isSSPSeller is the getter callers use.
         */
        private boolean sspSeller;

        public List<Categories> getCategories() {
            return categories;
        }

        public boolean isSSPSeller() {
            return sspSeller;
        }

        public void setCategories(List<Categories> categories) {
            this.categories = categories;
        }

        public void setSspSeller(boolean sspSeller) {
            this.sspSeller = sspSeller;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Categories implements Serializable {
            /**
             * The id is text, not a number, so compare ids as strings.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
