/*
 * Email and password sign-in. onCreate wires the views and applies any start extras. signIn checks
 * the fields and sends the login request with this activity as listener. On a good reply,
 * onResponse loads the app config and then opens home. A failed or rejected login shows a message
 * and enables the button again.
 */
package com.ixsavio.seller.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.events.LoginEvents;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AppConfigApi;
import com.ixsavio.seller.network.api.EmailLoginApi;
import com.ixsavio.seller.network.model.response.AppConfigResponse;
import com.ixsavio.seller.network.model.response.LoginResponse;
import com.ixsavio.seller.utils.UserRepository;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontCheckBox;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

/**
 * Sign-in with email and password (extra USER_EMAIL fills the email; IS_GROM_ADD_USER marks the
 * adding of another account). A good login saves the seller among the app's users and opens home,
 * with the deep-link extras it was started with.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ResponseCallback<LoginResponse> {

    private AppFontEditText emailEdit;
    private AppFontEditText passwordEdit;
    private AppFontButton signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupActionBar();
        initProgressBar();
        // The progress bar is made but hidden right away; it shows only while a request is
        // running.
        hideProgress();

        emailEdit = (AppFontEditText) findViewById(R.id.edttxtLoginEmail);
        passwordEdit = (AppFontEditText) findViewById(R.id.edttxtLoginPassword);
        signInButton = (AppFontButton) findViewById(R.id.btnSignIn);
        signInButton.setOnClickListener(this);
        ((AppFontTextView) findViewById(R.id.txtvRegisterNow)).setOnClickListener(this);
        ((AppFontTextView) findViewById(R.id.txtvForgotPassword)).setOnClickListener(this);
        ((AppFontCheckBox) findViewById(R.id.chkShowPassword)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LoginEvents.sendViewPasswordEvent();
                }
                // Showing the password swaps the text variation between visible and masked, always
                // keeping the text class.
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                passwordEdit.setSelection(passwordEdit.getText().length());
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String email = extras.getString("USER_EMAIL");
            // A missing or empty email extra leaves the field as it is.
            if (!TextUtils.isEmpty(email)) {
                emailEdit.setText(email);
            }
            // When an account is being added, the menu icon becomes a back arrow.
            if (extras.getBoolean("IS_GROM_ADD_USER", false)) {
                LoginEvents.sendAddAccountLandingEvent();
                initMenuDrawable();
                setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
            }
        }
        LoginEvents.sendLoadEvent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignIn:
                signIn();
                break;
            case R.id.txtvRegisterNow:
                LoginEvents.sendRegisterNowEvent();
                // The codes match LoginRegisterFragmentsActivity: 1 opens registration and 3 opens
                // forgot password.
                openRegistrationScreen(1);
                break;
            case R.id.txtvForgotPassword:
                LoginEvents.sendForgotPasswordEvent();
                openRegistrationScreen(3);
                break;
        }
    }

    private void openRegistrationScreen(int fragmentStatus) {
        Intent intent = new Intent(this, LoginRegisterFragmentsActivity.class);
        intent.putExtra("fragment_status", fragmentStatus);
        startActivity(intent);
    }

    private void signIn() {
        // The email is trimmed but the password is not, so spaces in a password still count.
        String email = emailEdit.getText() == null ? "" : emailEdit.getText().toString().trim();
        String password = passwordEdit.getText() == null ? "" : passwordEdit.getText().toString();
        // Email is checked before password, so only one message shows at a time.
        if (TextUtils.isEmpty(email)) {
            showLoginError(getString(R.string.login_enter_email));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showLoginError(getString(R.string.login_enter_password));
            return;
        }
        LoginEvents.sendSubmitEvent();
        // The button stays disabled while the request runs, so a second tap cannot send a second
        // login; both reply callbacks enable it again.
        signInButton.setEnabled(false);
        showProgress();
        new EmailLoginApi.EmailLoginBuilder()
                .setOwner(this)
                .setEmail(email)
                .setPassword(password)
                .setListener(this)
                .build()
                .enqueue();
    }

    private void showLoginError(String message) {
        LoginEvents.sendSignInErrorEvent(message);
        showMessage(message);
    }

    @Override
    public void onResponse(LoginResponse response) {
        hideProgress();
        signInButton.setEnabled(true);
        LoginResponse.Payload payload = response == null ? null : response.getPayload();
        // Boolean.TRUE.equals treats a null isAuthenticated as not signed in, and that goes to the
        // failure path below.
        if (response != null && response.isSuccessful() && payload != null
                && Boolean.TRUE.equals(payload.isAuthenticated())) {
            LoginEvents.sendSignInEvent();
            // The seller's panels (dashboard, orders, ...) come with the app config, which is
            // saved with the user; home opens once it has arrived or failed.
            showProgress();
            new AppConfigApi.AppConfigBuilder()
                    .setCaller(this)
                    .setListener(new ResponseCallback<AppConfigResponse>() {
                        @Override
                        public void onResponse(AppConfigResponse configResponse) {
                            // Home opens whether the config arrives or fails, so a config error
                            // does not leave the user on the login screen.
                            openHome();
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            openHome();
                        }
                    })
                    .build()
                    .execute();
            // The return skips the error handling below after a successful login.
            return;
        }
        // The message falls back in turn: the bad-credentials text, then the reply's error
        // message, then the generic login_failed string.
        String message = payload != null ? payload.getBadCredentialsMessage() : null;
        if (TextUtils.isEmpty(message) && response != null) {
            message = response.getErrorMessage();
        }
        showLoginError(TextUtils.isEmpty(message) ? getString(R.string.login_failed) : message);
    }

    private void openHome() {
        hideProgress();
        // The user is saved and isLoggedIn set before leaving, and SplashActivity reads that flag
        // to go straight home next time.
        UserRepository.saveUserDetails(this);
        PrefManager.putBoolean("isLoggedIn", true);
        Intent intent = new Intent(this, HomeActivity.class);
        // A deep link that led here through the splash screen opens its page once signed in.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from home does not return to
        // login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network errors also undo the progress state, so the user can try again.
        hideProgress();
        signInButton.setEnabled(true);
        showVolleyError(error);
    }
}
