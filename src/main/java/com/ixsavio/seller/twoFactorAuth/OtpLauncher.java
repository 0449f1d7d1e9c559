/*
 * Decides from a server response whether two-factor verification is needed and, if it is, opens
 * OTPVerificationActivity for a result. Error codes "201" and "406" both mean an OTP is required,
 * and "406" also forwards the server's error message so the OTP screen opens with it displayed.
 * Any other code shows the error message as a toast instead.
 */
package com.ixsavio.seller.twoFactorAuth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.ui.util.TextHelper;

import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.model.response.ValueObject;
import com.ixsavio.seller.util.Logger;

public class OtpLauncher {

    /**
     * This function checks the response value and if requires OTP launches the
     * OTP page
     */
    public static void launchOtpActivity(BaseActivity activity, Context context, ValueObject response,
            String title) {
        if ("201".equalsIgnoreCase(response.getErrorCode())
                || "406".equalsIgnoreCase(response.getErrorCode())) {
            // A null activity skips the launch and shows no toast.
            if (activity != null) {
                Intent intent = new Intent(context, OTPVerificationActivity.class);
                intent.putExtra("key_title", title);
                if ("406".equalsIgnoreCase(response.getErrorCode())
                        && !TextUtils.isEmpty(response.getErrorMessage())) {
                    intent.putExtra("error_message", response.getErrorMessage());
                }
                // Request code 1113 is the one the caller's onActivityResult must check for the
                // OTP outcome.
                activity.startActivityForResult(intent, 1113);
            }
        } else {
            TextHelper.showShortToast(context,
                    response.getErrorMessage());
        }
    }

    /**
     * This function checks the response value and if requires OTP starts the
     * OTP page for a result from the fragment
     */
    public static void launchOtpActivityFromFragment(BaseFragment fragment, Context context,
            ValueObject response, String title) {
        if ("201".equalsIgnoreCase(response
                .getErrorCode()) || "406".equalsIgnoreCase(response.getErrorCode())) {
            // The fragment must still be attached; a detached fragment silently skips the launch,
            // and an IllegalStateException from its lifecycle state is logged rather than thrown.
            if (fragment != null && fragment.isAdded()) {
                Intent intent = new Intent(context, OTPVerificationActivity.class);
                intent.putExtra("key_title", title);
                if ("406".equalsIgnoreCase(response.getErrorCode())
                        && !TextUtils.isEmpty(response.getErrorMessage())) {
                    intent.putExtra("error_message", response.getErrorMessage());
                }
                try {
                    fragment.startActivityForResult(intent,
                            1113);
                } catch (IllegalStateException exception) {
                    Logger.error("cannot launch activity due to fragment lifecycle state. So not starting OTP Activity",
                            exception);
                }
            }
        } else {
            TextHelper.showShortToast(context,
                    response.getErrorMessage());
        }
    }

    /**
     * This function checks if the 2FA is required
     */
    public static boolean requiresOtp(ValueObject response) {
        // Applies the same test the launch methods use, with no side effects; comparing from the
        // literals means a null error code returns false instead of throwing.
        return ("201".equalsIgnoreCase(response
                .getErrorCode()))
                || ("406".equalsIgnoreCase(response
                        .getErrorCode()));
    }

}
