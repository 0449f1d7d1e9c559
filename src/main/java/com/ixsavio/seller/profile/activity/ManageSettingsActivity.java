/*
 * Loads the seller's profile into three read-only texts and three editable bank fields, then runs
 * a two-step bank update. The button asks the backend for an OTP to the stored email and mobile,
 * the OtpVerificationDialog shown on success reports back through the OtpDialogListener methods,
 * and a true onVerified posts the edited fields and reloads the profile. email and mobile are
 * shared by these steps and are set only by a successful profile load, so the OTP request and the
 * update use whatever the last load returned. Every request shows the progress bar and every
 * callback path hides it.
 */
package com.ixsavio.seller.profile.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.ManageProfileApi;
import com.ixsavio.seller.network.api.OtpGenerateApi;
import com.ixsavio.seller.network.api.UpdateBankDetails;
import com.ixsavio.seller.network.model.response.GetManageProfileResponse;
import com.ixsavio.seller.network.model.response.OTPGenerateResponse;
import com.ixsavio.seller.network.model.response.UpdateSellerBasicDetailsResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

/**
 * The seller's profile and bank details. A bank change is sent only after the OTP mailed and texted
 * to the seller is verified in OtpVerificationDialog.
 */
public class ManageSettingsActivity extends BaseActivity implements OtpDialogListener, View.OnClickListener {

    private AppFontTextView companyNameText, emailText, mobileText;
    private AppFontEditText beneficiaryEdit, accountEdit, ifscEdit;
    /**
     * Kept from the last successful profile load. The OTP request, the dialog arguments and the
     * bank update all read it, and it stays null until a load succeeds.
     */
    private String email;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_settings);
        setupActionBar();
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        setActionBarTitle(getString(R.string.manage_profile_title));
        initProgressBar();

        companyNameText = (AppFontTextView) findViewById(R.id.tvCompanyName);
        emailText = (AppFontTextView) findViewById(R.id.tvEmail);
        mobileText = (AppFontTextView) findViewById(R.id.tvMobile);
        beneficiaryEdit = (AppFontEditText) findViewById(R.id.etBeneficiaryName);
        accountEdit = (AppFontEditText) findViewById(R.id.etAccountNumber);
        ifscEdit = (AppFontEditText) findViewById(R.id.etIfscCode);
        findViewById(R.id.btnUpdateBank).setOnClickListener(this);
        loadProfile();
    }

    /**
     * Also called after a successful bank update, so the fields show what the server now holds
     * rather than what was typed.
     */
    private void loadProfile() {
        showProgress();
        new ManageProfileApi.Builder().setListener(new ResponseCallback<GetManageProfileResponse>() {
            @Override
            public void onResponse(GetManageProfileResponse response) {
                hideProgress();
                // A missing payload counts as a failure, like an unsuccessful response: the screen
                // keeps its previous values and only the generic message is shown.
                if (response == null || !response.isSuccessful() || response.getPayload() == null) {
                    showMessage(getString(R.string.oops));
                    return;
                }
                GetManageProfileResponse.Payload payload = response.getPayload();
                email = payload.getPrimaryEmail();
                mobile = payload.getMobileNumber();
                // Only the read-only texts go through notApplicable. The bank fields below get the
                // raw values, so a field with no stored value stays empty and fails the check in
                // onClick.
                companyNameText.setText(notApplicable(payload.getCompanyName()));
                emailText.setText(notApplicable(email));
                mobileText.setText(notApplicable(mobile));
                beneficiaryEdit.setText(payload.getBeneficiaryName());
                accountEdit.setText(payload.getAccountNumber());
                ifscEdit.setText(payload.getIfscCode());
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                showVolleyError(error);
            }
        }).build().execute();
    }

    /**
     * Delegates to AppUtils.valueOrNotApplicable with this activity as the context.
     */
    private String notApplicable(String value) {
        return AppUtils.valueOrNotApplicable(this, value);
    }

    /**
     * The update-bank button is the only view given this listener, so the view is not checked.
     */
    @Override
    public void onClick(View v) {
        // All three bank fields must be non-empty before any OTP is requested; a field holding
        // only spaces still passes this check.
        if (TextUtils.isEmpty(beneficiaryEdit.getText()) || TextUtils.isEmpty(accountEdit.getText())
                || TextUtils.isEmpty(ifscEdit.getText())) {
            showMessage(getString(R.string.bank_details_required));
            return;
        }
        showProgress();
        // Only the OTP is requested here; the bank details are not sent until onVerified.
        new OtpGenerateApi.OtpGenerateBuilder().setTag(this).setEmailId(email).setMobileNumber(mobile)
                .setListener(new ResponseCallback<OTPGenerateResponse>() {
                    @Override
                    public void onResponse(OTPGenerateResponse response) {
                        hideProgress();
                        if (response != null && response.isSuccessful()) {
                            OtpVerificationDialog dialog = new OtpVerificationDialog();
                            Bundle args = new Bundle();
                            // The dialog gets the same mobile and email the OTP was sent to, under
                            // the keys mob_num and email_id.
                            args.putString("mob_num", mobile);
                            args.putString("email_id", email);
                            dialog.setArguments(args);
                            dialog.show(getFragmentManager(), "otp_dialog");
                        } else {
                            showMessage(getString(R.string.oops));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        showVolleyError(error);
                    }
                }).build().execute();
    }

    /** The OTP checked out: the bank details are sent. */
    @Override
    public void onVerified(boolean status) {
        // A false status ends the flow without a message; only true posts the details.
        if (!status) {
            return;
        }
        showProgress();
        // The values are read from the edit texts now, not when the OTP was requested, so anything
        // changed while the dialog was open is what gets sent.
        new UpdateBankDetails.UpdateBankDetailsBuilder().withTag(this).withMobile(mobile)
                .withBeneficiaryName(beneficiaryEdit.getText().toString())
                .withAccountNumber(accountEdit.getText().toString())
                .withIfscCode(ifscEdit.getText().toString())
                .withEndpointSuffix("bankDetails")
                .withListener(new ResponseCallback<UpdateSellerBasicDetailsResponse>() {
                    @Override
                    public void onResponse(UpdateSellerBasicDetailsResponse response) {
                        hideProgress();
                        if (response != null && response.isSuccessful()) {
                            showMessage(getString(R.string.str_settings_updated_successfully));
                            // Reloading refills every field from the server's copy after the
                            // change.
                            loadProfile();
                        } else {
                            // Prefers the server's own error message and falls back to the generic
                            // one when the response is null or carries no message.
                            showMessage(response != null && !TextUtils.isEmpty(response.getErrorMessage())
                                    ? response.getErrorMessage() : getString(R.string.oops));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        showVolleyError(error);
                    }
                }).build().execute();
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    /**
     * The entered OTP is not used; cancelling only tells the seller that nothing changed.
     */
    @Override
    public void onCancelled(String enteredOtp) {
        showMessage(getString(R.string.bank_details_not_changed));
    }
}
