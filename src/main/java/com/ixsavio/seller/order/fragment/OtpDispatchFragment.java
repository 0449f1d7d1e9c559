/*
 * Collects a four digit dispatch OTP from four single-character fields and submits it, with the
 * package's reference code and fulfillment mode, through MarkDispatchCall. Typing a character
 * moves focus to the next field, and either the submit button or Done/Enter on the last field
 * calls submitOtp. dispatchResponseListener then shows a success message and sets RESULT_OK, or
 * shows the server's failure text, or hands the response to OtpLauncher when the call itself did
 * not succeed. The request is kept in otpRequest so that onDestroy can cancel it before clearing
 * every field.
 */
package com.ixsavio.seller.order.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.MarkDispatchCall;
import com.ixsavio.seller.network.model.response.MarkDispatchResponse;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

/**
 * Lets the seller mark a package as dispatched by entering a four digit OTP.
 */
public class OtpDispatchFragment extends ToolbarFragment {
    private EditText otpDigit1;
    private AppFontEditText otpDigit2, otpDigit3, otpDigit4;
    private View submitButton;
    private String fulfillmentMode;
    private String packageReferenceCode;
    private View messageContainer,optContainer;
    private AppFontTextView errorMessageText,otpTextView,subtitleText;
    private View submitContainer;
    /**
     * Last request sent; releaseResources cancels it.
     */
    private MarkDispatchCall otpRequest;

