/*
 * Serializable request carrying a list of SDInstantPackageDetails, each pairing a label with a
 * suborder code; the outer class only stores and returns that list.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

public class ValidateDetailsRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is stored by reference and stays null until set; the setter neither copies nor
     * checks it.
     */
    private List<SDInstantPackageDetails> sdInstantPackageDetails;

    public static class SDInstantPackageDetails {
        private String label;
        private String suborderCode;

        public String getLabel() {
            return label;
        }

        public String getSuborderCode() {
            return suborderCode;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSuborderCode(String suborderCode) {
            this.suborderCode = suborderCode;
        }

    }

    public List<SDInstantPackageDetails> getSdInstantPackageDetails() {
        return sdInstantPackageDetails;
    }

    public void setSdInstantPackageDetails(List<SDInstantPackageDetails> sdInstantPackageDetails) {
        this.sdInstantPackageDetails = sdInstantPackageDetails;
    }

}
