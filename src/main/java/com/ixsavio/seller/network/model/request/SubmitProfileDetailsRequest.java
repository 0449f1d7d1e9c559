/*
 * Both final fields are set to the fixed literals "mobile" and "bank", so every instance carries
 * identical values.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class SubmitProfileDetailsRequest implements Serializable {

    final String mMobileNumber;

    final String mAccountDetails;

    public SubmitProfileDetailsRequest() {
        mMobileNumber = "mobile";
        mAccountDetails = "bank";
    }

}
