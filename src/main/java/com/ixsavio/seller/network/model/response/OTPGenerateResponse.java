package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer to sending an OTP for a profile change; the verify step follows in OtpVerificationDialog.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTPGenerateResponse extends ValueObject implements Serializable {
}
