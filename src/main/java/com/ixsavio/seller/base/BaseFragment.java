/*
 * Supplies shared helpers for the app's fragments: action bar title and subtitle in the regular
 * font, a progress bar found in the layout and shown or hidden by visibility, and toast messages
 * for Volley errors through one reused Toast. Subclasses call bindProgressBar with their inflated
 * view before showProgress or hideProgress have any effect. On destroy the fragment is handed to
 * the leak watcher, its network requests are cancelled and a visible showcase view is hidden.
 */
package com.ixsavio.seller.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.utils.OnCategoryActionListener;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontEditText;

import app.ui.util.TextHelper;

public abstract class BaseFragment extends Fragment {
    /**
     * Created on the first showToast call that has an attached activity, then reused for every
     * later message, so a new message replaces the text instead of stacking a second toast.
     */
    Toast toast;
    protected ProgressBar progressBar;
    /**
     * Stays null until setHelper is called.
     */
    protected OnCategoryActionListener helper;
    /**
     * Subclasses assign this; onDestroy hides and clears it only if it is still showing.
     */
    public ShowcaseView showcaseView;

    /**
     * Default for fragments without a footer button; subclasses that have one override this.
     */
    public AppFontButton getFooterButton() {
        return null;
    }

    /**
     * Tints each field in array order; an empty array does nothing.
     */
    protected void setNormalTint( AppFontEditText[] args) {
        for( AppFontEditText editText: args ){
            TextHelper.setNormalTint(getActivity(), editText);
        }
    }

    /**
     * The cast requires the host to be an attached AppCompatActivity; the result is null when that
     * activity has no support action bar.
     */
    protected ActionBar getActionBarCompat(){
        return ((AppCompatActivity)getActivity()).getSupportActionBar();
    }

    public void hideProgress(){
        if( this.progressBar != null ){
            // INVISIBLE keeps the loader's layout space, so nearby views do not shift when it is
            // toggled.
            this.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must run on the inflated view before the progress helpers work; if the layout has no
     * materialLoader view, progressBar stays null and showProgress and hideProgress do nothing.
     */
    protected void bindProgressBar(View view) {
        this.progressBar = (ProgressBar) view.findViewById(R.id.materialLoader);
    }

    protected void clearActionBarTitle() {
         ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if( actionBar != null )
            actionBar.setTitle(null);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }


    public void setHelper(OnCategoryActionListener activityCallback) {
        helper = activityCallback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The title goes through TextHelper so it is drawn in the regular font; nothing happens when
     * the activity has no support action bar.
     */
    protected void setActionBarTitle(String title) {
        ActionBar actionBar = ( (AppCompatActivity)getActivity()).getSupportActionBar();
        if( actionBar != null ){
            actionBar.setTitle( TextHelper.applyRegularFont(title, getActivity()));
        }
    }

    /**
     * Resolves the string resource, then applies it through setActionBarSubtitle.
     */
    protected void setActionBarSubtitleRes(int resId) {
        setActionBarSubtitle(getResources().getString(resId));
    }

    public void setActionBarSubtitle(String subTitle) {
        ActionBar actionBar = ( (AppCompatActivity) getActivity()).getSupportActionBar();
        if( actionBar != null ){
            actionBar.setSubtitle(TextHelper.applyRegularFont(subTitle, getActivity()));
        }
    }


    /**
     * Unlike showError, a server error shows Volley's own message, and if that message is empty
     * showToast shows nothing. Exceptions, such as getString on a fragment that is no longer
     * attached, are printed and swallowed.
     */
    public void showErrorDetailed(VolleyError volleyError) {
        try {
            if (volleyError instanceof NoConnectionError) {
                showToast(getString(R.string.no_network));
            } else if (volleyError instanceof ServerError) {
                showToast(volleyError.getMessage());
            } else {
                showToast(getString(R.string.oops));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showProgress() {
        // The isShown check skips the visibility change when the loader is already on screen.
        if( this.progressBar != null && !this.progressBar.isShown() ){
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only two outcomes: no connection gets the network message, and every other error, server
     * errors included, gets the generic one.
     */
    public void showError(VolleyError volleyError) {
        if (volleyError instanceof NoConnectionError) {
            showToast(getString(R.string.no_network));
        } else {
            showToast(getString(R.string.oops));
        }
    }


    protected void showToast(String message) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // While no activity is attached no toast is created, so calls before the first attach show
        // nothing.
        if( activity != null && toast == null ){
            toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
        }
        // A new message is ignored while the toast is still on screen, so rapid errors do not
        // queue up. Text toasts on newer platforms have no view, and are then always shown.
        if( !TextUtils.isEmpty(message) && toast != null && (toast.getView() == null || !toast.getView().isShown()) ){
            toast.setText(message);
            toast.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed fragment is handed to the leak watcher, and its pending network requests
        // end with it.
        SDApplication.refWatcher.watch(this);
        NetworkManager.cancelRequests(this);

        if( showcaseView != null && showcaseView.isShowing() ){
            Logger.debug("Yes callled now");
            showcaseView.hide();
            showcaseView = null;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the activity started with request code 1113 returns any result other than RESULT_OK,
        // for example a cancel, the host activity is sent back; the super call runs for every
        // result either way.
        if (requestCode == 1113)
            if (resultCode != Activity.RESULT_OK)
                if (getActivity() != null)
                    getActivity().onBackPressed();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