    private ResponseCallback<MarkDispatchResponse> dispatchResponseListener=new ResponseCallback<MarkDispatchResponse>() {
        @Override
        public void onResponse(MarkDispatchResponse response) {
            try {
                // Progress is hidden first, so it clears even when the response is null.
                hideProgress();
                if (response == null) {
                    return;
                }

                if (response.isSuccessful()) {
                    MarkDispatchResponse.Payload payload = response.getPayload();
                    if (payload.isSuccess()) {
                        OrderTrackingEvents.trackDispatchOtpSuccess();
                        showMessageOnly();
                        // The orders list (request 111) moves to the completed tab on this result.
                        getActivity().setResult(android.app.Activity.RESULT_OK);
                    }else{
                        // A failed payload without a message shows nothing and leaves the form as
                        // it is.
                        if (payload.getFailureMessage()!=null){
                            OrderTrackingEvents.trackDispatchOtpFailure(AppUtils.valueOrNotApplicable(getContext(),payload.getFailureMessage()));
                            showErrorMessage(payload.getFailureMessage());
                        }
                    }
                } else {
                    // A response that did not succeed goes to OtpLauncher with the orders screen
                    // title instead of being shown here.
                    OtpLauncher.launchOtpActivityFromFragment(OtpDispatchFragment.this, getContext(), response, getString(R.string.nav_orders));
                }
            }catch (Exception e){
                // Any exception while handling, such as a null payload or a detached fragment, is
                // only printed.
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            // Only no-connection and server errors give a toast; any other Volley error just hides
            // the progress.
            if (error instanceof NoConnectionError) {
                showToast(getString(R.string.no_network));
            } else if (error instanceof ServerError) {
                showToast(getString(R.string.server_error));
            }
        }
    };


    private void submitOtp(){
        String otpDigit1S=otpDigit1.getText().toString();
        String otpDigit2S=otpDigit2.getText().toString();
        String otpDigit3S=otpDigit3.getText().toString();
        String otpDigit4S=otpDigit4.getText().toString();

        // If any field is empty a toast is shown and no request is sent.
        if (TextUtils.isEmpty(otpDigit1S) || TextUtils.isEmpty(otpDigit2S) || TextUtils.isEmpty(otpDigit3S) || TextUtils.isEmpty(otpDigit4S)) {
            showToast(getString(R.string.enter_valid_otp));
            return;
        }

        showProgress();

        // Digits are joined in field order, e.g. 4, 0, 7 and 1 give "4071".
        String fullOtp = otpDigit1S + otpDigit2S + otpDigit3S + otpDigit4S;

        MarkDispatchCall.MarkDispatchBuilder markDispatchBuilder=new MarkDispatchCall.MarkDispatchBuilder();
        markDispatchBuilder.tag(this);
        markDispatchBuilder.fulfillmentMode(this.fulfillmentMode);
        markDispatchBuilder.packageReferenceCode(this.packageReferenceCode);
        markDispatchBuilder.otp(fullOtp);
        markDispatchBuilder.listener(dispatchResponseListener);

        // Kept so releaseResources can cancel it if the fragment is destroyed before a reply.
        otpRequest =markDispatchBuilder.build();
        otpRequest.execute();

    }

    private void releaseResources(){
        // Cancels the in-flight request first, then nulls the views, arguments, request and
        // listener.
        if(otpRequest !=null){
            otpRequest.cancel();
        }
        submitButton=null;
        otpDigit1=null;
        otpDigit2=null;
        otpDigit3=null;
        otpDigit4=null;
        fulfillmentMode=null;
        packageReferenceCode=null;
        messageContainer=null;
        optContainer=null;
        errorMessageText=null;
        otpTextView=null;
        subtitleText=null;
        submitContainer=null;
        otpRequest =null;
        dispatchResponseListener=null;
    }

    /**
     * Moves focus to next once current holds exactly one character; a field with more text does
     * not advance, and deleting never moves focus back.
     */
    private void autoAdvanceFocus(final EditText current, final AppFontEditText next){
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(current.getText().toString().length()==1)
                {
                    current.clearFocus();
                    next.requestFocus();
                    next.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hides the message area and shows the failure text, leaving the OTP fields in place for
     * another try.
     */
    private void showErrorMessage(String message){
        messageContainer.setVisibility(View.GONE);
        errorMessageText.setVisibility(View.VISIBLE);
        errorMessageText.setText(message);
    }

    /**
     * Success view: hides the input, submit, error and both OTP texts, leaving only the message
     * container.
     */
    private void showMessageOnly(){
        messageContainer.setVisibility(View.VISIBLE);
        submitContainer.setVisibility(View.GONE);
        optContainer.setVisibility(View.GONE);
        errorMessageText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        otpTextView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getActivity().getString(R.string.dispatch_order));
        setupBackNavigation();
        // Replaces the navigation icon with a close icon after setupBackNavigation has run.
        getToolbar().setNavigationIcon(com.google.zxing.client.android.R.drawable.ic_action_close_white);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp_dispatch_order_layout, container, false);
        // Arguments are read here, not in onCreate; missing keys leave both fields null and they
        // are sent as null.
        Bundle arguments=getArguments();
        if (arguments!=null){
            fulfillmentMode=arguments.getString("fulfillmentMode");
            packageReferenceCode=arguments.getString("packageReferenceCode");
        }

        otpDigit1= (EditText) view.findViewById(R.id.opt1);
        otpDigit2= (AppFontEditText) view.findViewById(R.id.opt2);
        otpDigit3= (AppFontEditText) view.findViewById(R.id.opt3);
        otpDigit4= (AppFontEditText) view.findViewById(R.id.opt4);
        messageContainer=view.findViewById(R.id.messageContainer);
        optContainer=view.findViewById(R.id.optContainer);
        submitContainer=view.findViewById(R.id.llSubmit);
        errorMessageText= (AppFontTextView) view.findViewById(R.id.tvErrorMessage);
        otpTextView= (AppFontTextView) view.findViewById(R.id.tvOTP);
        subtitleText= (AppFontTextView) view.findViewById(R.id.tvOTPsub);
        bindProgressBar(view);

        //focus keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // Asks the keyboard to show for the first field.
        imm.showSoftInput(otpDigit1, InputMethodManager.SHOW_FORCED);

        otpDigit4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on the Enter key or IME Done; returning false lets default handling go
                // on.
                if ((event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.i("OtpDispatch", "Enter pressed");
                    submitOtp();
                }
                return false;
            }
        });

        // Chains focus from field 1 through field 4; the last field has no watcher and submits
        // instead.
        autoAdvanceFocus(otpDigit1,otpDigit2);
        autoAdvanceFocus(otpDigit2,otpDigit3);
        autoAdvanceFocus(otpDigit3,otpDigit4);


        submitButton=view.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOtp();
            }
        });


        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels any pending request and clears references when the fragment is destroyed.
        releaseResources();
        super.onDestroy();
    }
}
