/*
 * Shows the one-time password screen and reports the outcome to the caller. onCreate inflates the
 * layout and finds the toolbar, initViews binds the six digit fields and wires the focus, submit
 * and resend handlers, and readIntentExtras fills the title and any preset error from the
 * launching intent. Submitting, by button or by the keyboard's Done action on the last field,
 * joins the six fields and sends them through ValidateResendOtpApi2, while resending calls
 * ValidateResendOtpApi. Both requests share the error handling of otpResponseListener, which shows
 * the server's message under the fields.
 */
package com.ixsavio.seller.twoFactorAuth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.util.TextHelper;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.ValidateResendOtpApi;
import com.ixsavio.seller.network.api.ValidateResendOtpApi2;
import com.ixsavio.seller.network.model.response.OTPValidateResendResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

import org.json.JSONObject;

/**
 * Collects a six-digit OTP across six single-character fields. It returns RESULT_OK with
 * key_success=true once the server accepts the OTP.
 */
public class OTPVerificationActivity extends BaseActivity {

    private View submitButton;
    private View resendButton;
    private AppFontTextView titleText;
    private AppFontTextView errorText;

    private Toolbar toolbar;

    /**
     * The first field can be a plain EditText because linkOtpFields needs only the next field,
     * never the current one, to be an AppFontEditText.
     */
    private EditText otpInput1;
    private AppFontEditText otpInput2;
    private AppFontEditText otpInput3;
    private AppFontEditText otpInput4;
    private AppFontEditText otpInput5;
    private AppFontEditText otpInput6;

