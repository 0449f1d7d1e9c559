/*
 * Runs the seller registration form: company name, email, mobile, pincode and a primary category
 * are checked on the device, then sent as a lead creation request. onCreateView wires things up in
 * order: initViews, then setListeners, then restoreSavedLead. Tapping the join button runs
 * validateForm and then submitLead, and this fragment receives the answer as the request's
 * callback. onResponse either adds the success fragment and clears the saved draft, or shows the
 * server's per-field messages. The hostActivity field is set in initViews and used by every later
 * helper. The touched flags control the focus-loss checks, and the registered flag stops onPause
 * from saving a draft again.
 */
package com.ixsavio.seller.registration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.pushgcm.playservices.PlayServicesChecker;
import com.ixsavio.seller.R;
import com.ixsavio.seller.events.LoginEvents;
import com.ixsavio.seller.login.activity.LoginRegisterFragmentsActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.LeadCreationApi;
import com.ixsavio.seller.network.model.request.LeadCraetionRequest;
import com.ixsavio.seller.network.model.response.LeadCreationResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.EmailValidator;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.AppPreferences;
import com.ixsavio.seller.utils.FieldTextWatcher;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

public class RegistrationFragment extends BaseLoginFragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,View.OnFocusChangeListener,ResponseCallback<LeadCreationResponse> {
    private ScrollView scrollView;
    private AppFontEditText companyNameEdit;
    private AppFontEditText emailEdit;
    private AppFontEditText mobileEdit;
    private AppFontEditText pincodeEdit;
    private AppFontTextView companyNameError;
    private AppFontTextView emailError;
    private AppFontTextView mobileError;
    private AppFontTextView pincodeError;
    private AppFontTextView categoryError;
    private AppFontTextView usedProductText;
    private AppFontTextView categoryText;
    /**
     * Shown only while a real category is selected, that is, after restoring a saved category or
     * after a result from the picker.
     */
    private AppFontTextView categoryTmpView;
    private RadioGroup productRadioGroup;
    private AppFontButton joinNowButton;

    /**
     * Each flag becomes true the first time its field gains focus. Checks on losing focus only
     * report errors for fields that were touched.
     */
    private boolean companyNameTouched;
    private boolean emailTouched;
    private boolean mobileTouched;
    private boolean pincodeTouched;

    /**
     * Written only by validateForm. Their AND decides whether submitLead runs.
     */
    private boolean companyNameValid;
    private boolean emailValid;
    private boolean mobileValid;
    private boolean pincodeValid;
    private boolean categoryValid;

    /**
     * Set only after a successful registration. Once set, onPause stops writing a draft.
     */
    private boolean registered;

    /**
     * Captured in initViews and used for tints, colours, preferences and intents. Any helper that
     * uses it must run after initViews.
     */
    private Activity hostActivity;

