/*
 * Shows a dialog telling the seller that an OTP went to a masked mobile number and email, then
 * sends the typed code for verification or asks for a resend. onCreateView reads the "mob_num" and
 * "email_id" arguments before binding views, because the first prompt is built from them. Each
 * network call shows the progress bar and hides it in both callbacks. Verification success calls
 * onVerified(true) and dismisses, while server rejections and network errors go to the listener's
 * showError. The listener is the host activity, assigned in onAttach.
 */
package com.ixsavio.seller.profile.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.ResendOtpApi;
import com.ixsavio.seller.network.api.VerifyOtpApi;
import com.ixsavio.seller.network.model.response.OTPProfileValidateResponse;
import com.ixsavio.seller.network.model.response.OTPResendResponse;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

public class OtpVerificationDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Null-checked before every call, so results and errors are dropped while it is unset, and the
     * verify and cancel paths then also skip dismiss.
     */
    private OtpDialogListener listener;
    private String mobileNumber;
    private String emailId;

    private AppFontEditText otpInput;
    private ProgressBar progressBar;
    private AppFontButton submitButton, cancelButton;
    private AppFontTextView errorText, otpVerifyText, resendTextView;



    /**
     * Empty defaults make both masks return "***" when no arguments are given; a missing key in a
     * supplied bundle gives null, which TextUtils.isEmpty also maps to "***".
     */
    public OtpVerificationDialog() {
        mobileNumber = "";
        emailId = "";
    }



    /**
     * A listener set here before the dialog attaches is replaced in onAttach.
     */
    public void setListener(OtpDialogListener listener) {
        this.listener = listener;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_bank_detail_dailog_fragment, container, false);
        // Removes the title bar; this runs before the returned view becomes the dialog's content,
        // as requestFeature requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Must run before bindViews, which builds the sent message from the fields read here.
        readArguments();

        bindViews(v);
        return v;
    }


    /**
     * Asks the server to send the OTP again. On success the prompt switches to the re-sent
     * wording; otherwise the payload message, if any, is shown as a toast rather than through the
     * listener.
     */
    private void resendOtp() {
        showProgress();
        ResendOtpApi.ResendOtpApiBuilder builder = new ResendOtpApi.ResendOtpApiBuilder();
        builder.tag(this);
        builder.listener(new ResponseCallback<OTPResendResponse>() {
            @Override
            public void onResponse(OTPResendResponse response) {
                hideProgress();

                if (response.isSuccessful() && response.getPayload().getStatus()) {
                    otpVerifyText.setText(buildResendMessage());
                } else {
                    if (response.getPayload().getMessage() != null) {
                        Toast.makeText(getActivity(), response.getPayload().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();

                // getString throws when the fragment is no longer attached, so the try covers a
                // callback that arrives after the dialog has gone.
                try {
                    if (error instanceof NoConnectionError) {

                        if (listener != null) {
                            listener.showError(getString(R.string.no_network));
                        }

                    } else {

                        if (listener != null) {
                            listener.showError(getString(R.string.oops));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.build().execute();
    }

    /**
     * Reports success and closes the dialog; with no listener the dialog stays open.
     */
    private void onOtpVerified() {
        if (listener != null) {
            listener.onVerified(true);
            dismiss();

        }
    }

    /**
     * Sends the typed OTP, read when the call is built. A payload status of true ends in
     * onOtpVerified, and a false status with a message goes to showError. An unsuccessful
     * response, or a rejection without a message, only hides the progress bar.
     */
    private void validateOtp() {
        showProgress();
        VerifyOtpApi.VerifyOtpApiBuilder builder = new VerifyOtpApi.VerifyOtpApiBuilder();
        builder.tag(this);
        builder.otp(otpInput.getText().toString());
        builder.listener(new ResponseCallback<OTPProfileValidateResponse>() {
            @Override
            public void onResponse(OTPProfileValidateResponse response) {
                hideProgress();
                try {

                    if (response.isSuccessful()) {
                        if (response.getPayload().isStatus()) {
                            onOtpVerified();
                        } else {
                            if (response.getPayload().getMessage() != null) {

                                if (listener != null) {
                                    listener.showError(response.getPayload().getMessage());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();

                try {

                    if (error instanceof NoConnectionError) {

                        if (listener != null) {
                            listener.showError(getString(R.string.no_network));
                        }

                    } else {

                        if (listener != null) {
                            listener.showError(getString(R.string.oops));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        builder.build().execute();
    }


    /**
     * Leaves the empty defaults in place when the fragment has no arguments.
     */
    private void readArguments() {

        Bundle args = getArguments();
        if (args != null) {
            mobileNumber = args.getString("mob_num");
            emailId = args.getString("email_id");
        }
    }

    private String maskEmail(String email) {

        if (!TextUtils.isEmpty(email)) {
            int len = email.indexOf('@');
            String[] split = email.split("@");
            String visiblePrefix = email.substring(0, 3);
            StringBuilder mask = new StringBuilder();
            for (int i = 3; i < len; i++) {
                mask.append("*");
            }
            return visiblePrefix + mask + "@" + split[1];
        } else {
            return "***";
        }
    }

    /**
     * Keeps the first three digits and replaces each remaining one with a star, so "1234567890"
     * becomes "123*******" (3 shown, 7 masked).
     */
    private String maskMobile(String mobileNumber) {

        if (!TextUtils.isEmpty(mobileNumber)) {
            String visiblePrefix = mobileNumber.substring(0, 3);
            StringBuilder mask = new StringBuilder();
            for (int i = 3; i < mobileNumber.length(); i++) {
                mask.append("*");
            }
            return visiblePrefix + mask;
        } else {
            return "***";
        }
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void bindViews(View v) {
        submitButton = (AppFontButton) v.findViewById(R.id.submit);
        cancelButton = (AppFontButton) v.findViewById(R.id.cancel);
        otpInput = (AppFontEditText) v.findViewById(R.id.otp_verification);
        otpVerifyText = (AppFontTextView) v.findViewById(R.id.bank_otp_verify_text);
        resendTextView = (AppFontTextView) v.findViewById(R.id.resend_otp_tv);
        errorText = (AppFontTextView) v.findViewById(R.id.otp_error);

        otpVerifyText.setText(buildSentMessage());
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        resendTextView.setOnClickListener(this);

        progressBar = (ProgressBar) v.findViewById(R.id.materialLoader);
    }

    private void showProgress() {

        // isShown avoids setting visibility again while the bar is already displayed.
        if (progressBar != null && !progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same text as the initial prompt but with "re-sent"; used after a successful resend.
     */
    String buildResendMessage() {
        String message = "OTP re-sent to your mobile starting with " + maskMobile(mobileNumber) + " and on email starting with " + maskEmail(emailId);
        return message;
    }

    /**
     * Initial prompt, set once in bindViews.
     */
    String buildSentMessage() {
        String message = "OTP sent to your mobile starting with " + maskMobile(mobileNumber) + " and on email starting with " + maskEmail(emailId);
        return message;
    }

    @Override
    public void onAttach(Activity activity) {
        // Assigned before super.onAttach. The host must be a ManageSettingsActivity for this cast,
        // and any listener from setListener is replaced.
        listener = (ManageSettingsActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.submit:
                // Six or more characters start verification and hide the error text; five or fewer
                // show the error text and send nothing.
                if (otpInput.getText().length() >= 6) {
                    validateOtp();
                    errorText.setVisibility(View.GONE);
                } else {
                    errorText.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.resend_otp_tv:
                resendOtp();
                break;

            case R.id.cancel:
                if (listener != null) {
                    // Passes whatever was typed, possibly an empty string.
                    listener.onCancelled(otpInput.getText().toString());
                    dismiss();
                }

                break;
        }
    }
}
