/*
 * Extends ServiceRequest with a set of migration entries and an updatedBy string. Each entry gives
 * a SUPC, a seller code and a fulfillment model. Unknown JSON properties are skipped on read.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.Set;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SellerSUPCMigrationRequest extends ServiceRequest {

    /**
     * SellerSUPCFmMigrationSRO does not override equals or hashCode, so the Set compares entries
     * by identity. Two separate entries holding the same three values are therefore both kept.
     */
    private Set<SellerSUPCFmMigrationSRO> migrationSRO;
    /**
     * A free-form string, stored as given, that is null until set.
     */
    private String                        updatedBy;


    public Set<SellerSUPCFmMigrationSRO> getMigrationSRO() {

        return migrationSRO;
    }


    public String getUpdatedBy() {

        return updatedBy;
    }


    public void setMigrationSRO(Set<SellerSUPCFmMigrationSRO> migrationSRO) {

        this.migrationSRO = migrationSRO;
    }


    public void setUpdatedBy(String updatedBy) {

        this.updatedBy = updatedBy;
    }


    /**
     * Static nested class, so it can be created without an outer request instance. Unlike its
     * container's declaration here, it implements Serializable directly.
     */
    public static class SellerSUPCFmMigrationSRO implements Serializable {

        private String fulfillmentModel;
        private String sellerCode;
        private String supc;


        /**
         * @return the fulfillmentModel
         */
        public String getFulfillmentModel() {

            return fulfillmentModel;
        }


        /**
         * @return the sellerCode
         */
        public String getSellerCode() {

            return sellerCode;
        }


        /**
         * @return the supc
         */
        public String getSupc() {

            return supc;
        }


        /**
         * @param fulfillmentModel
         *            the fulfillmentModel to set
         */
        public void setFulfillmentModel(String fulfillmentModel) {

            this.fulfillmentModel = fulfillmentModel;
        }


        /**
         * @param sellerCode
         *            the sellerCode to set
         */
        public void setSellerCode(String sellerCode) {

            this.sellerCode = sellerCode;
        }


        /**
         * @param supc
         *            the supc to set
         */
        public void setSupc(String supc) {

            this.supc = supc;
        }

    }

}
