/*
 * Callbacks the OTP dialog uses to report verification, errors and cancellation.
 */
package com.ixsavio.seller.profile.activity;

public interface OtpDialogListener {
    void onVerified(boolean status);

    void showError(String message);
    void onCancelled(String enteredOtp);

}
