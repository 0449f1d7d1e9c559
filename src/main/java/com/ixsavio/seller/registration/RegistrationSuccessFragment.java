/*
 * Shows the success screen with a header, a message and an action-bar subtitle, all taken from the
 * fragment arguments, plus a button that returns to login. The arguments are read in onCreateView,
 * the views are bound next, and populateViews fills them in onViewCreated. The menu icon is set to
 * X on resume and back to an arrow on detach.
 */
package com.ixsavio.seller.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

public class RegistrationSuccessFragment extends BaseLoginFragment implements View.OnClickListener{

    private String actionTitle;
    private String successHeader;
    private String successMessage;


    private AppFontTextView successHeaderText;
    private AppFontTextView successMessageText;
    private AppFontButton backToLoginButton;

    /**
     * When there are no arguments, the three strings stay null and the views are given null text.
     */
    private void readArguments(){
        Bundle args = getArguments();
        if (args != null) {
            actionTitle=args.getString("action_title");
            successHeader = args.getString("success_screen_header");
            successMessage = args.getString("success_screen_message");
        }
    }

    private void bindViews(View v){
        successHeaderText=(AppFontTextView)v.findViewById(R.id.success_header);
        successMessageText=(AppFontTextView)v.findViewById(R.id.success_message);
        backToLoginButton=(AppFontButton)v.findViewById(R.id.back_to_login_btn);
        backToLoginButton.setOnClickListener(this);
    }

    private void populateViews(){
        successHeaderText.setText(successHeader);
        successMessageText.setText(successMessage);
        setActionBarSubtitle(actionTitle);
    }

    @Override
    public void onClick(View v) {
        if(v==backToLoginButton){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity and removes the
            // activities above it, instead of stacking a new one. The host activity is then
            // finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        readArguments();
        View v = inflater.inflate(
                R.layout.fragment_successfull_message_layout, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity.setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setMenuIconState(MaterialMenuDrawable.IconState.X);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateViews();
    }
}