    /**
     * Adds the screen instead of replacing the form, so the form stays underneath it in the same
     * container. The argument keys must match the ones RegistrationSuccessFragment.readArguments
     * reads.
     */
    private void showSuccessScreen(){
        try {
            RegistrationSuccessFragment registrationSuccessFragment = new RegistrationSuccessFragment();
            Bundle args = new Bundle();
            args.putString("action_title",getString(R.string.register));
            args.putString("success_screen_header",getString(R.string.str_registration_successful_header));
            args.putString("success_screen_message",getString(R.string.str_registration_successful_message));
            registrationSuccessFragment.setArguments(args);
            FragmentTransaction fragmentTransaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame_container_register, registrationSuccessFragment, "register_success");
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state, for example when the network reply arrives after the app has gone to the
            // background.
            fragmentTransaction.commitAllowingStateLoss();
        }catch (IllegalStateException ex){
            ex.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps the server's per-field validation messages onto the form. Each non-null message tints
     * its field, shows the server text in that field's error view and logs an analytics event.
     * Several fields can be flagged in one pass. A field whose message is null keeps its current
     * state.
     */
    private void showValidationErrors(LeadCreationResponse.Payload payload){
        if(payload==null) {
            showToast(getString(R.string.oops));
            return;
        }
        LeadCreationResponse.Payload.Validations validations =payload.getValidations();
        if(validations==null) {
            showToast(getString(R.string.oops));
            return;
        }
        if(validations.getCompanyName()!=null) {
            TextHelper.setErrorTint(getActivity(),companyNameEdit);
            companyNameError.setVisibility(View.VISIBLE);
            companyNameError.setText(validations.getCompanyName());
            LoginEvents.sendRegisterErrorEvent(validations.getCompanyName());
        }
        if(validations.getEmailID()!=null) {
            TextHelper.setErrorTint(getActivity(),emailEdit);
            emailError.setVisibility(View.VISIBLE);
            emailError.setText(validations.getEmailID());
            LoginEvents.sendRegisterErrorEvent(validations.getEmailID());
        }
        if(validations.getMobileNo()!=null) {

            TextHelper.setErrorTint(getActivity(),mobileEdit);
            mobileError.setVisibility(View.VISIBLE);
            mobileError.setText(validations.getMobileNo());
            LoginEvents.sendRegisterErrorEvent(validations.getMobileNo());
        }
        if(validations.getPincode()!=null) {

            TextHelper.setErrorTint(getActivity(),pincodeEdit);
            pincodeError.setVisibility(View.VISIBLE);
            pincodeError.setText(validations.getPincode());
            LoginEvents.sendRegisterErrorEvent(validations.getPincode());
        }
        // Category has no edit box to tint, so only its error view is shown.
        if(validations.getPrimaryCategory()!=null) {
            categoryError.setVisibility(View.VISIBLE);
            categoryError.setText(validations.getPrimaryCategory());
            LoginEvents.sendRegisterErrorEvent(validations.getPrimaryCategory());
        }

    }

    /**
     * Also binds the progress bar from the base class, so that showProgress and hideProgress work
     * later. The four edit boxes start with the normal tint.
     */
    private void initViews(View v){
        hostActivity=getActivity();
        scrollView = v.findViewById(R.id.scrollRegiParent);
        companyNameEdit =  v.findViewById(R.id.edttxtCompanyName);
        emailEdit =  v.findViewById(R.id.edttxtEmail);
        mobileEdit =  v.findViewById(R.id.edttxtMobile);
        pincodeEdit =  v.findViewById(R.id.edttxtPincode);
        companyNameError =  v.findViewById(R.id.txtvNameError);
        emailError =  v.findViewById(R.id.txtvEmailError);
        mobileError =  v.findViewById(R.id.txtvMobileError);
        pincodeError =  v.findViewById(R.id.txtvPincodeError);
        categoryError =  v.findViewById(R.id.txtvCategoryError);
        usedProductText =  v.findViewById(R.id.txtvUsedProduct);
        categoryText =  v.findViewById(R.id.txtvCategory);
        categoryTmpView =  v.findViewById(R.id.txtvCategoryTmpView);
        productRadioGroup =  v.findViewById(R.id.radGrpProduct);
        joinNowButton =  v.findViewById(R.id.btnJoinNow);
        bindProgressBar(v);
        setNormalTint(new AppFontEditText[]{companyNameEdit,emailEdit,mobileEdit,pincodeEdit});

        setupUsedMessage();
    }
    /**
     * Every field is checked even after an earlier one fails, so all errors show at once. The
     * error views keep whatever text they last held, either the focus-loss message or a server
     * message, because none is set here.
     */
    private boolean validateForm(){

        if(!EmailValidator.isValidCompanyName(companyNameEdit.getText().toString()) && hostActivity!=null) {
            TextHelper.setErrorTint(hostActivity,companyNameEdit);
            companyNameError.setVisibility(View.VISIBLE);
            companyNameValid=false;
        }else{
            TextHelper.setNormalTint(hostActivity,companyNameEdit);
            companyNameError.setVisibility(View.GONE);
            companyNameValid=true;
        }

        if(!EmailValidator.isValidEmail(emailEdit.getText().toString()) && hostActivity!=null) {
           TextHelper.setErrorTint(hostActivity,emailEdit);
            emailError.setVisibility(View.VISIBLE);
            emailValid=false;
        }else{
            TextHelper.setNormalTint(hostActivity,emailEdit);
            emailError.setVisibility(View.GONE);
            emailValid=true;
        }

        if(!EmailValidator.isValidMobile(mobileEdit.getText().toString()) && hostActivity!=null) {
            TextHelper.setErrorTint(hostActivity,mobileEdit);
            mobileError.setVisibility(View.VISIBLE);
            mobileValid=false;
        }else{
            TextHelper.setNormalTint(hostActivity,mobileEdit);
            mobileError.setVisibility(View.GONE);
            mobileValid=true;
        }

        if(!EmailValidator.isValidPincode(pincodeEdit.getText().toString()) && hostActivity!=null) {

            TextHelper.setErrorTint(hostActivity,pincodeEdit);
            pincodeError.setVisibility(View.VISIBLE);
            pincodeValid=false;
        }else{
            TextHelper.setNormalTint(hostActivity,pincodeEdit);
            pincodeError.setVisibility(View.GONE);
            pincodeValid=true;
        }

        // Uses the displayed category text. Before anything is picked, that text is the
        // select_category placeholder.
        if(!EmailValidator.isValidCategory(hostActivity,categoryText.getText().toString())){
            categoryError.setVisibility(View.VISIBLE);
            categoryValid=false;
        }else{
            categoryError.setVisibility(View.GONE);
            categoryValid=true;
        }

        // True only when all five checks passed in this call.
        return companyNameValid && emailValid && mobileValid && pincodeValid && categoryValid;
    }

    private void restoreSavedLead(){
        // A saved draft older than 15 days is discarded instead of restored
        if(DateFormatter.getDaysSince(AppPreferences.getLeadTimestamp(hostActivity))>15L){
            AppPreferences.clearLeadRequest(hostActivity);
            return;
        }
        LeadCraetionRequest leadCraetionRequest=AppPreferences.getLeadRequest(hostActivity);
        // The text watchers are already attached by setListeners, so these setText calls pass
        // through them.
        companyNameEdit.setText(leadCraetionRequest.getCompanyName());
        emailEdit.setText(leadCraetionRequest.getEmailID());
        mobileEdit.setText(leadCraetionRequest.getMobileNo());
        pincodeEdit.setText(leadCraetionRequest.getPincode());
        // A draft saved before any category was picked holds the placeholder text, so that text is
        // treated the same as an empty category and the field is reset to the unselected look.
        if(!TextUtils.isEmpty(leadCraetionRequest.getPrimaryCategory()) && !String.valueOf(leadCraetionRequest.getPrimaryCategory()).equalsIgnoreCase(getResources().getString(R.string.select_category))) {
            categoryText.setText(leadCraetionRequest.getPrimaryCategory());
            categoryTmpView.setVisibility(View.VISIBLE);
            categoryText.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_dark_grey));
            categoryError.setVisibility(View.GONE);
        }else{
            categoryText.setText(getString(R.string.select_category));
            categoryText.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_label));
            categoryTmpView.setVisibility(View.GONE);
        }
    }

    /**
     * With no network the method only shows a toast: no progress is shown and no request is sent.
     * Otherwise progress stays visible until onResponse or onErrorResponse hides it. All values
     * are read from the views at the moment of the call.
     */
    private void submitLead(){
        if(AppUtils.isNetworkAvailable(hostActivity)) {
            showProgress();
            LeadCreationApi.Builder builder=new LeadCreationApi.Builder();
            builder.setCompanyName(companyNameEdit.getText().toString());
            builder.setEmailId(emailEdit.getText().toString());
            builder.setMobileNo(mobileEdit.getText().toString());
            builder.setPincode(pincodeEdit.getText().toString());
            builder.setPrimaryCategory(categoryText.getText().toString());
            builder.setListener(this);
            builder.build().execute();

        }else{
            showToast(getString(R.string.no_network));
        }
    }

    /**
     * Captures the current form values with the current time. restoreSavedLead later uses that
     * timestamp for its age check. The category may be the placeholder text, and restoreSavedLead
     * handles that case.
     */
    private void saveLeadDraft(){
        LeadCraetionRequest leadCraetionRequest=new LeadCraetionRequest();
        leadCraetionRequest.setCompanyName(companyNameEdit.getText().toString());
        leadCraetionRequest.setEmailID(emailEdit.getText().toString());
        leadCraetionRequest.setMobileNo(mobileEdit.getText().toString());
        leadCraetionRequest.setPincode(pincodeEdit.getText().toString());
        leadCraetionRequest.setPrimaryCategory(categoryText.getText().toString());
        AppPreferences.saveLeadRequest(hostActivity, leadCraetionRequest,System.currentTimeMillis());
    }

    /**
     * Makes only the R.string.shopo text inside R.string.used_message tappable and coloured. If
     * that text starts at index 10 and is 5 characters long, both spans cover 10 to 15.
     */
    private void setupUsedMessage(){


        SpannableString spanString = new SpannableString(getString(R.string.used_message));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline, leaving only the colour span to mark the
                // link.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                LoginEvents.sendRegisterShopoEvent();
                // The tap is always logged as an event. The Play Store page opens only when Play
                // Services are available; otherwise nothing else happens.
                if(PlayServicesChecker.isPlayServicesAvailable(hostActivity)) {
                    AppUtils.openPlayStore(hostActivity, "com.shopo");
                }

            }
        };

        int startIndexOfLink = getString(R.string.used_message).indexOf(getString(R.string.shopo));
        spanString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + getString(R.string.shopo).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(hostActivity, R.color.theme_blue)), startIndexOfLink, startIndexOfLink + getString(R.string.shopo).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        usedProductText.setText(spanString);
        // Without LinkMovementMethod the ClickableSpan never receives taps. The transparent
        // highlight stops the tapped range from flashing.
        usedProductText.setMovementMethod(LinkMovementMethod.getInstance());
        usedProductText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * One fragment instance handles focus changes for all four fields. onFocusChange tells them
     * apart by view identity.
     */
    private void setListeners(){

        companyNameEdit.setOnFocusChangeListener(this);
        emailEdit.setOnFocusChangeListener(this);
        mobileEdit.setOnFocusChangeListener(this);
        pincodeEdit.setOnFocusChangeListener(this);

        joinNowButton.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        productRadioGroup.setOnCheckedChangeListener(this);
        addTextWatchers();
    }

    /**
     * Each watcher is given its field together with that field's error view.
     */
    private void addTextWatchers(){
        companyNameEdit.addTextChangedListener(new FieldTextWatcher(hostActivity,companyNameEdit,companyNameError));
        emailEdit.addTextChangedListener(new FieldTextWatcher(hostActivity,emailEdit,emailError));
        mobileEdit.addTextChangedListener(new FieldTextWatcher(hostActivity,mobileEdit,mobileError));
        pincodeEdit.addTextChangedListener(new FieldTextWatcher(hostActivity,pincodeEdit,pincodeError));
    }

    private void openCategoryPicker() {
        Intent intent = new Intent(hostActivity, LoginRegisterFragmentsActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("fragment_status", 2);
        intent.putExtras(extras);
        // Request code 123 must match the check in onActivityResult, or the picked category is
        // ignored.
        startActivityForResult(intent, 123);
    }

    @Override
    public void onResponse(LeadCreationResponse response) {

        hideProgress();
        // Success needs all of the following: a non-null response, isSuccessful, no error message
        // and a payload reporting a successful registration. Any other successful response is
        // treated as field validation errors.
        if (response != null && response.isSuccessful() && response.getErrorMessage()==null) {
            if(response.getPayload()!=null && response.getPayload().isRegistrationSuccess()){
                showSuccessScreen();
                AppPreferences.clearLeadRequest(hostActivity);
                // Set after the draft is cleared, so the next onPause does not save the form
                // again.
                registered = true;
            }else {
               showValidationErrors(response.getPayload());
            }

        } else if(response!=null && response.getErrorMessage()!=null){
            LoginEvents.sendRegisterErrorEvent(response.getErrorMessage());
            showToast(response.getErrorMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the category picker is used. The "category" extra becomes
        // the displayed category, with the selected colour, and any category error is hidden.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {

            Bundle extras = data.getExtras();
            if (extras != null) {
                String categoryName = extras.getString("category");
                categoryText.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_dark_grey));
                categoryText.setText(categoryName);
                categoryTmpView.setVisibility(View.VISIBLE);
                categoryError.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId==R.id.radBtnNew){
            usedProductText.setVisibility(View.GONE);
            joinNowButton.setEnabled(true);
            joinNowButton.setBackgroundDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.primary_button_background));
        }else if (checkedId == R.id.radBtnUsed){
            usedProductText.setVisibility(View.VISIBLE);
            joinNowButton.setEnabled(false);
            joinNowButton.setBackgroundDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.disabled_grey));

            TextHelper.scrollToBottom(scrollView);

        }

        AppUtils.hideKeyboard(hostActivity);

    }

    @Override
    public void onClick(View v) {
        if(v==categoryText){
            AppUtils.hideKeyboard(hostActivity);
            openCategoryPicker();
        }else if(v==joinNowButton){

            LoginEvents.sendRegisterSubmitEvent();
            AppUtils.hideKeyboard(hostActivity);
            if(validateForm()){
                submitLead();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(
                R.layout.fragment_registraion_home, container, false);
        LoginEvents.sendRegisterOnLoadEvent();
        // Order matters: initViews sets hostActivity and the views, and both later calls rely on
        // them.
        initViews(v);
        setListeners();
        restoreSavedLead();
        return v;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        hideProgress();

        if(error!=null){
            LoginEvents.sendRegisterErrorEvent(error.getMessage());
        }

        if (error instanceof NoConnectionError) {
            showToast(getString(R.string.no_network));
        } else if (error instanceof ServerError) {
            showToast("Server Error");
        }
    }

    /**
     * Gaining focus marks the field as touched. Losing focus checks it only if it was touched.
     * Unlike the other three helpers, an untouched company field keeps its current error state
     * instead of having it cleared.
     */
    private void validateCompanyFocus(View v, boolean hasFocus){
        if (v == companyNameEdit && !hasFocus) {
            if (companyNameTouched && !EmailValidator.isValidCompanyName(companyNameEdit.getText().toString())) {
                TextHelper.setErrorTint(hostActivity,companyNameEdit);
                companyNameError.setText(getString(R.string.error_message_company_name));
                companyNameError.setVisibility(View.VISIBLE);
            } else if (companyNameTouched && EmailValidator.isValidCompanyName(companyNameEdit.getText().toString())) {
                TextHelper.setNormalTint(hostActivity,companyNameEdit);
                companyNameError.setVisibility(View.GONE);
            }

        } else if (v == companyNameEdit && hasFocus) {
            companyNameTouched = true;
        }
    }

    /**
     * Losing focus without a touch, or with valid input, clears the error and restores the normal
     * tint.
     */
    private void  validateEmailFocus(View v, boolean hasFocus){
        if (v == emailEdit && !hasFocus) {
            if (emailTouched && !EmailValidator.isValidEmail(emailEdit.getText().toString())) {
                TextHelper.setErrorTint(hostActivity,emailEdit);
                emailError.setText(getString(R.string.error_message_email));
                emailError.setVisibility(View.VISIBLE);
            } else {
                TextHelper.setNormalTint(hostActivity,emailEdit);
                emailError.setVisibility(View.GONE);
            }

        } else if (v == emailEdit && hasFocus) {
            emailTouched = true;
        }
    }

    private void validateMobileFocus(View v, boolean hasFocus){
        if (v == mobileEdit && !hasFocus) {
            if (mobileTouched && !EmailValidator.isValidMobile(mobileEdit.getText().toString())) {
                TextHelper.setErrorTint(hostActivity,mobileEdit);
                mobileError.setText(getString(R.string.error_message_mobile));
                mobileError.setVisibility(View.VISIBLE);
            } else {
                TextHelper.setNormalTint(hostActivity,mobileEdit);
                mobileError.setVisibility(View.GONE);
            }

        } else if (v == mobileEdit && hasFocus) {
            mobileTouched = true;
        }
    }

    private void validatePincodeFocus(View v, boolean hasFocus){
        if (v == pincodeEdit && !hasFocus) {
            if (pincodeTouched && !EmailValidator.isValidPincode(pincodeEdit.getText().toString())) {
                TextHelper.setErrorTint(hostActivity,pincodeEdit);
                pincodeError.setText(getString(R.string.error_message_pincode));
                pincodeError.setVisibility(View.VISIBLE);
            } else {
                TextHelper.setNormalTint(hostActivity,pincodeEdit);
                pincodeError.setVisibility(View.GONE);
            }

        } else if (v == pincodeEdit && hasFocus) {
            pincodeTouched = true;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        validateCompanyFocus(v,hasFocus);
        validateEmailFocus(v,hasFocus);
        validateMobileFocus(v,hasFocus);
        validatePincodeFocus(v,hasFocus);

    }

    @Override
    public void onPause() {
        if(!registered){
            saveLeadDraft();
        }
        Logger.debug("onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.debug("onResume");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the action-bar subtitle to the register title once the view exists.
        setActionBarSubtitle(getString(R.string.register));
        Logger.debug("onViewCreated");
    }
}