    /**
     * Submit uses this listener, so a successful submit finishes the activity with success.
     */
    private final ResponseCallback<OTPValidateResendResponse> otpResponseListener = new ResponseCallback<OTPValidateResendResponse>() {
        @Override
        public void onResponse(OTPValidateResendResponse response) {

            // Progress is hidden and the keyboard dismissed before the activity closes, and
            // setResult runs before finish so the caller receives the success extra.
            hideProgress();
            String message = response.getMessage();
            showShortToast(message);
            AppUtils.hideKeyboard(OTPVerificationActivity.this);
            Intent i = new Intent();
            i.putExtra("key_success", true);
            setResult(RESULT_OK, i);
            finish();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            try {
                // The body is read only when the failed response carries data; it is decoded as
                // UTF-8 JSON and its "message" field replaces the error text. Errors with no
                // response body, bodies that are not JSON and bodies lacking the field leave the
                // error text unchanged, because the exception is only printed.
                if (error.networkResponse != null) {
                    if (error.networkResponse.data != null) {
                        JSONObject errorInfo = new JSONObject(new String(
                                error.networkResponse.data, "UTF-8"));
                        errorText.setText(errorInfo.getString("message") + "");
                        AppUtils.hideKeyboard(OTPVerificationActivity.this);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    /**
     * Moves focus forward once the current field holds exactly one character, so typing six digits
     * walks through all the fields; clearing a field does not move focus back, and text longer
     * than one character leaves focus where it is.
     */
    private void linkOtpFields(final EditText currentInput,
            final AppFontEditText nextInput) {
        currentInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if (currentInput.getText().toString()
                        .length() == 1) {
                    currentInput.clearFocus();
                    nextInput.requestFocus();
                    nextInput.setCursorVisible(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initViews() {
        // The title view is looked up inside the toolbar, so the toolbar must already be found
        // when this runs.
        titleText = (AppFontTextView) toolbar
                .findViewById(R.id.txtTitle);
        otpInput1 = (EditText) findViewById(R.id.opt1);
        otpInput2 = (AppFontEditText) findViewById(R.id.opt2);
        otpInput3 = (AppFontEditText) findViewById(R.id.opt3);
        otpInput4 = (AppFontEditText) findViewById(R.id.opt4);
        otpInput5 = (AppFontEditText) findViewById(R.id.opt5);
        otpInput6 = (AppFontEditText) findViewById(R.id.opt6);
        errorText = (AppFontTextView) findViewById(R.id.tvErrorMessage);

        initProgressBar();

        otpInput6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a hardware Enter key event or the IME Done action submits; returning
                // false leaves the event unconsumed, so the editor's default handling still runs.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    submitOtp();

                }
                return false;
            }
        });

        // Chains fields one to six; the sixth has no successor and relies on the Done action
        // instead.
        linkOtpFields(otpInput1, otpInput2);
        linkOtpFields(otpInput2, otpInput3);
        linkOtpFields(otpInput3, otpInput4);
        linkOtpFields(otpInput4, otpInput5);
        linkOtpFields(otpInput5, otpInput6);

        submitButton = findViewById(R.id.btnSubmit);
        resendButton = findViewById(R.id.tv_resend_otp);

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOtp();

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOtp();

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.validate_otp_layout);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);

        // initViews must run before readIntentExtras, which writes into the title and error views
        // it binds.
        initViews();
        readIntentExtras();

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar
                    .setNavigationIcon(com.google.zxing.client.android.R.drawable.ic_action_close_white);

            // The close icon behaves like the back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }

            });
        }
    }

    public void resendOtp() {
        showProgress();
        ValidateResendOtpApi.Builder builder = new ValidateResendOtpApi.Builder();
        builder.withTag(this);
        // A successful resend only shows the server's message and keeps the screen open; errors go
        // to the shared listener, so they are shown the same way as submit errors.
        builder.withListener(new ResponseCallback<OTPValidateResendResponse>() {
            @Override
            public void onResponse(OTPValidateResendResponse response) {
                hideProgress();
                showShortToast(response.getMessage());
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                otpResponseListener.onErrorResponse(error);
            }
        });
        builder.build().execute();
    }

    public void submitOtp() {
        String one = otpInput1.getText().toString();
        String two = otpInput2.getText().toString();
        String three = otpInput3.getText().toString();
        String four = otpInput4.getText().toString();
        String five = otpInput5.getText().toString();
        String six = otpInput6.getText().toString();

        // Every field must be non-empty; if any is blank, a toast asks for a valid OTP and no
        // request is sent.
        if (TextUtils.isEmpty(one) || TextUtils.isEmpty(two)
                || TextUtils.isEmpty(three) || TextUtils.isEmpty(four)
                || TextUtils.isEmpty(five) || TextUtils.isEmpty(six)) {
            showShortToast(getString(R.string.enter_valid_otp));
        } else {
            showProgress();
            // With one digit per field the joined value is at most 999999, which fits an int for
            // the parse check below.
            String otp = one + two + three + four + five + six;
            try {
                // The digits are sent as typed, so "012345" keeps its leading zero. Non-digit
                // input falls into the catch and shows the invalid-OTP toast.
                Integer.parseInt(otp);
                ValidateResendOtpApi2.Builder builder = new ValidateResendOtpApi2.Builder();
                builder.setContext(this);
                builder.setOtp(otp);
                builder.setListener(otpResponseListener);
                builder.build().execute();
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
                showShortToast(getString(R.string.enter_valid_otp));
            }

        }

    }

    public void readIntentExtras() {
        Intent extras = getIntent();
        String title = extras.getStringExtra("key_title");
        // The "key_title" and "error_message" extras are the ones OtpLauncher writes; the title is
        // restyled with a medium font, and a preset error is shown with the keyboard hidden.
        if (!TextUtils.isEmpty(title)) {
            CharSequence formattedTitle = TextHelper.applyMediumFont(
                    title, getApplicationContext());
            titleText.setText(formattedTitle);
        }

        String errorMessage = extras.getStringExtra("error_message");
        if (!TextUtils.isEmpty(errorMessage)) {
            errorText.setText(errorMessage);
            AppUtils.hideKeyboard(this);
        }

    }

}
